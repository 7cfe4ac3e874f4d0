package lib.framework.ui.view.drawable;

import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.ColorUtils;

/**
 * A background of one colour with rounded corners and an optional stroke, built from
 * DrawableParams.
 */
public class RoundedDrawable extends GradientDrawable {

    /**
     * What the drawable draws: shape (GradientDrawable.RECTANGLE, OVAL ...), fill colour, corner
     * radius and stroke, all in px.
     */
    public static class DrawableParams {
        public int shape = GradientDrawable.RECTANGLE;
        public int fillColor;
        public float radius;
        public int strokeColor;
        public float strokeWidth;
        /** A colour laid over the fill colour (0: none). */
        public int overlayColor;

        public RoundedDrawable build() {
            RoundedDrawable drawable = new RoundedDrawable();
            drawable.setShape(shape);
            drawable.setColor(overlayColor == 0 ? fillColor : ColorUtils.compositeColors(overlayColor, fillColor));
            drawable.setCornerRadius(radius);
            if (strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor);
            }
            return drawable;
        }
    }
}
