// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): a limit line (shrunk name): a horizontal line at a value on a
// Y axis with its label; line width h (px), colour i, dash l, label position m, text size a(dp).
package g.h.b.a.d;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.ComponentBase;

import g.h.b.a.l.h_2;

public class g_2 extends ComponentBase {
    public enum a { RIGHT_TOP }

    public final float limit;
    public final String label;
    public float h = h_2.a(1f);
    public int i = 0xffed5b5b;
    public DashPathEffect l;
    public a m = a.RIGHT_TOP;

    public g_2(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }
}
