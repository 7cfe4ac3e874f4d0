/*
 * Close-icon handler for OpenPopDialog. It dismisses the dialog and then calls the dialog's
 * optional CloseListener.
 */
package app.home.popup;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class DialogCloseClickListener implements View.OnClickListener {
    public final OpenPopDialog dialog;

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, OpenPopDialog.class);
        // Dismissal comes before the callback, so the listener runs with the dialog already
        // dismissed. A null listener is skipped.
        dialog.dismiss();
        OpenPopDialog.CloseListener listener = dialog.closeListener;
        if (listener != null) {
            listener.onClose();
        }

        MethodInfo.onClickEventEnd();
    }

    public DialogCloseClickListener(OpenPopDialog dialog) {
        this.dialog = dialog;
    }
}
