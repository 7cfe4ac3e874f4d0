package app.core.salesman.module.sign.callback;

import android.view.View;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;

/**
 * The sign-in form's scrolling: the keyboard goes away while the form scrolls.
 */
public class ScrollChangeListener implements View.OnScrollChangeListener {

    private final SignInActivity activity;

    public ScrollChangeListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY != oldScrollY) {
            activity.hideSoftInput();
        }
    }
}
