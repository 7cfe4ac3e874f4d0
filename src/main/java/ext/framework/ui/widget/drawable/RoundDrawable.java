package ext.framework.ui.widget.drawable;

import android.graphics.drawable.GradientDrawable;

import app.util2.Utils;

/**
 * Rounded backgrounds of the framework's widgets.
 */
public class RoundDrawable {

    /** A search box's background: a fill, a 1 px border and a corner radius in px. */
    public static class SearchBackgroundBuilder {
        public int strokeColor;
        public int solidColor;
        public int cornerRadius;

        public GradientDrawable build() {
            return Utils.createRoundDrawable(solidColor, strokeColor, cornerRadius);
        }
    }
}
