/*
 * A tap opens a confirmation dialog, and only its confirm button calls revoke(); cancel has a null
 * listener and just closes the dialog. revoke() shows loading and sends activity.applyId to
 * PlatformInHttpManager.revokeApply. On success it shows a toast and posts a
 * PlatformInRefreshEvent. On failure or error it shows the message it received.
 */
package app.salesman.core.module.platformin.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.common.util.ToastUtil;
import app.event.EventBusHelper;
import app.salesman.core.module.platformin.event.PlatformInRefreshEvent;
import app.salesman.core.module.platformin.network.PlatformInHttpManager;
import cn.pelrino.salesman.component.platformin.activity.PlatformInDetailActivity;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * 撤销申诉: after a confirmation the appeal is revoked; the appeal screens then reload.
 */
@Instrumented
public class DetailRevokeClickListener implements View.OnClickListener {

    private final PlatformInDetailActivity activity;

    public DetailRevokeClickListener(PlatformInDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, activity.getClass());
        // show() returns at once, so the MethodInfo end call runs before the user answers, and
        // revoke() runs later, outside that pair.
        new AlertDialog.Builder(activity)
                .setMessage("确定撤销该申诉吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> revoke())
                .show();
        MethodInfo.onClickEventEnd();
    }

    private void revoke() {
        activity.showLoading();
        // applyId is read from the activity when the user confirms, not when the listener is
        // built.
        PlatformInHttpManager.revokeApply(activity.applyId, new RequestCallback<ApiResponseData>() {
            @Override
            public boolean onResponse(ApiResponse<ApiResponseData> response) {
                // onResponse hides the loading indicator and onError hides it again; onSuccess and
                // onFailure leave it to these.
                activity.hideLoading();
                return true;
            }

            @Override
            public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
                ToastUtil.show("撤销成功");
                // This listener reloads nothing itself; every screen subscribed to
                // PlatformInRefreshEvent does that when the event arrives.
                EventBusHelper.post(new PlatformInRefreshEvent());
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                activity.hideLoading();
                ToastUtil.show(message);
            }
        });
    }
}
