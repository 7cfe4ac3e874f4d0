package lib.common.util;

import android.content.Context;
import android.content.res.Resources;

import app.display.StatusBarUtils;
import app.util2.Utils;

/**
 * Display sizes: dp to pixels, the status bar height, and the paddings of the red-dot count
 * badge (RedDotView) by the number of digits it shows.
 */
public class ResetClickListener {

    /** paddings[n] is n dp in pixels (0 to 8 dp), on the device's display. */
    public static final int[] paddings = new int[9];

    static {
        float density = Resources.getSystem().getDisplayMetrics().density;
        for (int i = 0; i < paddings.length; i++) {
            paddings[i] = Math.round(i * density);
        }
    }

    public static int dpToPx(Context context, float dp) {
        return Utils.dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /** Above and below the count, for one digit and for three. */
    public static int getDefaultVerticalPadding() {
        return paddings[2];
    }

    public static int getDoubleDigitHorizontalPadding() {
        return paddings[5];
    }

    public static int getDoubleDigitVerticalPadding() {
        return paddings[2];
    }

    public static int getTripleDigitHorizontalPadding() {
        return paddings[4];
    }
}
