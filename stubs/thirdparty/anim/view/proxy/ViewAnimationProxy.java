// Stand-in of a view-animation compatibility library's proxy (imported by app.util.AppUtils under
// a renamed name; no served library holds it so): the animated properties of a view on platforms
// without view properties (before API 11). Only the members AppUtils uses.
package thirdparty.anim.view.proxy;

import android.os.Build;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewAnimationProxy {
    /** Whether the platform lacks view properties, so that they go through a proxy. */
    public static final boolean needsProxy = Build.VERSION.SDK_INT < 11;

    private static final WeakHashMap<View, ViewAnimationProxy> PROXIES = new WeakHashMap<>();

    private final View view;
    public float translationY;
    public float rotationX;

    private ViewAnimationProxy(View view) {
        this.view = view;
        this.translationY = view.getTranslationY();
        this.rotationX = view.getRotationX();
    }

    /** The proxy of the view, made on first use. */
    public static ViewAnimationProxy wrap(View view) {
        ViewAnimationProxy proxy = PROXIES.get(view);
        if (proxy == null) {
            proxy = new ViewAnimationProxy(view);
            PROXIES.put(view, proxy);
        }
        return proxy;
    }

    /** Marks the view's current area dirty before a property changes. */
    public void prepareForUpdate() {
        view.invalidate();
    }

    /** Applies the changed properties and redraws the view. */
    public void invalidateAfterUpdate() {
        view.setTranslationY(translationY);
        view.setRotationX(rotationX);
        view.invalidate();
    }
}
