/*
 * Handles the reject button on the store audit detail screen. A click opens a ConfirmDialog with
 * two buttons: the gray one only closes the dialog through DismissClickListener, and the blue one
 * closes it and sends the reject request for the activity's storeId. When the server replies with
 * code 40001, a refresh event goes out on the event bus and the activity finishes. Failures and
 * errors only show a toast, and the page stays open.
 */
package app.store.audit;

import android.view.View;

import app.event.EventBusHelper;
import app.common.util.ToastUtil;
import app.widget.dialog.ConfirmDialog;
import app.store.api.StoreAuditApi;
import app.store.event.RefreshStoreListEvent;

import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreInfoExamineDetailActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

@Instrumented
public final class RejectClickListener implements android.view.View.OnClickListener {
    public final StoreInfoExamineDetailActivity activity;

    public RejectClickListener(StoreInfoExamineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreInfoExamineDetailActivity.class);
        // A new dialog is built on every click, so each one gets its own buttons and listeners. It
        // is final so the confirm listener below can dismiss this same instance.
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContent("是否确定驳回申请？", "");

        dialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, new DismissClickListener(dialog));

        dialog.addButton("确定", ConfirmDialog.DialogButtonStyle.BLUE, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MethodInfo.onClickEventEnter(v, StoreInfoExamineDetailActivity.class);
                dialog.dismiss();

                // The 2 matches the result value that StoreAuditDetailCallback shows as the
                // rejected state. The request starts after the dialog is dismissed, and the end
                // call below runs without waiting for the reply.
                StoreAuditApi.rejectAudit(activity.storeId, 2, new RequestCallback<ApiResponseData>() {
                    @Override
                    public boolean onResponse(ApiResponse response) {
                        // code 40001: show the message, refresh the store list and close the page
                        if ("40001".equals(response != null ? response.code : null)) {
                            ToastUtil.show((response != null ? response.message : null));
                            EventBusHelper.post(new RefreshStoreListEvent());
                            activity.finish();
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(String requestTag, String message, String nextUrl) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                    }

                    // This does nothing, so closing the page depends only on the code check in
                    // onResponse.
                    @Override
                    public void onSuccess(String requestTag, ApiResponseData item, List<ApiResponseData> list, String url, String message) {
                        // nothing to do with the returned data
                    }
                });

                MethodInfo.onClickEventEnd();
            }
        });

        dialog.show();
        MethodInfo.onClickEventEnd();
    }
}
