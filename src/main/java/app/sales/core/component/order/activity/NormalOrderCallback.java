package app.sales.core.component.order.activity;

import app.common.util.ToastUtil;
import app.sales.core.component.order.model.UnusualOrderDetail;
import cn.pelrino.salesman.component.order.activity.UnusualOrderDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The pending order's detail has come: the screen's list shows its drugs.
 */
public class NormalOrderCallback implements RequestCallback<UnusualOrderDetail> {

    private final UnusualOrderDetailActivity activity;

    public NormalOrderCallback(UnusualOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<UnusualOrderDetail> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, UnusualOrderDetail data, List<UnusualOrderDetail> list, String message, String code) {
        activity.adapter.A.clear();
        if (data != null && data.drugList != null) {
            activity.adapter.A.addAll(data.drugList);
        }
        activity.adapter.notifyDataSetChanged();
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
