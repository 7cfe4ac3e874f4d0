package lib.app.core.component.blanknote.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a touch in the customer field for the field (the page around it does not take it as a
 * scroll); the field still handles the touch itself.
 */
public final class UserIdTouchListener implements View.OnTouchListener {
    public static final UserIdTouchListener INSTANCE = new UserIdTouchListener();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        return false;
    }
}
