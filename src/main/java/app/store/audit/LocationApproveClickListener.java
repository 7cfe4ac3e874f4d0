/*
 * Asks for confirmation before approving a store location change, then sends the approval. Each
 * tap builds a new ConfirmDialog on the activity: the gray button only closes it through
 * LocationApproveDismissListener, while the blue button closes it and calls
 * StoreAuditApi.auditLocation with status 1 for the activity's storeId. The result is read in
 * onResponse, where code "40001" leads to a toast, a posted RefreshStoreListEvent and a finished
 * activity; failures and errors only toast their message.
 */
package app.store.audit;

import android.view.View;

import app.event.EventBusHelper;
import app.common.util.ToastUtil;
import app.store.api.StoreAuditApi;
import app.store.event.RefreshStoreListEvent;
import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreLocationExamineDetailActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import kotlin.jvm.internal.Intrinsics;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

@Instrumented
public final class LocationApproveClickListener implements View.OnClickListener {
    public final StoreLocationExamineDetailActivity activity;

    public LocationApproveClickListener(StoreLocationExamineDetailActivity storeLocationExamineDetailActivity) {
        this.activity = storeLocationExamineDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, StoreLocationExamineDetailActivity.class);
        // A fresh dialog is created on every tap, so nothing is kept between taps.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this.activity);
        confirmDialog.setContent("是否确认通过该定位修改申请", "");
        confirmDialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, new LocationApproveDismissListener(confirmDialog));
        confirmDialog.addButton("确定", ConfirmDialog.DialogButtonStyle.BLUE, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MethodInfo.onClickEventEnter(view, StoreLocationExamineDetailActivity.class);
                // The dialog is dismissed before the request starts, so it is already closed if
                // the callback later finishes the activity.
                confirmDialog.dismiss();
                // Status 1 marks approval; LocationRejectClickListener sends 2 to the same call.
                StoreAuditApi.auditLocation(activity.storeId, 1, new RequestCallback() {
                    @Override
                    public boolean onResponse(ApiResponse apiResponse) {
                        // Code 40001: show the message, refresh the store list and close the page
                        if (Intrinsics.areEqual(apiResponse != null ? apiResponse.code : null, "40001")) {
                            ToastUtil.show(apiResponse != null ? apiResponse.message : null);
                            EventBusHelper.post(new RefreshStoreListEvent());
                            activity.finish();
                        }
                        // True is returned whatever the code, and onSuccess below is empty, so a
                        // response with any code other than "40001" changes nothing on screen.
                        return true;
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
                    public void onSuccess(String url, Object data, List list, String message, String code) {
                    }
                });
                MethodInfo.onClickEventEnd();
            }
        });
        // Shown only after both buttons are added, so the dialog opens complete.
        confirmDialog.show();
        // Closes the click bracket opened at the start of this method, after the dialog is shown.
        MethodInfo.onClickEventEnd();
    }
}
