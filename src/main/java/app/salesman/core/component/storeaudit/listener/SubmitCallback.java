/*
 * Handles the server's answer to a store close or reopen application: the answer's message is
 * shown as a toast, and only a successful answer closes the form's activity.
 */
package app.salesman.core.component.storeaudit.listener;

import java.util.List;

import app.common.util.ToastUtil;
import app.ui.base.BaseActivity;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The answer to a store application (close or reopen): the message is shown; sent, the form closes.
 */
public class SubmitCallback implements RequestCallback<ApiResponseData> {

    private final BaseActivity activity;

    public SubmitCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        // The loading view is hidden here and in onError; onSuccess and onFailure do not hide it
        // themselves.
        activity.hideLoadingView();
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        ToastUtil.show(message);
        // Finishing the activity ends the form once sent; after a failure it stays open with its
        // input.
        activity.finish();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoadingView();
        ToastUtil.show(message);
    }
}
