/*
 * Receives the complaint-choices request for the select-complaint screen. A non-null result is
 * stored as the screen's model, which the finance and process pickers read when tapped. Failures
 * and errors only show a toast with the given message.
 */
package app.main.core.component.blanknote.listener;

import app.common.util.ToastUtil;
import app.main.core.component.blanknote.model.ComplaintModel;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoSelectComplaintActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * Keeps the complaint choices the server sends on the select screen; a failure shows its message.
 */
public final class ComplaintRequestCallback implements RequestCallback<ComplaintModel> {
    public final BrareZoSelectComplaintActivity activity;

    public ComplaintRequestCallback(BrareZoSelectComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ComplaintModel> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ComplaintModel data, List<ComplaintModel> list, String message, String code) {
        // A null payload keeps any earlier model instead of clearing it.
        if (data != null) {
            activity.model = data;
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
