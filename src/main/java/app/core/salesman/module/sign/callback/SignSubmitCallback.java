package app.core.salesman.module.sign.callback;

import app.common.util.ToastUtil;
import app.core.salesman.module.sign.event.SignEvent;
import app.event.EventBusHelper;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import framework.model.ApiResponseData;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The answer to a store or business sign-in: done, the screen says so, tells the pages that wait for sign-ins
 * (SignEvent 12290, with the sign-in's parameters) and closes; refused, the reason is told.
 */
public class SignSubmitCallback implements RequestCallback<ApiResponseData> {

    private final SignInActivity activity;

    public SignSubmitCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        activity.hideLoadingView();
        ToastUtil.show("签到成功");
        EventBusHelper.post(new SignEvent(12290, activity.signInModel));
        activity.finish();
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
