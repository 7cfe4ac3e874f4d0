package lib.client.app.module.storeaudit.widget;

import java.util.List;

import app.common.util.ToastUtil;
import app.event.EventBusHelper;
import app.salesman.core.component.storeaudit.event.StoreAuditRefreshEvent;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The answer to an audit decision (approve or reject): the message is shown and, on success, the
 * audit lists reload (the store close lists, unless a subclass names another refresh event).
 */
public class AuditDecisionCallback implements RequestCallback<ApiResponseData> {

    /** The event that makes the lists of this audit reload. */
    protected Object refreshEvent() {
        return new StoreAuditRefreshEvent();
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        ToastUtil.show(message);
        EventBusHelper.post(refreshEvent());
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
