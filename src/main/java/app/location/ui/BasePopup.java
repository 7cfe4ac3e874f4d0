/*
 * A PopupWindow that calls its callback after it is shown (with false) and after it is dismissed
 * (with true). Both overridden show methods lead into onShown, which can also fade the content in.
 */
package app.location.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

/**
 * The app's pop-up window: it tells its callback when it is shown (false) and when it goes away
 * (true), and, with animationEnabled, fades its content in when shown.
 */
public class BasePopup extends PopupWindow {

    public interface PopupAnimationCallback {
        void onPopupStateChanged(boolean dismissing);
    }

    public boolean animationEnabled;
    public PopupAnimationCallback popupAnimationCallback;

    public BasePopup(Context context) {
        super(context);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        onShown();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        onShown();
    }

    /**
     * Runs after the window has been shown by super, so the content view is already attached when
     * the fade starts.
     */
    private void onShown() {
        View content = getContentView();
        if (animationEnabled && content != null) {
            // The fade goes from fully clear to opaque in 300 ms, and runs only when
            // animationEnabled is set and there is a content view.
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            content.startAnimation(fadeIn);
        }
        if (popupAnimationCallback != null) {
            popupAnimationCallback.onPopupStateChanged(false);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The callback hears true only after super.dismiss() has closed the window.
        if (popupAnimationCallback != null) {
            popupAnimationCallback.onPopupStateChanged(true);
        }
    }
}
