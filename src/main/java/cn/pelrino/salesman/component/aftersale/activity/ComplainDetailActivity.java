/*
 * Shows one complaint record, fetched by the integer Intent extra "ID", and offers three action
 * methods on it. onCreate binds the views into public fields, hides one text view, sets the title
 * and requests the detail with a ComplainDetailCallback built with this activity.
 * showSendOrderDialog opens a chat room carrying an order card. confirmComplaint shows loading and
 * requests the order's info. handleCustomerAction shows loading and checks for a room chat, then
 * continues in ComplainChatCheckCallback. buildOrderMsg is a static helper that builds the same
 * kind of order card.
 */
package cn.pelrino.salesman.component.aftersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ui.base.BaseActivity;
import app.core.shared.feature.aftersale.api.AfterSaleApi;
import app.core.shared.feature.aftersale.callback.ComplainChatCheckCallback;
import app.core.shared.feature.aftersale.callback.ComplainConfirmCallback;
import app.core.shared.feature.aftersale.callback.ComplainDetailCallback;
import app.core.shared.feature.aftersale.model.ComplainDetailInfo;
import core.app.main.module.im.manager.ChatRoomHelper;
import app.chat.room.ChatSessionInit;
import app.chat.model.OrderCardInfo;
import app.chat.model.RoomChatCheckResult;
import app.salesman.core.module.chat.params.ChatHistoryParams;
import app.sales.core.component.order.api.OrderApi;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.taobao.accs.R;

import app.util.AppUtils;

public class ComplainDetailActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public NestedScrollView scrollView;
    public TextView statusText;
    public TextView amountText;
    public TextView dateText;
    public TextView storeNameText;
    public TextView orderIdText;
    public TextView phoneText;
    public TextView addressText;
    public TextView remarkText;
    public TextView orderSnText;
    public LinearLayout itemsLayout;
    public TextView totalCostText;
    public TextView refundText;
    public TextView deliveryText;
    public TextView reasonText;
    public TextView priceText;
    public LinearLayout buttonLayout;
    public TextView contactText;
    public TextView hiddenText;
    public RoomChatCheckResult detailPresenter;
    /**
     * Stays 0 when the Intent has no extras or no "ID" key, because Bundle.getInt defaults to 0.
     * The detail request is then made with id 0.
     */
    public int detailId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(ComplainDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_complain_detail);
        Intent intent = this.getIntent();
        if(intent != null) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                this.detailId = extras.getInt("ID");
            }
        }

        this.navBar = this.findViewById(R.id.aftersale_detail_nav_bar);
        this.scrollView = this.findViewById(R.id.scrollView);
        this.statusText = (TextView)this.findViewById(R.id.aftersale_detail_status_text);
        this.amountText = (TextView)this.findViewById(R.id.aftersale_detail_amount_text);
        this.dateText = (TextView)this.findViewById(R.id.aftersale_detail_date_text);
        this.storeNameText = (TextView)this.findViewById(R.id.aftersale_detail_store_name_text);
        this.orderIdText = (TextView)this.findViewById(R.id.aftersale_detail_order_id_text);
        this.phoneText = (TextView)this.findViewById(R.id.aftersale_detail_phone_text);
        this.addressText = (TextView)this.findViewById(R.id.aftersale_detail_address_text);
        this.remarkText = (TextView)this.findViewById(R.id.aftersale_detail_remark_text);
        this.orderSnText = (TextView)this.findViewById(R.id.aftersale_detail_order_sn_text);
        this.itemsLayout = (LinearLayout)this.findViewById(R.id.aftersale_detail_items_layout);
        this.totalCostText = (TextView)this.findViewById(R.id.aftersale_detail_total_cost_text);
        this.refundText = (TextView)this.findViewById(R.id.aftersale_detail_refund_text);
        this.deliveryText = (TextView)this.findViewById(R.id.aftersale_detail_delivery_text);
        this.reasonText = (TextView)this.findViewById(R.id.aftersale_detail_reason_text);
        this.priceText = (TextView)this.findViewById(R.id.aftersale_detail_price_text);
        this.buttonLayout = (LinearLayout)this.findViewById(R.id.aftersale_detail_button_layout);
        this.contactText = (TextView)this.findViewById(R.id.aftersale_detail_contact_text);
        this.hiddenText = (TextView)this.findViewById(R.id.aftersale_detail_hidden_text);
        // 8 is View.GONE, so this view is hidden and takes no space in the layout.
        this.hiddenText.setVisibility(8);
        this.navBar.setTitle("投诉详情");

        // Sent only after all view fields are assigned, so the callback finds them set.
        AfterSaleApi.getComplainDetail(this.detailId, new ComplainDetailCallback(this));

        ActivityInfo.endTraceActivity(ComplainDetailActivity.class.getName());
    }

    /**
     * Builds chat parameters that carry the provider id, the send-order dialog flag and an order
     * card made from the complaint's order, then opens the chat room with them.
     */
    public void showSendOrderDialog(ComplainDetailInfo detailInfo, View v) {
        ChatHistoryParams orderMsg = new ChatHistoryParams();
        // String concatenation turns providerId into text, whatever its type; for example, 42
        // becomes "42".
        orderMsg.setProviderId(detailInfo.providerId + "");
        orderMsg.setNeedShowSendOrderDialog(true);
        OrderCardInfo orderCardInfo = new OrderCardInfo();
        orderCardInfo.orderId = detailInfo.orderId;
        orderCardInfo.orderTime = AppUtils.formatDateTime(detailInfo.orderTime);
        orderCardInfo.storeName = detailInfo.storeName;
        orderCardInfo.totalCost = detailInfo.orderCash;
        orderCardInfo.orderSn = detailInfo.orderSn;
        orderMsg.setOrderMsg(orderCardInfo);
        ChatRoomHelper.open(this, orderMsg);
    }

    public void confirmComplaint(ComplainDetailInfo detailInfo, View v) {
        showLoading();
        // Hiding the loading indicator shown above is left to ComplainConfirmCallback, since
        // nothing here does it. The callback receives both this activity and detailInfo.
        OrderApi.requestOrderInfo(detailInfo.orderId, 0, 3, new ComplainConfirmCallback(this, detailInfo));
    }

    public void handleCustomerAction(ComplainDetailInfo detailInfo, View v) {
        showLoading();
        // orderUid is parsed from a string. Integer.parseInt throws NumberFormatException when it
        // is null, is not a decimal integer, or falls outside int range, for example "12a" or
        // "3000000000".
        ChatSessionInit.INSTANCE.checkRoomChat(Integer.parseInt(detailInfo.orderUid), detailInfo.drugstoreBranchId, detailInfo.providerId, new ComplainChatCheckCallback(this, detailInfo));
    }

    /**
     * Returns a new OrderCardInfo filled with the same five fields, taken from detailInfo, that
     * showSendOrderDialog copies. The order time goes through AppUtils.formatDateTime.
     */
    public static OrderCardInfo buildOrderMsg(ComplainDetailActivity activity, ComplainDetailInfo detailInfo) {
        OrderCardInfo orderCardInfo = new OrderCardInfo();
        orderCardInfo.orderId = detailInfo.orderId;
        orderCardInfo.orderTime = AppUtils.formatDateTime(detailInfo.orderTime);
        orderCardInfo.storeName = detailInfo.storeName;
        orderCardInfo.totalCost = detailInfo.orderCash;
        orderCardInfo.orderSn = detailInfo.orderSn;
        return orderCardInfo;
    }
}
