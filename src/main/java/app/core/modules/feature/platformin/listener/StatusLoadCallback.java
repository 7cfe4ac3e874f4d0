/*
 * Stores the server's goods status list on the apply screen. A failure shows its message as a
 * toast, and an error is dropped without a message.
 */
package app.core.modules.feature.platformin.listener;

import app.common.util.ToastUtil;
import app.core.modules.base.model.BusinessValidityItem;

import cn.pelrino.salesman.component.platformin.activity.PlatformInApplyActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The goods statuses came: the status row's picker offers them.
 */
public class StatusLoadCallback implements RequestCallback<BusinessValidityItem> {

    private final PlatformInApplyActivity activity;

    public StatusLoadCallback(PlatformInApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<BusinessValidityItem> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, BusinessValidityItem data, List<BusinessValidityItem> list, String message, String code) {
        // The single data item is ignored and only the list is kept; a later load replaces the
        // earlier list.
        activity.statusList = list;
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    /**
     * Unlike onFailure, nothing is shown here, and statusList keeps whatever it held before.
     */
    @Override
    public void onError(String message) {
    }
}
