/*
 * Handles the answer to an appeal submission. onResponse hides the loading view and returns true.
 * Success shows a tip, posts a PlatformInRefreshEvent and finishes the activity. A failure only
 * shows the server's message.
 */
package app.core.modules.feature.platformin.listener;

import app.common.util.ToastUtil;
import app.event.EventBusHelper;
import app.salesman.core.module.platformin.event.PlatformInRefreshEvent;
import app.salesman.core.module.platformin.model.PlatformInDetailModel;

import cn.pelrino.salesman.component.platformin.activity.PlatformInApplyActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The appeal was submitted: the appeal screens load again and this one closes.
 */
public class SubmitCallback implements RequestCallback<PlatformInDetailModel> {

    private final PlatformInApplyActivity activity;

    public SubmitCallback(PlatformInApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<PlatformInDetailModel> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    public void onSuccess(String url, PlatformInDetailModel data, List<PlatformInDetailModel> list, String message, String code) {
        ToastUtil.show("提交成功");
        EventBusHelper.post(new PlatformInRefreshEvent());
        activity.finish();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        // The screen stays open on failure, so the user can correct the appeal and submit it
        // again.
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
