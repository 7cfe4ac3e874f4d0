package app.home.click;

import app.event.EventBusHelper;
import app.home.event.ContentVisibilityEvent;
import lib.widget.keyboard.KeyboardState;
import lib.widget.keyboard.OnKeyboardListener;

/**
 * The sign-in page's keyboard: while it shows, the store panel is shown, scrolled back to its top,
 * so that the search box stays above the keyboard.
 */
public class SignKeyboardListener implements OnKeyboardListener {

    private final SignInFragment fragment;

    public SignKeyboardListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardStateChanged(KeyboardState keyboardState) {
        if (keyboardState == KeyboardState.HIDE || fragment.scrollLayout == null) {
            return;
        }
        ContentVisibilityEvent event = new ContentVisibilityEvent();
        event.set(fragment.scrollLayout.getId(), true, true);
        EventBusHelper.post(event);
    }
}
