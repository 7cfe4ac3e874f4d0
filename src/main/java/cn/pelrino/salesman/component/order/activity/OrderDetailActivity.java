/*
 * Shows one order's detail page. onCreate binds every view, reads the order id from the launching
 * intent, shows a loading state and asks OrderApi for the detail, handing the request an
 * OrderDetailLoadCallback built on this activity. Nearly every click handler then reads the
 * orderDetail field. The store and handle-info handlers skip when it is null, and the copy and
 * order-chat handlers catch exceptions. The remaining handlers assume the field is already filled.
 * Taps lead to other screens, to a chat session, or to the clipboard. The long-press popup and the
 * phone link text are built by showItemPopup and setLinkText.
 */
package cn.pelrino.salesman.component.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.base.BaseActivity;
import app.common.util.ToastUtil;
import core.app.main.module.im.manager.ChatRoomHelper;
import app.chat.room.ChatSessionInit;
import app.chat.model.OrderCardInfo;
import app.chat.model.RoomChatCheckResult;
import app.salesman.core.module.chat.params.ChatHistoryParams;
import app.salesman.core.module.order.activity.CallClickListener;
import app.salesman.core.module.order.activity.CancelClickListener;
import app.salesman.core.module.order.activity.ContactClickListener;
import app.salesman.core.module.order.activity.FirstChildLongClickListener;
import app.salesman.core.module.order.activity.FourthChildLongClickListener;
import app.salesman.core.module.order.activity.ItemPopupListener;
import app.salesman.core.module.order.activity.OrderDetailLoadCallback;
import app.salesman.core.module.order.activity.ReloadCallback;
import app.salesman.core.module.order.activity.ThirdChildLongClickListener;
import app.salesman.core.module.order.adapter.ProductAdapter;
import app.sales.core.component.order.api.OrderApi;
import app.salesman.core.module.order.model.OrderDetail;
import app.salesman.core.module.order.widget.ItemPopupWindow;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.FlowLayout;
import cn.pelrino.salesman.base.widgets.NoScrollListView;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.order.widget.OrderDetailGuideLayout;
import cn.pelrino.salesman.component.urgedelivery.activity.SpecUrgeDeliveryListActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util.AppUtils;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    public TextView infoText11;
    public TextView infoText12;
    public TextView infoText13;
    public TextView expandText;
    public LinearLayout expandLayout;
    public LinearLayout infoRow1;
    public TextView infoRowText1;
    public LinearLayout infoRow2;
    public TextView infoRowText2;
    public LinearLayout infoRow3;
    public TextView infoRowText3;
    public LinearLayout infoRow4;
    public TextView infoRowText4;
    public LinearLayout infoRow5;
    public TextView infoRowText5;
    public LinearLayout infoRow6;
    public TextView infoRowText6;
    public LinearLayout infoRow7;
    public TextView infoRowText7;
    public LinearLayout infoRow8;
    public TextView infoRowText8;
    public LinearLayout infoRow9;
    public TextView infoRowText9;
    public TextView infoText14;
    public TextView cancelText;
    public NoScrollListView productListView;
    public LinearLayout sectionLayout1;
    public YSBNavigationBar navigationBar;
    public View markerView1;
    public View markerView2;
    public View markerView3;
    public ConstraintLayout handleInfoLayout;
    public ConstraintLayout storeLayout;
    public TextView infoText1;
    public LinearLayout sectionLayout2;
    public LinearLayout callLayout;
    public LinearLayout orderChatLayout;
    public LinearLayout contactLayout;
    public LinearLayout chatLayout;
    public TextView infoText2;
    public LinearLayout sectionLayout3;
    public TextView copyText;
    public View markerView4;
    public TextView infoText3;
    public OrderDetailGuideLayout guideLayout;
    public TextView infoText4;
    public View hiddenView;
    public ImageView infoImage;
    public LinearLayout sectionLayout4;
    public TextView infoText5;
    public FlowLayout invoiceFlowLayout;
    public LinearLayout productInfoLayout;
    /**
     * Read from the "orderId" intent extra and 0 when the extra is absent. It is used only for the
     * detail request.
     */
    public int orderId;
    public TextView infoText6;
    /**
     * Source for every handler and for buildOrderMsg. Nothing in this class assigns it.
     */
    public OrderDetail orderDetail;
    public TextView infoText7;
    public TextView infoText8;
    public ProductAdapter productAdapter;
    public TextView infoText9;
    public RoomChatCheckResult roomChatCheckResult;
    public TextView infoText10;
    /**
     * False means the expandLayout section is hidden. The expandText click handler flips it.
     */
    public boolean expanded = false;

    /**
     * Static so other classes can build the order card from an activity. It copies the same five
     * values that the orderChatLayout handler sets inline and passes the order time through
     * AppUtils.formatDateTime. It throws if orderDetail is still null.
     */
    public static OrderCardInfo buildOrderMsg(OrderDetailActivity orderDetailActivity) {
        OrderCardInfo orderCardInfo = new OrderCardInfo();
        OrderDetail detail = orderDetailActivity.orderDetail;
        orderCardInfo.orderId = detail.orderId;
        orderCardInfo.orderTime = AppUtils.formatDateTime(detail.orderTimeStr);
        OrderDetail sameDetail = orderDetailActivity.orderDetail;
        orderCardInfo.storeName = sameDetail.storeTitle;
        orderCardInfo.totalCost = sameDetail.totalCost;
        orderCardInfo.orderSn = sameDetail.orderSn;
        return orderCardInfo;
    }

    /**
     * Puts the id under "order_id", which differs from the "orderId" key this file uses for the
     * other activities.
     */
    public void onUrgeClick(View view) {
        int orderId = this.orderDetail.orderId;
        Intent intent = new Intent(this, SpecUrgeDeliveryListActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Paired with endTraceActivity at the end of onCreate, so the trace covers the whole
        // screen setup.
        ActivityInfo.startTraceActivity(OrderDetailActivity.class.getName());
        super.onCreate(bundle);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_order_detail);
        this.navigationBar = findViewById(R.id.order_detail_navigation_bar);
        this.infoText1 = findViewById(R.id.order_detail_info_text1);
        this.callLayout = findViewById(R.id.order_detail_call_layout);
        this.contactLayout = findViewById(R.id.order_detail_contact_layout);
        this.infoText2 = findViewById(R.id.order_detail_info_text2);
        this.copyText = findViewById(R.id.order_detail_copy_text);
        this.infoText3 = findViewById(R.id.order_detail_info_text3);
        this.infoText4 = findViewById(R.id.order_detail_info_text4);
        this.infoImage = findViewById(R.id.order_detail_info_image);
        this.infoText5 = findViewById(R.id.order_detail_info_text5);
        this.productInfoLayout = findViewById(R.id.order_detail_product_info_layout);
        this.infoText6 = findViewById(R.id.order_detail_info_text6);
        this.infoText7 = findViewById(R.id.order_detail_info_text7);
        this.infoText8 = findViewById(R.id.order_detail_info_text8);
        this.infoText9 = findViewById(R.id.order_detail_info_text9);
        this.infoText10 = findViewById(R.id.order_detail_info_text10);
        this.infoText11 = findViewById(R.id.order_detail_info_text11);
        this.infoText12 = findViewById(R.id.order_detail_info_text12);
        this.infoText13 = findViewById(R.id.order_detail_info_text13);
        this.expandText = findViewById(R.id.order_detail_expand_text);
        this.expandLayout = findViewById(R.id.order_detail_expand_layout);
        this.infoRow1 = findViewById(R.id.order_detail_info_row1);
        this.infoRowText1 = findViewById(R.id.order_detail_info_row_text1);
        this.infoRow2 = findViewById(R.id.order_detail_info_row2);
        this.infoRowText2 = findViewById(R.id.order_detail_info_row_text2);
        this.infoRow3 = findViewById(R.id.order_detail_info_row3);
        this.infoRowText3 = findViewById(R.id.order_detail_info_row_text3);
        this.infoRow4 = findViewById(R.id.order_detail_info_row4);
        this.infoRowText4 = findViewById(R.id.order_detail_info_row_text4);
        this.infoRow5 = findViewById(R.id.order_detail_info_row5);
        this.infoRowText5 = findViewById(R.id.order_detail_info_row_text5);
        this.infoRow6 = findViewById(R.id.order_detail_info_row6);
        this.infoRowText6 = findViewById(R.id.order_detail_info_row_text6);
        this.infoRow7 = findViewById(R.id.order_detail_info_row7);
        this.infoRowText7 = findViewById(R.id.order_detail_info_row_text7);
        this.infoRow8 = findViewById(R.id.order_detail_info_row8);
        this.infoRowText8 = findViewById(R.id.order_detail_info_row_text8);
        this.infoRow9 = findViewById(R.id.order_detail_info_row9);
        this.infoRowText9 = findViewById(R.id.order_detail_info_row_text9);
        this.infoText14 = findViewById(R.id.order_detail_info_text14);
        this.cancelText = findViewById(R.id.order_detail_cancel_text);
        this.productListView = findViewById(R.id.order_detail_product_list_view);
        this.sectionLayout1 = findViewById(R.id.order_detail_section_layout1);
        this.markerView1 = findViewById(R.id.order_detail_marker_view1);
        this.markerView2 = findViewById(R.id.order_detail_marker_view2);
        this.markerView3 = findViewById(R.id.order_detail_marker_view3);
        this.handleInfoLayout = findViewById(R.id.order_detail_handle_info_layout);
        this.storeLayout = findViewById(R.id.order_detail_store_layout);
        this.sectionLayout2 = findViewById(R.id.order_detail_section_layout2);
        this.orderChatLayout = findViewById(R.id.order_detail_order_chat_layout);
        this.chatLayout = findViewById(R.id.order_detail_chat_layout);
        this.sectionLayout3 = findViewById(R.id.order_detail_section_layout3);
        this.markerView4 = findViewById(R.id.order_detail_marker_view4);
        this.guideLayout = findViewById(R.id.order_detail_guide_layout);
        this.hiddenView = findViewById(R.id.order_detail_hidden_view);
        this.sectionLayout4 = findViewById(R.id.order_detail_section_layout4);
        this.invoiceFlowLayout = findViewById(R.id.order_detail_invoice_flow_layout);
        // 8 is View.GONE. The hidden view and the chat entry start out removed from the layout.
        this.hiddenView.setVisibility(8);
        this.chatLayout.setVisibility(8);
        this.navigationBar.setStyle(1);
        this.navigationBar.setTitle("\u8ba2\u5355\u8be6\u60c5");
        // The adapter is created before the list is bound and before any detail arrives, so the
        // list starts empty.
        ProductAdapter productAdapter = this.productAdapter = new ProductAdapter(this);
        this.productListView.setAdapter(productAdapter);
        this.orderId = getIntent().getIntExtra("orderId", 0);
        getIntent().getIntExtra("providerId", 0);
        // The loading state goes up before the asynchronous request, so the page is not shown half
        // filled.
        showLoading();
        OrderApi.getOrderDetail(this.orderId, new OrderDetailLoadCallback(this));
        // Each tap swaps visibility (0 is View.VISIBLE, 8 is View.GONE), the label and the
        // trailing icon. The branch reads expanded before it is flipped at the end.
        this.expandText.setOnClickListener(view -> {
            int iconRes;
            if (!this.expanded) {
                this.expandLayout.setVisibility(0);
                this.expandText.setText("\u6536\u8d77");
                iconRes = R.drawable.ic_order_detail_collapse;
            } else {
                this.expandLayout.setVisibility(8);
                this.expandText.setText("\u5c55\u5f00");
                iconRes = R.drawable.ic_order_detail_expand;
            }
            Drawable drawable = getDrawable(iconRes);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.expandText.setCompoundDrawables(null, null, drawable, null);
            this.expanded ^= true;
        });
        this.storeLayout.setOnClickListener(view -> {
            OrderDetail detail = this.orderDetail;
            if (detail != null) {
                AppUtils.openStoreDetail(this, detail.drugstoreBranchId);
            }
        });
        // Joins five labelled lines with newlines: id, store, orderer name/phone, formatted total
        // with the currency symbol, and provider. If totalCost is null or not numeric, parseDouble
        // throws, nothing is copied and no toast shows.
        this.copyText.setOnClickListener(view -> {
            try {
                String orderIdLine = "\u8ba2\u5355ID\uff1a" + this.orderDetail.orderId;
                String storeLine = "\u836f\u5e97\uff1a" + this.orderDetail.storeTitle;
                String orderUserLine = "\u4e0b\u5355\uff1a" + this.orderDetail.orderUserName + "/" + this.orderDetail.orderUserPhone;
                String totalCostLine = "\u603b\u989d\uff1a" + getResources().getString(R.string.symbol_rmb) + app.util.AppUtils.formatPreciseMoney(Double.parseDouble(this.orderDetail.totalCost));
                String providerLine = "\u5546\u5bb6\uff1a" + this.orderDetail.providerName;
                // The success toast shows only when copyToClipboard reports true.
                if (AppUtils.copyToClipboard(this, orderIdLine + "\n" + storeLine + "\n" + orderUserLine + "\n" + totalCostLine + "\n" + providerLine)) {
                    ToastUtil.show("\u590d\u5236\u6210\u529f");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Passes "orderId", the key OrderHandleInfoActivity reads, so the id reaches both of its
        // fragments.
        this.handleInfoLayout.setOnClickListener(view -> {
            OrderDetail detail = this.orderDetail;
            if (detail != null) {
                int orderId = detail.orderId;
                Intent intent = new Intent(this, OrderHandleInfoActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        // Opens the provider chat with a send-order dialog and an order card filled the same way
        // as buildOrderMsg. The provider id is turned into a string by concatenating it with an
        // empty string.
        this.orderChatLayout.setOnClickListener(view -> {
            try {
                ChatHistoryParams chatHistoryParams = new ChatHistoryParams();
                chatHistoryParams.setProviderId("" + this.orderDetail.providerId);
                chatHistoryParams.setNeedShowSendOrderDialog(true);
                OrderCardInfo orderCardInfo = new OrderCardInfo();
                orderCardInfo.orderId = this.orderDetail.orderId;
                orderCardInfo.orderTime = AppUtils.formatDateTime(this.orderDetail.orderTimeStr);
                orderCardInfo.storeName = this.orderDetail.storeTitle;
                orderCardInfo.totalCost = this.orderDetail.totalCost;
                orderCardInfo.orderSn = this.orderDetail.orderSn;
                chatHistoryParams.setOrderMsg(orderCardInfo);
                ChatRoomHelper.open(this, chatHistoryParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // chatLayout starts out GONE, so this runs only if it is made visible elsewhere. The
        // loading state stays until ReloadCallback is invoked. The handler assumes orderDetail is
        // loaded.
        this.chatLayout.setOnClickListener(view -> {
            showLoading();
            OrderDetail detail = this.orderDetail;
            ChatSessionInit.INSTANCE.startSession(detail.userId, detail.drugstoreBranchId, detail.providerId, new ReloadCallback(this));
        });
        this.cancelText.setOnClickListener(new CancelClickListener(this));
        ((TextView) this.productInfoLayout.getChildAt(0)).setOnLongClickListener(new FirstChildLongClickListener(this));
        ((TextView) this.productInfoLayout.getChildAt(3)).setOnLongClickListener(new ThirdChildLongClickListener(this));
        ((TextView) this.productInfoLayout.getChildAt(4)).setOnLongClickListener(new FourthChildLongClickListener(this));
        this.callLayout.setOnClickListener(new CallClickListener(this));
        this.contactLayout.setOnClickListener(new ContactClickListener(this));
        // Closes the trace opened at the top of onCreate.
        ActivityInfo.endTraceActivity(OrderDetailActivity.class.getName());
    }

    // Shows the popup horizontally centred on the anchor view, just above it
    public void showItemPopup(List list, View view) {
        // Each call builds a new popup for the given item list.
        ItemPopupWindow itemPopupWindow = new ItemPopupWindow(this, list);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        View contentView = itemPopupWindow.contentView;
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the content reports its natural size before the
        // popup is placed.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredWidth = contentView.getMeasuredWidth();
        View measuredView = itemPopupWindow.contentView;
        measuredView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // Example: a content height of 120 px with 18 dp becoming 54 px gives offsetY = 66. With
        // the anchor top at y = 900, the popup runs from 834 to 954.
        int offsetY = measuredView.getMeasuredHeight() - app.util2.Utils.dpToPx(itemPopupWindow.context, 18);
        // Gravity 0 means the x and y values are screen coordinates. The left edge is the anchor's
        // centre x minus half the popup width, so the popup is centred on the anchor.
        // For example, an anchor at x=300 and 100 wide with a 200-wide popup gives x=250. The popup's bottom
        // sits below the anchor's top by the amount subtracted in offsetY.
        itemPopupWindow.showAtLocation(view, 0, location[0] + view.getWidth() / 2 - measuredWidth / 2, location[1] - offsetY);
        // The item listener is attached after the popup is already showing.
        ItemPopupListener itemPopupListener = new ItemPopupListener(this);
        itemPopupWindow.onItemListener = itemPopupListener;
    }

    // The first three characters form the label, the phone number at the end is clickable
    public final void setLinkText(TextView view, String text, String phone) {
        try {
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString string = new SpannableString(text);
            ClickableSpan phoneSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppUtils.dialPhone(OrderDetailActivity.this, phone);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(Color.parseColor("#0080fe"));
                    textPaint.setUnderlineText(false);
                }
            };
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. For text "Tel 12345" with phone "12345": 0–3
            // gets the hint colour, 3–4 the main colour, and 4–9 the clickable blue span. If phone
            // is missing, indexOf returns -1, setSpan throws, the catch swallows it and the text
            // stays unchanged. The span boundaries use the first occurrence of phone.
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_hint)), 0, 3, 33);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_main)), 3, text.indexOf(phone), 33);
            string.setSpan(phoneSpan, text.indexOf(phone), text.length(), 33);
            view.setText(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBranchClick(View view) {
        // Opens the store's basic info for the order's drugstore branch, unlike the storeLayout
        // handler, which opens the store detail.
        AppUtils.openStoreBasicInfo(this, this.orderDetail.drugstoreBranchId);
    }

    public void onAlertClick(View view) {
        // onAlertClick and onRemindClick do the same thing.
        AppUtils.openUrgeDelivery(this, this.orderDetail.orderId);
    }

    public void onRemindClick(View view) {
        AppUtils.openUrgeDelivery(this, this.orderDetail.orderId);
    }

    public void onCopyOrderClick(View view) {
        // The order id is passed as a string inside the copy URL, which opens in a web view that
        // carries the token.
        AppUtils.openWebViewWithToken(this, AppUtils.orderCopyUrl("" + this.orderDetail.orderId));
    }

    public void onShareClick(View view) {
        AppUtils.shareOrder(this, this.orderDetail.orderId);
    }

    public void onInvoiceClick(View view) {
        // The tapped view's position in invoiceFlowLayout selects the invList entry, so the
        // children must be in invList order. The saved file name uses the order id and the 1-based
        // invoice number, so index 0 becomes invoice 1.
        int indexOfChild = this.invoiceFlowLayout.indexOfChild(view);
        AppUtils.openPdfUrl(this, this.orderDetail.invList.get(indexOfChild).pdfUrl,
                String.format("\u8ba2\u5355\u53f7%d-\u53d1\u7968%d.pdf", Integer.valueOf(this.orderDetail.orderId),
                Integer.valueOf(indexOfChild + 1)));
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }
}
