/*
 * Button handler that only dismisses the ConfirmDialog it was created with;
 * DeleteVideoClickListener uses it for the cancel button. The click is reported to MethodInfo
 * under UploadVideoLayout.
 */
package app.brarezo.widget;

import android.view.View;

import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class DismissClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public DismissClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, UploadVideoLayout.class);
        this.dialog.dismiss();
        MethodInfo.onClickEventEnd();
    }
}
