// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the line chart view. It draws its data sets as plain lines on a
// Canvas inside the axes (grid, axis lines, labels through the axes' formatters, the Y axis'
// limit lines), a fill under a line, circles on the points, the legend and the chosen point (its
// lines and the marker view, which a MarkerView first fills from the point). A tap, while touch is on, chooses the nearest point and tells the
// listener. a(ms) / animateY(ms) raise the lines from the bottom. Data b (getData / setData),
// f() / notifyDataSetChanged() recompute the bounds, a(highlight, tell) chooses a point. clear()
// drops the data; a chart without data then shows only its no-data text, when one is set.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import g.h.b.a.d.g_2;
import g.h.b.a.e.i_2;
import g.h.b.a.e.j_2;
import g.h.b.a.e.k_2;
import g.h.b.a.g.c;
import g.h.b.a.i.d_2;
import g.h.b.a.l.h_2;

public class LineChart extends View {
    public j_2 b;
    /**
     * The description is kept but never drawn; the library draws its description text in the
     * chart's corner.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is kept but never drawn and takes no space; the library shows it by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private d_2 listener;
    private c highlight;
    private View marker;
    private boolean drawMarkers = true;
    private boolean touchEnabled = true;
    /**
     * Drag, scale and pinch zoom are only stored; a touch here never moves or zooms the chart,
     * unlike the library, where dragging and scaling are on by default.
     */
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private float extraTopOffset;
    private float extraBottomOffset;
    private float phaseY = 1f;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    /**
     * With this empty default a chart without data draws nothing; the library's default no-data
     * text is shown instead.
     */
    private String noDataText = "";

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public j_2 getData() {
        return b;
    }

    public void setData(j_2 data) {
        b = data;
        highlight = null;
        f();
    }

