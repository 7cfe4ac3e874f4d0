/*
 * Dismisses the dialog it was given when its view is clicked, between the click tracing hooks;
 * CapitalApplyClickListener uses it for the single button of its notice dialog.
 */
package app.capital.ui;

import android.view.View;

import app.widget.dialog.ConfirmDialog;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class CloseDialogListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public CloseDialogListener(ConfirmDialog confirmDialog) {

        dialog = confirmDialog;

    }


    @Override
    public final void onClick(View it) {
        MethodInfo.onClickEventEnter(it, CapitalFragment.class);
        dialog.dismiss();
        MethodInfo.onClickEventEnd();

    }
}
