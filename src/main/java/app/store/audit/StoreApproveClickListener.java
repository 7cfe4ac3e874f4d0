/*
 * Asks for confirmation before approving a store's edited information, then sends the approval.
 * Each tap builds a new ConfirmDialog on StoreInfoExamineDetailActivity: the gray button closes it
 * through ApproveDismissListener, and the blue button closes it and calls StoreAuditApi.auditStore
 * with status 1. Code "40001" in onResponse leads to a toast, a posted RefreshStoreListEvent and a
 * finished activity; failures and errors toast the message, and onSuccess is empty.
 */
package app.store.audit;

import android.view.View;

import app.event.EventBusHelper;
import app.common.util.ToastUtil;
import app.store.api.StoreAuditApi;
import app.store.event.RefreshStoreListEvent;
import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreInfoExamineDetailActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import kotlin.jvm.internal.Intrinsics;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

@Instrumented
public final class StoreApproveClickListener implements View.OnClickListener {
    public final StoreInfoExamineDetailActivity activity;

    public StoreApproveClickListener(StoreInfoExamineDetailActivity storeInfoExamineDetailActivity) {
        this.activity = storeInfoExamineDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, StoreInfoExamineDetailActivity.class);
        // A fresh dialog is created on each tap, so no dialog state is kept between taps.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this.activity);
        confirmDialog.setContent("审核通过之后药店信息将同步更新，是否确定审核通过？", "");
        // The cancel button only closes the dialog and sends no request.
        confirmDialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, new ApproveDismissListener(confirmDialog));
        confirmDialog.addButton("确定", ConfirmDialog.DialogButtonStyle.BLUE, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MethodInfo.onClickEventEnter(view, StoreInfoExamineDetailActivity.class);
                // Closing first means the dialog is gone before any callback finishes the
                // activity.
                confirmDialog.dismiss();
                // storeId is passed through Integer.valueOf before being sent with status 1, the
                // approval value also used for location audits.
                StoreAuditApi.auditStore(Integer.valueOf(activity.storeId), 1, new RequestCallback() {
                    // Left empty; only onResponse, onFailure and onError act on the outcome.
                    @Override
                    public void onSuccess(String url, Object data, List list, String message, String code) {
                    }

                    @Override
                    public void onFailure(String url, String message, String code) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public boolean onResponse(ApiResponse apiResponse) {
                        // Code 40001: show the message, refresh the store list and close the page
                        if (Intrinsics.areEqual(apiResponse != null ? apiResponse.code : null, "40001")) {
                            ToastUtil.show(apiResponse != null ? apiResponse.message : null);
                            EventBusHelper.post(new RefreshStoreListEvent());
                            activity.finish();
                        }
                        // True is returned for every code, so any code other than "40001" leaves
                        // the page open with no message.
                        return true;
                    }
                });
                MethodInfo.onClickEventEnd();
            }
        });
        // Shown only after both buttons are added, so the dialog opens complete.
        confirmDialog.show();
        // Ends the click bracket opened at the start of this method.
        MethodInfo.onClickEventEnd();
    }
}
