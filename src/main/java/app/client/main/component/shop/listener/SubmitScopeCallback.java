package app.client.main.component.shop.listener;

import java.util.List;

import app.common.util.ToastUtil;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import app.ui.base.BaseActivity;

/**
 * The business scope submit's answer (also the business validity edit's): the loading ends; on
 * success the screen says so and closes, a failure shows its message. CancelApplyListener says
 * another success text.
 */
public class SubmitScopeCallback implements RequestCallback<ApiResponseData> {

    private final BaseActivity activity;
    private final String successText;

    public SubmitScopeCallback(BaseActivity activity) {
        this(activity, "提交成功");
    }

    protected SubmitScopeCallback(BaseActivity activity, String successText) {
        this.activity = activity;
        this.successText = successText;
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        ToastUtil.show(successText);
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
