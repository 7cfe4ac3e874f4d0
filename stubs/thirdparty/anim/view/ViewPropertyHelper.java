// Stand-in of a view-animation compatibility library's property helper (imported by
// app.util.AppUtils under a renamed name; no served library holds it so): only the setters
// AppUtils calls, each setting the view's own property.
package thirdparty.anim.view;

import android.view.View;

public final class ViewPropertyHelper {
    private ViewPropertyHelper() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setPivotX(View view, float pivotX) {
        view.setPivotX(pivotX);
    }

    public static void setPivotY(View view, float pivotY) {
        view.setPivotY(pivotY);
    }

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    public static void setRotationY(View view, float rotationY) {
        view.setRotationY(rotationY);
    }

    public static void setRotation(View view, float rotation) {
        view.setRotation(rotation);
    }
}
