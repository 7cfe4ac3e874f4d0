/*
 * Touch listener that asks the sign-in fragment's host activity to hide the soft keyboard on every
 * touch event.
 */
package app.salesman.signin.store;

import android.view.MotionEvent;
import android.view.View;

import app.ui.base.BaseActivity;

public class KeyboardDismissTouchListener implements View.OnTouchListener {

    public final SignInFragment fragment;

    public KeyboardDismissTouchListener(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((BaseActivity) fragment.getActivity()).hideSoftInput();
        // Returning false leaves the touch unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
