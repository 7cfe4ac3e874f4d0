// Stand-in of the customer-service SDK's theme (not served on Maven Central): an optional custom
// colour (none until set) that themed views take as their text colour.
package com.qiyukf.unicorn.theme;

import android.view.View;
import android.widget.TextView;

public final class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    private Integer customColor;

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public boolean hasCustomColor() {
        return customColor != null;
    }

    public int getCustomColor() {
        return customColor != null ? customColor : 0;
    }

    public void setCustomColor(Integer color) {
        customColor = color;
    }

    /** A button of a custom-coloured theme keeps white text on its coloured background. */
    public void applyTheme(View view) {
        if (hasCustomColor() && view instanceof TextView) {
            ((TextView) view).setTextColor(0xFFFFFFFF);
        }
    }
}
