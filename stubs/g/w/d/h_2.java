// Stand-in of a display helper of an outside base-view library that the code imports by its shrunk
// name (g.w.d.h_2); no served package holds it. Written from the callers: a(activity, colour) sets
// the activity's status bar colour; d(), a() and e() are the sizes of the group avatar grid (its
// padding, a cell's padding and a cell's corner radius: 2, 1 and 2 dp); f() is the capture button's
// ring stroke (4 dp). Its other members, which
// other screens call, are not here.
package g.w.d;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;

public final class h_2 {
    private h_2() {
    }

    public static void a(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    // c(activity): the full-screen camera pages call it in onStart; it hides the status bar.
    public static void c(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The group avatar grid's padding, in px. */
    public static int d() {
        return Math.round(dp(2f));
    }

    /** A cell's padding in the group avatar grid, in px. */
    public static int a() {
        return Math.round(dp(1f));
    }

    /** A cell's corner radius in the group avatar grid, in px. */
    public static float e() {
        return dp(2f);
    }

    /** The capture button's ring stroke width, in px (4 dp). */
    public static float f() {
        return dp(4);
    }
}
