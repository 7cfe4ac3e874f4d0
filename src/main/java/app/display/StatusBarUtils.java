package app.display;

import android.content.Context;

/**
 * The height of the system status bar.
 */
public class StatusBarUtils {

    /** The status bar height in pixels from the system dimension, 0 where it has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
