package lib.core.device;

import android.content.Context;
import android.content.res.Resources;

import lib.common.util.StatusBarUtil;

/**
 * The screen's size and the system bars' heights, in px, and dp in px.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The margin that keeps a control off the screen's edge (12 dp), in px. */
    public static int getDefaultMargin() {
        return dp2px(12);
    }

    /** The corner radius of the app's small panels (8 dp), in px. */
    public static int getCornerRadius() {
        return dp2px(8);
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
