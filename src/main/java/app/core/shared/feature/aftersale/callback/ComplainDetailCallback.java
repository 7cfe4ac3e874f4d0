package app.core.shared.feature.aftersale.callback;

import android.widget.TextView;

import app.chat.room.ChatSessionInit;
import app.common.util.ToastUtil;
import app.core.shared.feature.aftersale.model.ComplainDetailInfo;
import cn.pelrino.salesman.component.aftersale.activity.ComplainDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The complaint detail has come: the screen shows the complaint and its order, its buttons confirm
 * the complaint and check the customer's group chat, and its contact button opens the chat with
 * the provider, offering to send the order.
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
        activity.statusText.setText(info.opStatusName);
        activity.amountText.setText("订单金额：¥" + info.orderCash);
        activity.dateText.setText("投诉时间：" + info.ctime);
        activity.storeNameText.setText(info.storeName);
        activity.orderIdText.setText("订单ID：" + info.orderId);
        activity.orderSnText.setText("订单编号：" + info.orderSn);
        activity.phoneText.setText("联系电话：" + text(info.phone));
        activity.addressText.setText("收货地址：" + text(info.address));
        activity.remarkText.setText("投诉说明：" + text(info.remark));
        activity.itemsLayout.removeAllViews();
        if (info.items != null) {
            for (ComplainDetailInfo.Item item : info.items) {
                TextView row = new TextView(activity);
                row.setText(item.drugName + " x " + item.amount);
                activity.itemsLayout.addView(row);
            }
        }
        activity.totalCostText.setText("下单时间：" + info.orderTime);
        activity.refundText.setText("订单状态：" + text(info.orderStatusName));
        activity.deliveryText.setText("商家：" + text(info.providerName));
        activity.reasonText.setText("投诉类型：" + text(info.msgTypeName));
        activity.priceText.setText("处理时间：" + text(info.mtime));
        // the button row's first two: confirming the complaint, and the check of the customer's
        // group chat (whose entry, hiddenText, then shows and starts the chat)
        activity.buttonLayout.getChildAt(0).setOnClickListener(v -> activity.confirmComplaint(info, v));
        activity.buttonLayout.getChildAt(1).setOnClickListener(v -> activity.handleCustomerAction(info, v));
        activity.contactText.setOnClickListener(v -> activity.showSendOrderDialog(info, v));
        activity.hiddenText.setOnClickListener(v -> ChatSessionInit.INSTANCE.startSession(Integer.parseInt(info.orderUid),
                info.drugstoreBranchId, info.providerId, new ComplainChatCheckCallback(activity, info)));
    }

    private static String text(String value) {
        return value != null ? value : "";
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
