/*
 * Handles the order-detail answer requested to confirm a complaint. Any answer first clears the
 * loading view in onResponse. A success then opens the send-order dialog for the complaint given
 * to the constructor. Failures toast the message, and errors clear the loading view themselves
 * before toasting.
 */
package app.core.shared.feature.aftersale.callback;

import app.common.util.ToastUtil;
import app.core.shared.feature.aftersale.model.ComplainDetailInfo;
import app.salesman.core.module.order.model.OrderDetail;
import cn.pelrino.salesman.component.aftersale.activity.ComplainDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The complained order's information has come for the confirmation: the chat with the provider
 * opens, offering to send the order.
 */
public class ComplainConfirmCallback implements RequestCallback<OrderDetail> {

    private final ComplainDetailActivity activity;
    private final ComplainDetailInfo detailInfo;

    public ComplainConfirmCallback(ComplainDetailActivity activity, ComplainDetailInfo detailInfo) {
        this.activity = activity;
        this.detailInfo = detailInfo;
    }

    @Override
    public boolean onResponse(ApiResponse<OrderDetail> response) {
        activity.showLoadSuccess();
        return true;
    }

    @Override
    public void onSuccess(String url, OrderDetail data, List<OrderDetail> list, String message, String code) {
        // The returned OrderDetail is not read. The dialog is built from detailInfo, with null for
        // the view, whereas the contact button in ComplainDetailCallback passes the tapped view.
        activity.showSendOrderDialog(detailInfo, null);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.showLoadSuccess();
        ToastUtil.show(message);
    }
}
