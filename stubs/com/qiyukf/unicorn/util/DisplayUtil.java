// Stand-in of the customer-service SDK's display helper (not served on Maven Central).
package com.qiyukf.unicorn.util;

import android.content.res.Resources;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
