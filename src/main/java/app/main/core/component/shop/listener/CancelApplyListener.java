package app.main.core.component.shop.listener;

import java.util.List;

import app.common.util.ToastUtil;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.CancleBusinessScopeSubmitActivity;

/**
 * The cancel request's answer: the loading ends; on success the screen closes, a failure shows its
 * message.
 */
public class CancelApplyListener implements RequestCallback<ApiResponseData> {

    private final CancleBusinessScopeSubmitActivity activity;

    public CancelApplyListener(CancleBusinessScopeSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        ToastUtil.show("已取消申请");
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
}
