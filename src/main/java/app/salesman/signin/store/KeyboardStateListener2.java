/*
 * Reacts to keyboard show and hide reports for the sign-in search box. Hiding removes the cursor
 * and focus from the edit text. Any other state shows the cursor and posts an event asking for the
 * search container to be shown.
 */
package app.salesman.signin.store;

import app.event.EventBusHelper;
import app.home.event.ContentVisibilityEvent;

import cn.pelrino.salesman.R;

import lib.widget.keyboard.OnKeyboardListener;
import lib.widget.keyboard.KeyboardState;

public class KeyboardStateListener2 implements OnKeyboardListener {

    public final SignInFragment fragment;

    public KeyboardStateListener2(SignInFragment signInFragment) {
        fragment = signInFragment;
    }

    @Override
    public void onKeyboardStateChanged(KeyboardState keyboardState) {
        // Any state other than HIDE falls to the show branch.
        if (keyboardState == KeyboardState.HIDE) {
            fragment.searchView.getEdittext().setCursorVisible(false);
            fragment.searchView.getEdittext().clearFocus();
        } else {
            fragment.searchView.getEdittext().setCursorVisible(true);

            // 显示推荐框
            ContentVisibilityEvent event = new ContentVisibilityEvent();
            event.set(R.id.rl_container_search, true, true);
            EventBusHelper.post(event);
        }
    }

}
