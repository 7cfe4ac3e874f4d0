// Stand-in of a drawable helper that the app imports by its shrunk library names (no served
// package holds it under these names), written from the app's calls: b_2 holds a shape's
// parameters and builds it.
package g.w.c.c.e;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class a {

    public static class b_2 {
        /** shape: 0 rectangle, 1 oval */
        public int a;
        /** stroke width in px */
        public int b;
        /** corner radius in px */
        public int c;
        /** stroke colour */
        public int d;
        /** fill colour */
        public int e;

        public Drawable a() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(a == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            drawable.setColor(e);
            drawable.setCornerRadius(c);
            if (b > 0) {
                drawable.setStroke(b, d);
            }
            return drawable;
        }
    }
}
