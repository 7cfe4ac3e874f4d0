package app.core.shared.feature.aftersale.callback;

import app.common.util.ToastUtil;
import app.core.shared.feature.aftersale.model.ComplainDetailInfo;
import cn.pelrino.salesman.component.aftersale.activity.ComplainDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The complaint detail has come: the screen shows its order, and its contact button opens the chat
 * with the provider, offering to send the order.
 */
public class ComplainDetailCallback implements RequestCallback<ComplainDetailInfo> {

    private final ComplainDetailActivity activity;

    public ComplainDetailCallback(ComplainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ComplainDetailInfo> response) {
        activity.showLoadSuccess();
        return true;
    }

    @Override
    public void onSuccess(String url, ComplainDetailInfo info, List<ComplainDetailInfo> list, String message, String code) {
        if (info == null) {
            return;
        }
        activity.orderIdText.setText("订单ID：" + info.orderId);
        activity.orderSnText.setText(info.orderSn);
        activity.dateText.setText(info.orderTime);
        activity.amountText.setText(info.orderCash);
        activity.storeNameText.setText(info.storeName);
        activity.contactText.setOnClickListener(v -> activity.showSendOrderDialog(info, v));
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
