/*
 * Receives OrderApi's order detail for the first load, after a cancel and after a group chat
 * starts. It writes the detail into the activity's public fields and views. It then starts the
 * room-chat check, whose RoomChatCheckCallback shows or hides the chat entry. The loading view is
 * closed in onResponse and again in onError.
 */
package app.salesman.core.module.order.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.chat.room.ChatSessionInit;
import app.common.util.ToastUtil;
import app.salesman.core.module.order.model.OrderDetail;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The order's detail has come (or the order as a cancel left it): the screen keeps it (its
 * listeners read it), shows its number, status, time, store, buyer, amounts, provider, the extra
 * rows that have a value, its products and invoices, and asks whether its group chat can be had.
 */
public class OrderDetailLoadCallback implements RequestCallback<OrderDetail> {

    private final OrderDetailActivity activity;

    public OrderDetailLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<OrderDetail> response) {
        // The loading view ends as soon as any response arrives, before success or failure is
        // handled.
        activity.showLoadSuccess();
        return true;
    }

    @Override
    public void onSuccess(String url, OrderDetail detail, List<OrderDetail> list, String message, String code) {
        // A null detail leaves the screen and the previously kept orderDetail as they were.
        if (detail == null) {
            return;
        }
        // Stored first, so the call, cancel and contact listeners act on this order from now on.
        activity.orderDetail = detail;
        activity.productAdapter.setProducts(detail.productList);
        OrderDetailActivity a = activity;
        a.infoText1.setText(detail.statusName);
        a.infoText2.setText("订单编号：" + detail.orderSn);
        a.infoText3.setText("下单时间：" + detail.orderTimeStr);
        a.infoText4.setText(detail.storeTitle);
        a.infoText5.setText("下单人：" + detail.orderUserName + " " + detail.orderUserPhone);
        if (!TextUtils.isEmpty(detail.orderUserPhone)) {
            // Only the phone part of the buyer line becomes a link, and only when there is a
            // phone.
            a.setLinkText(a.infoText5, a.infoText5.getText().toString(), detail.orderUserPhone);
        }
        a.infoText6.setText("订单ID：" + detail.orderId);
        a.infoText7.setText("商家：" + detail.providerName);
        a.infoText8.setText("采购顾问：" + value(detail.salesName));
        a.infoText9.setText("订单总额：¥" + detail.totalCost);
        // When payCost is null the total stands in: payCost null and totalCost "120" shows 120 as
        // paid.
        a.infoText10.setText("实付金额：¥" + value(detail.payCost != null ? detail.payCost : detail.totalCost));
        // kinds counts product entries and count sums their amounts. For example, amounts 3 and 2
        // give 2 kinds and 5 items.
        int kinds = detail.productList != null ? detail.productList.size() : 0;
        int count = 0;
        for (int i = 0; i < kinds; i++) {
            count += detail.productList.get(i).amount;
        }
        a.infoText11.setText("商品：" + kinds + "种 共" + count + "件");
        a.infoText12.setText("运费：¥" + value(detail.freight));
        a.infoText13.setText("优惠：¥" + value(detail.discount));
        // Label and value pairs matched by index to rowViews and rowTexts, so all three arrays
        // must keep the same length and order. The account row gets null when userId is 0 or less,
        // which hides it.
        String[][] rows = {{"支付方式：", detail.payTypeName}, {"支付时间：", detail.payTimeStr},
                {"收货人：", detail.receiverName}, {"收货电话：", detail.receiverPhone},
                {"收货地址：", detail.receiverAddress}, {"发票类型：", detail.invoiceTypeName},
                {"订单备注：", detail.remark}, {"商家全称：", detail.providerOfficialName},
                {"下单账号：", detail.userId > 0 ? "" + detail.userId : null}};
        View[] rowViews = {a.infoRow1, a.infoRow2, a.infoRow3, a.infoRow4, a.infoRow5, a.infoRow6, a.infoRow7, a.infoRow8, a.infoRow9};
        TextView[] rowTexts = {a.infoRowText1, a.infoRowText2, a.infoRowText3, a.infoRowText4, a.infoRowText5,
                a.infoRowText6, a.infoRowText7, a.infoRowText8, a.infoRowText9};
        for (int i = 0; i < rows.length; i++) {
            // A null or empty value hides the row; its text is still set, so a hidden row holds
            // only its label.
            rowViews[i].setVisibility(TextUtils.isEmpty(rows[i][1]) ? View.GONE : View.VISIBLE);
            rowTexts[i].setText(rows[i][0] + value(rows[i][1]));
        }
        // the invoices: a chip each, which opens its file (onInvoiceClick reads its position)
        int invoices = detail.invList != null ? detail.invList.size() : 0;
        a.sectionLayout4.setVisibility(invoices > 0 ? View.VISIBLE : View.GONE);
        a.infoText14.setText("发票（" + invoices + "）");
        // Cleared first so that a reload does not duplicate the chips.
        a.invoiceFlowLayout.removeAllViews();
        for (int i = 0; i < invoices; i++) {
            TextView chip = new TextView(a);
            chip.setText("发票" + (i + 1));
            // setPadding takes raw pixels, not dp.
            chip.setPadding(12, 6, 12, 6);
            chip.setOnClickListener(a::onInvoiceClick);
            a.invoiceFlowLayout.addView(chip);
        }
        // a cancelled order (status 3) can't be cancelled again
        a.cancelText.setVisibility(detail.status == 3 ? View.GONE : View.VISIBLE);
        // Started last, using the ids of the detail just kept.
        ChatSessionInit.INSTANCE.checkRoomChat(detail.userId, detail.drugstoreBranchId, detail.providerId, new RoomChatCheckCallback(a));
    }

    /**
     * Maps null to an empty string so that labels are not followed by "null".
     */
    private static String value(String text) {
        return text != null ? text : "";
    }

    @Override
    public void onFailure(String url, String message, String code) {
        // Only a toast: unlike onError, it does not call showLoadSuccess itself.
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.showLoadSuccess();
        ToastUtil.show(message);
    }
}
