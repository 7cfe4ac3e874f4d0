package lib.client.app.module.storeaudit.widget;

import java.util.List;

import app.common.util.ToastUtil;
import app.event.EventBusHelper;
import app.salesman.core.component.storeaudit.event.StoreAuditRefreshEvent;
import cn.pelrino.salesman.component.storeaudit.widget.StoreAuditRecyclerView;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The answer to 通过 (Approve) of a store close application: the message is shown and, on success,
 * the audit lists reload.
 */
public class ApproveCallback implements RequestCallback<ApiResponseData> {

    public final StoreAuditRecyclerView.AuditAdapter adapter;

    public ApproveCallback(StoreAuditRecyclerView.AuditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        ToastUtil.show(message);
        EventBusHelper.post(new StoreAuditRefreshEvent());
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
