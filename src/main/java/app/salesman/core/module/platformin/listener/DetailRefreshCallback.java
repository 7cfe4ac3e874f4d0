package app.salesman.core.module.platformin.listener;

import java.util.List;

import app.common.util.ToastUtil;
import app.salesman.core.module.platformin.model.PlatformInDetailModel;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.platformin.activity.PlatformInDetailActivity;

/**
 * The answer to creating an appeal from the detail screen: once it is made, the detail loads
 * again (its log and buttons change); a failure shows its message.
 */
public class DetailRefreshCallback implements RequestCallback<ApiResponseData> {

    private final PlatformInDetailActivity activity;
    private final PlatformInDetailModel model;

    public DetailRefreshCallback(PlatformInDetailActivity activity, PlatformInDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        activity.hideLoading();
        PlatformInDetailActivity.refreshDetail(activity);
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
