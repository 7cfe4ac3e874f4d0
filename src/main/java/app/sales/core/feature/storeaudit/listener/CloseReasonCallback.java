/*
 * Receives the close reasons and puts them into the form's reasons list, which ReasonClickListener
 * later reads. Failures only show the server's message.
 */
package app.sales.core.feature.storeaudit.listener;

import java.util.List;

import app.common.util.ToastUtil;
import app.sales.core.data.model.CloseReasonItem;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The close reasons of the config center: the close-store form offers them.
 */
public class CloseReasonCallback implements RequestCallback<CloseReasonItem> {

    private final ApplyCloseStoreActivity activity;

    public CloseReasonCallback(ApplyCloseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CloseReasonItem> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, CloseReasonItem data, List<CloseReasonItem> list, String message, String code) {
        // Clearing first makes a repeated load replace the reasons instead of appending to them. A
        // list is preferred over a single item. If both are null the list stays empty, and the
        // reason picker then shows a toast instead of a dialog.
        activity.reasons.clear();
        if (list != null) {
            activity.reasons.addAll(list);
        } else if (data != null) {
            activity.reasons.add(data);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        // The reasons list is left as it was, so earlier reasons are still offered after a failed
        // reload.
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
