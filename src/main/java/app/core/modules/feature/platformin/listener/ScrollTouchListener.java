package app.core.modules.feature.platformin.listener;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.salesman.core.common.util.KeyboardUtil;

/**
 * A touch on a form's scroll view hides the soft keyboard; the touch goes on to the scroll view.
 */
public class ScrollTouchListener implements View.OnTouchListener {

    public final Activity activity;

    public ScrollTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtil.hideKeyboard(activity);
        return false;
    }
}
