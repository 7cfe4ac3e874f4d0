package app.core.salesman.module.sign.callback;

import app.common.util.ToastUtil;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import framework.model.ApiResponseData;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The check of the store's provider type before the sign-in: passed, the sign-in is submitted;
 * refused, the loading view goes and the reason is told.
 */
public class ProviderTypeCallback implements RequestCallback<ApiResponseData> {

    private final SignInActivity activity;

    public ProviderTypeCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        SignInActivity.submitSignIn(activity);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoadingView();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
