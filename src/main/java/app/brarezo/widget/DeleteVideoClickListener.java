/*
 * Click handler for a video's delete control. It opens a ConfirmDialog asking whether to delete
 * the video, with the layout's getDeleteContent as extra content, a gray cancel button and a red
 * confirm button. Only the confirm button forwards the click to the layout's own delete listener;
 * the cancel button just closes the dialog through DismissClickListener.
 */
package app.brarezo.widget;

import android.view.View;

import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class DeleteVideoClickListener implements View.OnClickListener {
    public final UploadVideoLayout layout;

    public DeleteVideoClickListener(UploadVideoLayout uploadVideoLayout) {
        this.layout = uploadVideoLayout;
    }

    @Override
    public final void onClick(final View view) {
        MethodInfo.onClickEventEnter(view, UploadVideoLayout.class);
        // The dialog is built from the clicked view's context on each tap, so every tap gets a
        // fresh dialog.
        final ConfirmDialog confirmDialog = new ConfirmDialog(view.getContext());
        confirmDialog.setContent("确定删除这个视频吗？", this.layout.getDeleteContent());
        confirmDialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, new DismissClickListener(confirmDialog));
        confirmDialog.addButton("确定", ConfirmDialog.DialogButtonStyle.RED, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MethodInfo.onClickEventEnter(v, UploadVideoLayout.class);
                View.OnClickListener onClickListener = DeleteVideoClickListener.this.layout.getOnDeleteClickListener();
                if (onClickListener != null) {
                    // This passes the outer view that opened the dialog, not the dialog button, so
                    // the delete listener sees the same view as a direct click would give it.
                    onClickListener.onClick(view);
                }
                // The dialog closes whether or not a delete listener was set.
                confirmDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        confirmDialog.show();
        MethodInfo.onClickEventEnd();
    }
}
