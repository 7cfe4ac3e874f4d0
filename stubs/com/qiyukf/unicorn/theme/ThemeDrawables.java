// Stand-in of the customer-service SDK's themed drawables (not served on Maven Central): a button
// background of the theme colour with rounded corners.
package com.qiyukf.unicorn.theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class ThemeDrawables {

    private ThemeDrawables() {
    }

    public static Drawable createButtonBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(8f);
        return drawable;
    }
}