    /** Recomputes the bounds from the data and the axes' fixed minimum and maximum. */
    public void f() {
        float x0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y0 = Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
        if (b != null) {
            for (int i = 0; i < b.b(); i++) {
                k_2 set = b.a(i).lineSet();
                if (set.r.isEmpty()) {
                    continue;
                }
                x0 = Math.min(x0, set.getXMin());
                x1 = Math.max(x1, set.getXMax());
                y0 = Math.min(y0, set.getYMin());
                y1 = Math.max(y1, set.getYMax());
            }
        }
        if (x0 > x1) {
            x0 = 0f;
            x1 = 1f;
            y0 = 0f;
            y1 = 1f;
        }
        xMin = xAxis.getFixedMinimum() != null ? xAxis.getFixedMinimum() : x0;
        xMax = xAxis.getFixedMaximum() != null ? xAxis.getFixedMaximum() : x1;
        // The Y bounds come from the left axis alone and hug the data, with no extra room above or
        // below; the library's Y axes add a space of 10% of the range at the top and bottom by
        // default.
        yMin = axisLeft.getFixedMinimum() != null ? axisLeft.getFixedMinimum() : y0;
        yMax = axisLeft.getFixedMaximum() != null ? axisLeft.getFixedMaximum() : y1;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    public void notifyDataSetChanged() {
        f();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void clear() {
        setData(null);
        invalidate();
    }

    /** Raises the lines from the bottom in the given time. */
    public void a(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void animateY(int durationMillis) {
        a(durationMillis);
    }

    /** Chooses a point (null: none) and, when asked, tells the listener. */
    public void a(c h, boolean callListener) {
        i_2 entry = h == null ? null : entryFor(h);
        highlight = entry == null ? null : h;
        if (callListener && listener != null) {
            if (highlight == null) {
                listener.r();
            } else {
                listener.a(entry, highlight);
            }
        }
        invalidate();
    }

    private i_2 entryFor(c h) {
        if (b == null || h.dataSetIndex < 0 || h.dataSetIndex >= b.b()) {
            return null;
        }
        i_2 best = null;
        for (i_2 e : b.a(h.dataSetIndex).lineSet().r) {
            if (best == null || Math.abs(e.getX() - h.x) < Math.abs(best.getX() - h.x)) {
                best = e;
            }
        }
        return best;
    }

    public void setOnChartValueSelectedListener(d_2 listener) {
        this.listener = listener;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarker(View marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean draw) {
        drawMarkers = draw;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public float getExtraTopOffset() {
        return extraTopOffset;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /**
     * With no zoom or scroll, this is the same as the X minimum; in the library it follows the
     * visible viewport.
     */
    public float getLowestVisibleX() {
        return xMin;
    }

    public float getHighestVisibleX() {
        return xMax;
    }

    public float getXChartMin() {
        return xMin;
    }

    public float getXChartMax() {
        return xMax;
    }

    public float getYChartMin() {
        return yMin;
    }

    public float getYChartMax() {
        return yMax;
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height() * phaseY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || b == null || b.b() == 0) {
            return false;
        }
        // Only a finished tap counts, and it always searches data set 0 for the entry nearest in
        // X; the library searches every set, and tapping the point already chosen clears the
        // choice.
        if (event.getAction() == MotionEvent.ACTION_UP && content.width() > 0) {
            float x = xMin + (event.getX() - content.left) / content.width() * (xMax - xMin);
            a(new Highlight(x, Float.NaN, 0), true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (b == null && noDataText != null && !noDataText.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xff999999);
            paint.setTextSize(h_2.a(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float pad = h_2.a(6f);
        paint.setTextSize(xAxis.getTextSize());
        float textHeight = paint.getFontSpacing();
        boolean legendShown = legend.a_4 && legend.n != Legend.LegendForm.NONE && b != null && b.b() > 0;
        float left = pad, bottom = getHeight() - pad - h_2.a(extraBottomOffset);
        if (axisLeft.a_4 && axisLeft.v) {
            paint.setTextSize(axisLeft.getTextSize());
            left += Math.max(paint.measureText(axisLeft.label(yMax)), paint.measureText(axisLeft.label(yMin))) + pad;
        }
        if (legendShown) {
            bottom -= legend.getTextSize() + pad;
        }
        if (xAxis.a_4 && xAxis.v) {
            bottom -= textHeight + pad;
        }
        content.set(left, pad + h_2.a(extraTopOffset), getWidth() - pad, bottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xfff0f0f0);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas);
        drawXAxis(canvas, textHeight, pad);
        if (b != null) {
            for (int i = 0; i < b.b(); i++) {
                drawSet(canvas, b.a(i).lineSet());
            }
        }
        drawHighlight(canvas);
        if (legendShown) {
            drawLegend(canvas);
        }
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.a_4) {
            return;
        }
        int count = Math.max(axisLeft.getLabelCount(), 2);
        paint.setTextSize(axisLeft.getTextSize());
        for (int i = 0; i < count; i++) {
            // Labels are spaced evenly from the minimum to the maximum; the library rounds the
            // step to readable values.
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = content.bottom - (value - yMin) / (yMax - yMin) * content.height();
            if (axisLeft.t) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axisLeft.h);
                paint.setStrokeWidth(axisLeft.i);
                paint.setPathEffect(axisLeft.getGridDash());
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
            }
            if (axisLeft.v) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.f);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.label(value), content.left - h_2.a(4f), y + paint.getTextSize() / 3, paint);
            }
        }
        if (axisLeft.u) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.j);
            paint.setStrokeWidth(axisLeft.getAxisLineWidth());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisLeft.M && yMin < 0 && yMax > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.j);
            paint.setStrokeWidth(h_2.a(1f));
            canvas.drawLine(content.left, py(0f) , content.right, py(0f), paint);
        }
        if (axisLeft.A) {
            for (g_2 line : axisLeft.z) {
                float y = content.bottom - (line.limit - yMin) / (yMax - yMin) * content.height();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.i);
                paint.setStrokeWidth(line.h);
                paint.setPathEffect(line.l);
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
                if (line.label != null && !line.label.isEmpty()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(line.getTextSize());
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(line.label, content.right, y - h_2.a(2f), paint);
                }
            }
        }
    }

    private void drawXAxis(Canvas canvas, float textHeight, float pad) {
        if (!xAxis.a_4) {
            return;
        }
        int count = Math.max(xAxis.getLabelCount(), 2);
        paint.setTextSize(xAxis.getTextSize());
        paint.setTypeface(xAxis.d);
        for (int i = 0; i < count; i++) {
            float value = xMin + (xMax - xMin) * i / (count - 1);
            float x = px(value);
            if (xAxis.t) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xAxis.h);
                paint.setStrokeWidth(xAxis.i);
                paint.setPathEffect(xAxis.getGridDash());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                paint.setPathEffect(null);
            }
            if (xAxis.v) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.f);
                Paint.Align align = Paint.Align.CENTER;
                if (xAxis.O && i == 0) {
                    align = Paint.Align.LEFT;
                } else if (xAxis.O && i == count - 1) {
                    align = Paint.Align.RIGHT;
                }
                paint.setTextAlign(align);
                canvas.drawText(xAxis.label(value), x, content.bottom + pad + textHeight * 0.8f, paint);
            }
        }
        paint.setTypeface(null);
        if (xAxis.u) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.j);
            paint.setStrokeWidth(xAxis.getAxisLineWidth());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void drawSet(Canvas canvas, k_2 set) {
        if (set.r.isEmpty()) {
            return;
        }
        Path line = new Path();
        boolean first = true;
        for (i_2 e : set.r) {
            if (first) {
                line.moveTo(px(e.getX()), py(e.getY()));
                first = false;
            } else {
                line.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.F) {
            Path fill = new Path(line);
            fill.lineTo(px(set.r.get(set.r.size() - 1).getX()), content.bottom);
            fill.lineTo(px(set.r.get(0).getX()), content.bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            if (set.C != null) {
                set.C.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.C.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.B);
                paint.setAlpha(set.D);
                canvas.drawRect(content, paint);
                paint.setAlpha(255);
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth());
        paint.setPathEffect(set.M);
        canvas.drawPath(line, paint);
        paint.setPathEffect(null);
        if (set.P) {
            for (i_2 e : set.r) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), set.J, paint);
                if (set.O) {
                    paint.setColor(0xffffffff);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), set.J / 2, paint);
                }
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || b == null) {
            return;
        }
        i_2 e = entryFor(highlight);
        if (e == null) {
            return;
        }
        k_2 set = b.a(highlight.dataSetIndex).lineSet();
        float x = px(e.getX()), y = py(e.getY());
        if (set.g_4) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getHighlightColor());
            paint.setStrokeWidth(set.k);
            paint.setPathEffect(set.l);
            if (set.x) {
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (set.y) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setPathEffect(null);
        }
        if (drawMarkers && marker != null) {
            if (marker instanceof MarkerView) {
                ((MarkerView) marker).refreshContent(e instanceof Entry ? (Entry) e : new Entry(e.getX(), e.getY()),
                        highlight instanceof Highlight ? (Highlight) highlight
                                : new Highlight(highlight.x, highlight.y, highlight.dataSetIndex));
            }
            marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            canvas.save();
            canvas.translate(Math.min(x, getWidth() - marker.getMeasuredWidth()),
                    Math.max(0f, y - marker.getMeasuredHeight()));
            marker.draw(canvas);
            canvas.restore();
        }
    }

    private void drawLegend(Canvas canvas) {
        paint.setTextSize(legend.getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        float form = h_2.a(legend.formSize);
        float space = h_2.a(legend.xEntrySpace);
        float width = 0f;
        for (int i = 0; i < b.b(); i++) {
            String label = b.a(i).lineSet().label;
            width += form + h_2.a(4f) + (label == null ? 0f : paint.measureText(label)) + space;
        }
        // The legend is always centred at the bottom; the library places it by its alignment
        // settings, bottom left by default.
        float x = (getWidth() - width) / 2, y = getHeight() - h_2.a(6f) - h_2.a(extraBottomOffset);
        for (int i = 0; i < b.b(); i++) {
            k_2 set = b.a(i).lineSet();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(h_2.a(legend.formLineWidth));
            canvas.drawLine(x, y - legend.getTextSize() / 3, x + form, y - legend.getTextSize() / 3, paint);
            x += form + h_2.a(4f);
            if (set.label != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(legend.f);
                canvas.drawText(set.label, x, y, paint);
                x += paint.measureText(set.label);
            }
            x += space;
        }
    }
}
