/*
 * Turns the reply to the store grade check into a yes or no for the listener the caller gives. A
 * success counts as passed, whatever its payload. A failure or error shows its message as a toast
 * and counts as not passed. Each outcome hides the store detail's loading before the listener
 * runs.
 */
package salesman.app.main.component.shop.grade.request;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import framework.model.ApiResponseData;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store grade check's answer: passed or not goes to the result listener; a failure shows its
 * message.
 */
public class GradeCheckCallback implements RequestCallback<ApiResponseData> {

    private final int storeId;
    private final StoreDetailActivity activity;
    private final GradeChecker.OnResultListener listener;

    public GradeCheckCallback(int storeId, StoreDetailActivity activity, GradeChecker.OnResultListener listener) {
        this.storeId = storeId;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        activity.hideLoading();
        listener.onResult(true);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoading();
        ToastUtil.show(message);
        listener.onResult(false);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        ToastUtil.show(message);
        listener.onResult(false);
    }
}
