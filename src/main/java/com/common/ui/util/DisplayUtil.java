package com.common.ui.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp in px.
 */
public class DisplayUtil {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The gap between the rows of a nested list (5dp, as BottomSpaceItemDecoration puts below them). */
    public static int getItemSpacing() {
        return dpToPx(5);
    }
}
