/*
 * Reacts to the soft keyboard: on HIDE it hides the search field's cursor and drops its focus; on
 * any other state it shows the cursor and posts a ContentVisibilityEvent for scroll_layout, with
 * both flags true, through EventBusHelper.
 */
package app.salesman.signin.store;

import lib.widget.keyboard.KeyboardState;
import lib.widget.keyboard.OnKeyboardListener;

import app.event.EventBusHelper;
import app.home.event.ContentVisibilityEvent;

import cn.pelrino.salesman.R;

public class KeyboardStateListener implements OnKeyboardListener {

    private final SignInStoreFragment fragment;

    public KeyboardStateListener(SignInStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardStateChanged(KeyboardState keyboardState) {
        if (keyboardState == KeyboardState.HIDE) {
            fragment.searchView.getEdittext().setCursorVisible(false);
            fragment.searchView.getEdittext().clearFocus();
        } else {
            fragment.searchView.getEdittext().setCursorVisible(true);
            ContentVisibilityEvent event = new ContentVisibilityEvent();
            event.set(R.id.scroll_layout, true, true);
            EventBusHelper.post(event);
        }
    }
}
