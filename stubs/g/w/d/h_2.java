// Stand-in of a display helper of an outside base-view library that the code imports by its shrunk
// name (g.w.d.h_2); no served package holds it. Written from the callers: a(activity, colour) sets
// the activity's status bar colour. Its other members, which other screens call, are not here.
package g.w.d;

import android.app.Activity;
import android.view.WindowManager;

public final class h_2 {
    private h_2() {
    }

    public static void a(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
