package app.client.main.component.shop.listener;

import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.drugstore.api.BusinessApi;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.BusinessValidityEditActivity;

/**
 * Submit of the business validity edit: the store's new status and the apply reason go out; on
 * success the screen closes, a failure shows its message.
 */
public class SubmitClickListener implements View.OnClickListener {

    private final BusinessValidityEditActivity activity;

    public SubmitClickListener(BusinessValidityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String reason = BusinessValidityEditActivity.getBinding(activity).etBusinessValidityApplyReason.getText().toString().trim();
        activity.showLoading();
        BusinessApi.submitValidity(activity.storeId, activity.status, reason, new RequestCallback<ApiResponseData>() {
            @Override
            public boolean onResponse(ApiResponse<ApiResponseData> response) {
                activity.hideLoading();
                return true;
            }

            @Override
            public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
                ToastUtil.show("提交成功");
                activity.finish();
            }

            @Override
            public void onFailure(String url, String message, String code) {
                activity.hideLoading();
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
