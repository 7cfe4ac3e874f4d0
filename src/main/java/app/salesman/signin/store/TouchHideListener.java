/*
 * Hides the soft keyboard through the fragment's activity, which must be a BaseActivity, whenever
 * the view it is set on is touched; returning false leaves the event unconsumed, so the view still
 * scrolls and handles taps.
 */
package app.salesman.signin.store;

import android.view.MotionEvent;
import android.view.View;

import app.ui.base.BaseActivity;

public class TouchHideListener implements View.OnTouchListener {

    private final SignInStoreFragment fragment;

    public TouchHideListener(SignInStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((BaseActivity) fragment.getActivity()).hideSoftInput();
        return false;
    }
}
