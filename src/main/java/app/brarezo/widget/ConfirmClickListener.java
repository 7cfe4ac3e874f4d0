/*
 * Click handler for the confirm view: it dismisses the dialog, then, if a SelectListener is set,
 * passes it the currently marked item from getSelectedItem. Dismissing first leaves the adapter's
 * select flags as they were, so the item read afterwards is still the user's choice.
 */
package app.brarezo.widget;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class ConfirmClickListener implements View.OnClickListener {
    public final CapitalTypeDialog dialog;

    public ConfirmClickListener(CapitalTypeDialog capitalTypeDialog) {
        this.dialog = capitalTypeDialog;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, CapitalTypeDialog.class);
        CapitalTypeDialog capitalTypeDialog = this.dialog;
        capitalTypeDialog.dismiss();
        CapitalTypeDialog.SelectListener selectListener = capitalTypeDialog.listener;
        if (selectListener != null) {
            // The argument can be null if no item is marked, though confirm is only enabled after
            // a row tap has marked one.
            selectListener.onSelected(capitalTypeDialog.getSelectedItem());
        }
        MethodInfo.onClickEventEnd();
    }
}
