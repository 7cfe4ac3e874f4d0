/*
 * Handles the result of a sign-in search for a SignInSearchView. On success it opens the
 * StoreSignStatus sign-log URL in a web view; on failure it shows the error message as a toast.
 */
package app.home.popup;

import android.content.Context;

import app.home.model.StoreSignStatus;
import app.ui.base.BaseActivity;
import app.common.util.ToastUtil;
import app.util.AppUtils;

import cn.pelrino.salesman.component.home.widget.SignInSearchView;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

public class SignInSearchCallback implements RequestCallback {
    public final SignInSearchView searchView;

    @Override
    public boolean onResponse(ApiResponse response) {
        // Accepts every response without inspecting it.
        return true;
    }

    @Override
    public void onError(String response) {}

    @Override
    public void onFailure(String errorCode, String errorMessage, String enlargedImg) {
        // The view's context must be a BaseActivity, or the cast throws. A null context throws
        // NullPointerException before any toast is shown.
        BaseActivity currentActivity = (BaseActivity) searchView.getContext();
        if (currentActivity == null){
            throw new NullPointerException();
        }
        ToastUtil.show(errorMessage);
    }

    public SignInSearchCallback(SignInSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onSuccess(String resultMessage, Object resultEntity, List storeSignStatuses, String actionUrl, String enlargedImg) {
        // resultEntity must be a StoreSignStatus, or the cast throws.
        StoreSignStatus result = (StoreSignStatus) resultEntity;
        Context context = searchView.getContext();
        AppUtils.openWebViewWithToken(context, result.signLogUrl);
    }
}
