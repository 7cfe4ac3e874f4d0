// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): an axis (shrunk name). Grid lines t, axis line u, labels v,
// label count b(int), the labels' formatter g_4, limit lines z (drawn when A), grid colour h and
// width i (px), axis line colour j and width b(dp), a dashed grid a(line, space, phase), a fixed
// minimum d(value) and maximum c(value). q / r (granularity) and s, B are kept, not drawn.
package g.h.b.a.d;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.ComponentBase;

import java.util.ArrayList;
import java.util.List;

import g.h.b.a.f.e_2;
import g.h.b.a.l.h_2;

public class a extends ComponentBase {
    public boolean t = true;
    public boolean u = true;
    public boolean v = true;
    public e_2 g_4;
    public List<g_2> z = new ArrayList<>();
    public boolean A;
    public boolean B;
    public int h = 0xffe0e0e0;
    public float i = h_2.a(1f);
    public int j = 0xffbdbdbd;
    public float q = 1f;
    public boolean r;
    public boolean s;
    float axisLineWidth = h_2.a(1f);
    DashPathEffect gridDash;
    int labelCount = 6;
    Float minimum;
    Float maximum;

    public void b(int count) {
        labelCount = count;
    }

    public void b(float width) {
        axisLineWidth = h_2.a(width);
    }

    public void a(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void d(float min) {
        minimum = min;
    }

    public void c(float max) {
        maximum = max;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public DashPathEffect getGridDash() {
        return gridDash;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public Float getFixedMinimum() {
        return minimum;
    }

    public Float getFixedMaximum() {
        return maximum;
    }

    public String label(float value) {
        if (g_4 != null) {
            return g_4.a(value);
        }
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    // The forms the Kotlin callers use.
    public void setLabelCount(int count) {
        b(count);
    }

    public void setDrawGridLines(boolean draw) {
        t = draw;
    }

    public void setDrawAxisLine(boolean draw) {
        u = draw;
    }

    public void setDrawLabels(boolean draw) {
        v = draw;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        a(lineLength, spaceLength, phase);
    }

    public float getGridLineWidth() {
        return i;
    }

    public void setGridLineWidth(float width) {
        i = h_2.a(width);
    }

    public int getGridColor() {
        return h;
    }

    public void setGridColor(int color) {
        h = color;
    }

    public e_2 getValueFormatter() {
        return g_4;
    }

    public void setValueFormatter(e_2 formatter) {
        g_4 = formatter;
    }

    public float getAxisMinimum() {
        return minimum == null ? 0f : minimum;
    }

    public void setAxisMinimum(float min) {
        d(min);
    }

    public float getAxisMaximum() {
        return maximum == null ? 0f : maximum;
    }

    public void setAxisMaximum(float max) {
        c(max);
    }
}
