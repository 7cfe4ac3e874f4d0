/*
 * Dialog key listener that turns the Back key into an animated close. It handles and consumes only
 * the ACTION_DOWN of KEYCODE_BACK by returning true; every other event returns false to the
 * dialog.
 */
package app.location.select;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {

    public final LocationSelectFragment fragment;

    public BackKeyListener(LocationSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            LocationSelectFragment.close(fragment);
            return true;
        }
        return false;
    }
}
