/*
 * Checks that ConfirmDialog runs each button's listener exactly as the caller passed it. The
 * counting listener only counts its tap and leaves the dialog open, while a DismissClickListener
 * closes it. An empty title hides the title view. Buttons are reached by their index in
 * buttonLayout, which follows the order of the addButton calls.
 */
package cn.pelrino.salesman.base.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.home.click.DismissClickListener;
import app.widget.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    @Test
    public void confirmDialogButtonCallsTheCallersListenerWhichDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContent("", "message");
        final int[] confirmed = {0};
        dialog.addButton("cancel", ConfirmDialog.DialogButtonStyle.GRAY, new DismissClickListener(dialog));
        dialog.addButton("ok", ConfirmDialog.DialogButtonStyle.BLUE, v -> confirmed[0]++);
        dialog.show();
        assertEquals(View.GONE, dialog.titleText.getVisibility());

        dialog.buttonLayout.getChildAt(1).performClick();
        assertEquals(1, confirmed[0]);
        assertTrue(dialog.isShowing());

        dialog.buttonLayout.getChildAt(0).performClick();
        // The looper is run before the check, so any work the dismissal posted has finished; the
        // confirm count stays at 1.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed[0]);
    }
}
