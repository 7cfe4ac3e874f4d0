// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): its utilities under their shrunk name; a(dp) gives pixels.
package g.h.b.a.l;

import android.content.res.Resources;

public final class h_2 {
    private h_2() {
    }

    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
