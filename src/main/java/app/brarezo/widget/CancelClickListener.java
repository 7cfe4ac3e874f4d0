/*
 * Click handler for the dialog's cancel view: it dismisses the CapitalTypeDialog without calling
 * its SelectListener, so the choice made in the list is never reported.
 */
package app.brarezo.widget;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class CancelClickListener implements View.OnClickListener {
    public final CapitalTypeDialog dialog;

    public CancelClickListener(CapitalTypeDialog capitalTypeDialog) {
        this.dialog = capitalTypeDialog;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, CapitalTypeDialog.class);
        this.dialog.dismiss();
        MethodInfo.onClickEventEnd();
    }
}
