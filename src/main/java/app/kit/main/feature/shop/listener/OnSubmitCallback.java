/*
 * Request callback for the step that starts the audit task. Success does not end loading; it calls
 * the screen's static submitCertificates to send the edited certificates. Failure or error hides
 * the loading view and toasts the message.
 */
package app.kit.main.feature.shop.listener;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.CertCoreActivity;

import framework.model.ApiResponseData;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The core certificates' audit task was started: the edited certificates are sent; a failure
 * shows its message.
 */
public class OnSubmitCallback implements RequestCallback<ApiResponseData> {

    private final CertCoreActivity activity;

    public OnSubmitCallback(CertCoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        // Unlike the failure paths, this one leaves loading shown, so the loading view stays up
        // into the certificate send.
        CertCoreActivity.submitCertificates(activity);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoadingView();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoadingView();
        ToastUtil.show(message);
    }
}
