/*
 * Dismisses the one dialog given at construction when its view is tapped; the dismissal sits
 * between the click-tracking enter and end calls.
 */
package app.core.modules.feature.platformin.listener;

import android.app.Dialog;
import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * A dialog's cancel button: it closes the dialog.
 */
@Instrumented
public class CancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, CancelClickListener.class);
        dialog.dismiss();
        MethodInfo.onClickEventEnd();
    }
}
