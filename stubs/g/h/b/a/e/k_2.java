// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): a line data set (shrunk name). Its points r, line colour
// f(colour) and width c(dp), dash M, mode G (straight lines); circles P with hole O, colour g(colour),
// radius d(dp) (J, px); a fill F, with drawable C or colour B and alpha D; values n (not drawn);
// the chosen point's lines (highlight g_4, vertical x, horizontal y; width k, dash l or a(...)).
// A, N, j, m, p, w and b(float) are kept, not drawn.
package g.h.b.a.e;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import g.h.b.a.h.b.e_2;
import g.h.b.a.l.h_2;

public class k_2 implements e_2 {
    public enum a { LINEAR }

    public static final class Mode {
        public static final a LINEAR = a.LINEAR;

        private Mode() {
        }
    }

    public final String label;
    public List<i_2> r;
    public a G = a.LINEAR;
    public boolean n = true;
    public boolean m = true;
    public Object A;
    public DashPathEffect M;
    public float J = h_2.a(4f);
    public boolean O = true;
    public boolean P = true;
    public float p = h_2.a(9f);
    public boolean F;
    public Drawable C;
    public int B = 0xff4a90e2;
    public int D = 85;
    public float k = h_2.a(0.5f);
    public DashPathEffect l;
    public float j;
    public boolean g_4 = true;
    public boolean x = true;
    public boolean y = true;
    public int w = 0xff000000;
    public g.h.b.a.f.e_2 N;
    int color = 0xff4a90e2;
    int circleColor = 0xff4a90e2;
    float lineWidth = h_2.a(1f);
    float b;
    float xMin;
    float xMax;
    float yMin;
    float yMax;

    @SuppressWarnings("unchecked")
    public k_2(List<? extends i_2> entries, String label) {
        this.r = entries == null ? new ArrayList<>() : (List<i_2>) entries;
        this.label = label;
        I();
    }

    @Override
    public k_2 lineSet() {
        return this;
    }

    /** Recomputes the bounds of the points. */
    public void I() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (i_2 e : r) {
            grow(e);
        }
    }

    private void grow(i_2 e) {
        xMin = Math.min(xMin, e.getX());
        xMax = Math.max(xMax, e.getX());
        yMin = Math.min(yMin, e.getY());
        yMax = Math.max(yMax, e.getY());
    }

    /** Adds a point. */
    public void b(i_2 entry) {
        if (r == null) {
            r = new ArrayList<>();
        }
        r.add(entry);
        grow(entry);
    }

    public void b(float value) {
        b = value;
    }

    public void f(int color) {
        this.color = color;
    }

    public void g(int color) {
        circleColor = color;
    }

    public void c(float width) {
        lineWidth = h_2.a(width);
    }

    public void d(float radius) {
        J = h_2.a(radius);
    }

    public void a(float lineLength, float spaceLength, float phase) {
        l = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    // The forms the Kotlin callers use.
    public void setColor(int color) {
        f(color);
    }

    public void setLineWidth(float width) {
        c(width);
    }

    public void setCircleColor(int color) {
        g(color);
    }

    public void setCircleRadius(float radius) {
        d(radius);
    }

    public void setDrawCircles(boolean draw) {
        P = draw;
    }

    public void setDrawCircleHole(boolean draw) {
        O = draw;
    }

    public void setDrawFilled(boolean draw) {
        F = draw;
    }

    public void setDrawValues(boolean draw) {
        n = draw;
    }

    public void setDrawIcons(boolean draw) {
        m = draw;
    }

    public void setDrawVerticalHighlightIndicator(boolean draw) {
        x = draw;
    }

    public void setDrawHorizontalHighlightIndicator(boolean draw) {
        y = draw;
    }

    public void setHighlightLineWidth(float width) {
        k = h_2.a(width);
    }

    public void setHighLightColor(int color) {
        highlightColor = color;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        a(lineLength, spaceLength, phase);
    }

    public a getMode() {
        return G;
    }

    public void setMode(a mode) {
        G = mode;
    }

    int highlightColor = 0xffff9800;

    public int getHighlightColor() {
        return highlightColor;
    }
}
