/*
 * Draws a half-ring progress gauge with three layers: a faint full arc as the track, a brighter
 * arc whose sweep is the progress fraction, and a centered text label. The progress and text
 * setters store the value and call invalidate, so onDraw repaints from the public fields. Writing
 * those fields directly takes effect only on the next redraw.
 */
package cn.pelrino.salesman.component.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度控件
 */

public class ProgressPathRainbow extends View {


    public Paint backgroundPaint;

    public Paint progressPaint;

    /**
     * Read once in the constructor to size both arc paints. A later change moves the arc inset
     * used in onDraw but leaves the stroke thickness as it was.
     */
    public int strokeWidth = 30;

    public double currentProgress = 0;

    public int maxProgress = 100;

    /**
     * Angles are in degrees, measured clockwise from the 3 o'clock direction. Starting at 180 and
     * sweeping 180 traces the upper half from left, over the top, to right.
     */
    public int startAngle = 180;

    public int sweepAngle = 180;
    public Paint textPaint;
    public String currentText = "0.00%";

    public ProgressPathRainbow(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0x50FFFFFF);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(0xEEFFFFFF);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xEEFFFFFF);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(50);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The oval is inset by the stroke width so the thick stroke stays inside the view. For a
        // 300x300 view the oval spans 30..270 on both axes.
        RectF rect = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);

        Path backgroundPath = new Path();
        backgroundPath.arcTo(rect, startAngle, sweepAngle);
        canvas.drawPath(backgroundPath, backgroundPaint);

        Path progressPath = new Path();
        // The fraction is not clamped. For example, 45 of 100 gives 0.45 and an 81-degree sweep,
        // but a progress above maxProgress sweeps past the track.
        float p = (float) currentProgress / maxProgress;
        progressPath.arcTo(rect, startAngle, p * sweepAngle);
        canvas.drawPath(progressPath, progressPaint);

        // 计算文字长度和宽度
        Rect targetTextRect = new Rect();
        textPaint.getTextBounds(currentText, 0, currentText.length(), targetTextRect);
        int targetTxtW = targetTextRect.width();

        // Centers the label horizontally using its measured pixel width.
        int x = getWidth() / 2 - targetTxtW / 2;
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // (bottom - top) / 2 - bottom is the distance from the text's vertical middle down to its
        // baseline, so the middle of the label sits at a third of the height. For example, top
        // -53, bottom 14 and height 300 give 33 - 14 + 100 = 119.
        int baseline = ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom) + getHeight() / 3;
        canvas.drawText(currentText, x, baseline, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void setCurrentText(String text) {
        this.currentText = text;
        invalidate();
    }

    /**
     * Unlike the other setters this does not call invalidate, so a new maximum shows only at the
     * next redraw.
     */
    public synchronized void setmMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }
}
