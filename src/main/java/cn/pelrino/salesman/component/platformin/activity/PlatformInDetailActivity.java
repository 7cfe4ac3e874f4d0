/*
 * Shows the detail of one appeal record. onCreate reads two integer ids from the launching
 * intent's extras and binds the views. loadDetail then fetches the record by applyId, and
 * fillDetail renders the result. While a request is in flight the scroll view is hidden and a
 * loading indicator is shown, and fillDetail makes the content visible again only for a non-null
 * model. Reloads come from a PlatformInRefreshEvent on EventBus or from the static refreshDetail
 * helper. The EventBus registration made in onCreate is released in onDestroy.
 */
package cn.pelrino.salesman.component.platformin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.common.util.ToastUtil;
import app.salesman.core.module.platformin.event.PlatformInRefreshEvent;
import app.salesman.core.module.platformin.listener.DetailAddressClickListener;
import app.salesman.core.module.platformin.listener.DetailCallClickListener;
import app.salesman.core.module.platformin.listener.DetailCopyClickListener;
import app.salesman.core.module.platformin.listener.DetailEditClickListener;
import app.salesman.core.module.platformin.listener.DetailOrderClickListener;
import app.salesman.core.module.platformin.listener.DetailOrderLongClickListener;
import app.salesman.core.module.platformin.listener.DetailReceiveClickListener;
import app.salesman.core.module.platformin.listener.DetailRefreshCallback;
import app.salesman.core.module.platformin.listener.DetailRevokeClickListener;
import app.salesman.core.module.platformin.model.PlatformInDetailModel;
import app.salesman.core.module.platformin.network.PlatformInHttpManager;
import app.salesman.core.module.platformin.widget.PlatformInApplyLogView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.ui.view.drawable.RoundedDrawable;
import app.util2.Utils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the bound views of the detail screen and the two ids taken from the intent.
 */
public class PlatformInDetailActivity extends BaseActivity {
    public YSBNavigationBar navigationBar;
    public NestedScrollView scrollView;
    public TextView orderIdView;
    public TextView storeNameView;
    public TextView salesManView;
    public TextView totalCostView;
    public TextView providerView;
    public TextView addTimeView;
    public TextView afterServiceTypeView;
    public TextView afterReasonView;
    public TextView goodStatusView;
    public TextView logisticNoView;
    public TextView orderStatusView;
    public LinearLayout applyLogContainer;
    public TextView applyButton;
    public TextView revokeApplyButton;
    /**
     * detailId is what the apply button passes to createApply, and applyId selects the record
     * getApplyDetail loads. Both stay 0 when the intent or its extras are missing.
     */
    public int detailId = 0;
    public int applyId = 0;

    // 收货信息相关视图
    public ConstraintLayout receiveInfoLayout; // 外层容器
    public TextView receiveNameView; // 姓名
    public TextView receiveCopyView; // 复制
    public TextView receivePhoneView; // 电话
    public TextView receivePhoneCallView; // 打电话
    public TextView receiveAddressView; // 地址
    public TextView receiveAddressEditView; // 地址编辑
    public LinearLayout receiveAddressLayout; // 地址容器
    public TextView receiveNameEditView; // 姓名编辑

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(PlatformInDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_in_detail);

        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                // Bundle.getInt returns 0 for an absent key, so a missing extra gives the same
                // result as a missing bundle.
                detailId = bundle.getInt("ID");
                applyId = bundle.getInt("APPLY_ID");
            }
        }

        // These lookups must follow setContentView. An id that is absent from the inflated layout
        // yields null, and later calls on that field would then throw.
        this.navigationBar = findViewById(R.id.platform_in_detail_navi_bar);
        this.scrollView = findViewById(R.id.scrollView);
        this.orderIdView = findViewById(R.id.id_platform_in_detail_order_id);
        this.storeNameView = findViewById(R.id.id_platform_in_detail_store_name);
        this.salesManView = findViewById(R.id.id_platform_in_detail_sales_man);
        this.totalCostView = findViewById(R.id.id_platform_in_detail_total_cost);
        this.providerView = findViewById(R.id.id_platform_in_detail_provider);
        this.addTimeView = findViewById(R.id.id_platform_in_detail_overtime);
        this.afterServiceTypeView = findViewById(R.id.id_platform_in_detail_after_sales_type);
        this.afterReasonView = findViewById(R.id.id_platform_in_detail_after_reason);
        this.goodStatusView = findViewById(R.id.id_platform_in_detail_good_status);
        this.logisticNoView = findViewById(R.id.id_platform_in_detail_logistic_code);
        this.orderStatusView = findViewById(R.id.id_platform_in_detail_order_status);
        this.applyLogContainer = findViewById(R.id.id_platform_in_detail_apply_log_container);
        this.applyButton = findViewById(R.id.id_platform_in_detail_apply_button);
        this.revokeApplyButton = findViewById(R.id.id_platform_in_detail_revoke_apply_button);

        this.receiveInfoLayout = findViewById(R.id.id_detail_receive_info_layout);
        this.receiveNameView = findViewById(R.id.platform_in_detail_receive_name);
        this.receiveCopyView = findViewById(R.id.platform_in_detail_receive_copy);
        this.receivePhoneView = findViewById(R.id.platform_in_detail_receive_phone);
        this.receivePhoneCallView = findViewById(R.id.platform_in_detail_receive_phone_call);
        this.receiveAddressView = findViewById(R.id.platform_in_detail_receive_address);
        this.receiveAddressEditView = findViewById(R.id.platform_in_detail_receive_address_edit);
        this.receiveAddressLayout = findViewById(R.id.id_detail_receive_address_layout);
        this.receiveNameEditView = findViewById(R.id.platform_in_detail_receive_name_edit);

        // The first load starts before EventBus registration, so a refresh event posted before
        // register is not delivered to this instance.
        navigationBar.setTitle("申诉详情");
        loadDetail();
        EventBusHelper.register(this);
        ActivityInfo.endTraceActivity(PlatformInDetailActivity.class.getName());
    }

    /**
     * Lets code holding an activity reference trigger a reload without posting an event. Call it
     * on the main thread, because loadDetail touches views directly.
     */
    public static void refreshDetail(PlatformInDetailActivity activity) {
        activity.loadDetail();
    }

    /**
     * Hides the content, shows the loader, then requests the record for applyId. On success the
     * result object goes to fillDetail. On failure or error the loader is hidden and a toast is
     * shown, but the scroll view stays hidden until a later reload succeeds.
     */
    public final void loadDetail() {
        showLoading();
        scrollView.setVisibility(View.GONE);
        PlatformInHttpManager.getApplyDetail(applyId, new RequestCallback() {
            @Override
            public void onSuccess(String result, Object t, List traits, String originMsg, String toastMsg) {
                // A result of another type throws ClassCastException here. A null result passes
                // the cast and is handled by the early return in fillDetail.
                PlatformInDetailModel model = (PlatformInDetailModel) t;
                hideLoading();
                fillDetail(model);
            }

            @Override
            public void onFailure(String message, String toastMsg, String originMsg) {
                hideLoading();
                ToastUtil.show(toastMsg);
            }

            @Override
            public boolean onResponse(ApiResponse response) {
                return true;
            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so loadDetail can update
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PlatformInRefreshEvent message) {
        loadDetail();
    }

    /**
     * Renders every section from the model and sets each click listener again on every call.
     * Repeated reloads therefore replace listeners instead of adding to them, and the log
     * container is cleared for the same reason.
     */
    public void fillDetail(PlatformInDetailModel model) {
        // A null model returns before the scroll view is made visible. The loader is already
        // hidden at this point, so the screen stays blank.
        if(model == null) 
            return;

        scrollView.setVisibility(View.VISIBLE);
        orderIdView.setText(new StringBuilder("订单ID:").append(model.orderId).append("").toString());
        storeNameView.setText(model.storeName + "");
        // An empty or null advisor name is replaced inside the model object itself, so listeners
        // built from this model later see the placeholder too.
        if(TextUtils.isEmpty(model.salesManName))
            model.salesManName = "无";
        salesManView.setText(Html.fromHtml("采购顾问:  <font color = \"#1a1a1a\">" + model.salesManName + "</font>"));
        totalCostView.setText(Html.fromHtml(new StringBuilder("总额: <font color = \"#f1403c\">").append(this.getString(R.string.rmb_sign)).append(Utils.formatDecimal(model.totalCost)).append("</font>").toString()));
        // When the official name is empty, only providerName is shown. When the two names differ,
        // the label reads providerName(officialName), so "A" and "B" give "A(B)". When they are
        // equal, the name appears once. The equals call needs providerName to be non-null whenever
        // officialName is non-empty.
        if(TextUtils.isEmpty(model.providerOfficialName))
            providerView.setText(Html.fromHtml("商家: <font color = \"#1a1a1a\">" + model.providerName + "</font>"));
        else if(!model.providerName.equals(model.providerOfficialName))
            providerView.setText(Html.fromHtml(new StringBuilder("商家: <font color = \"#1a1a1a\">").append(model.providerName).append("(").append(model.providerOfficialName).append(")</font>").toString()));
        else
            providerView.setText(Html.fromHtml("商家: <font color = \"#1a1a1a\">" + model.providerName + "</font>"));
        addTimeView.setText(Html.fromHtml("下单时间: <font color = \"#1a1a1a\">" +
            model.addTime +
        "</font>"));
        // The Html.fromHtml overload that takes a mode flag requires API level 24 or higher.
        afterServiceTypeView.setText(Html.fromHtml("售后服务类型:  <font color = \"#1a1a1a\">" + model.afterServiceType + "</font>", Html.FROM_HTML_MODE_LEGACY));
        afterReasonView.setText(Html.fromHtml("售后原因: <font color = \"#1a1a1a\">" + model.afterReason + "</font>", Html.FROM_HTML_MODE_LEGACY));
        // The goods-status row and the logistics row are explicitly hidden when their flags are
        // off, so a previous render cannot leave them showing.
        if(model.showGoodStatus) {
            goodStatusView.setText(Html.fromHtml("货物状态: <font color = \"#1a1a1a\">" + model.goodStatus + "</font>", Html.FROM_HTML_MODE_LEGACY));
            goodStatusView.setVisibility(View.VISIBLE);
        } else {
            goodStatusView.setVisibility(View.GONE);
        }
        if(model.showLogisticNo) {
            logisticNoView.setText(Html.fromHtml("物流单号: <font color = \"#1a1a1a\">" + model.logisticNo + "</font>", Html.FROM_HTML_MODE_LEGACY));
            logisticNoView.setVisibility(View.VISIBLE);
        } else {
            logisticNoView.setVisibility(View.GONE);
        }

        // Status text is written only when it is non-empty; otherwise the view keeps the text from
        // the layout or from an earlier render.
        if(model.orderStatusDesc != null && !TextUtils.isEmpty(model.orderStatusDesc))
            orderStatusView.setText(model.orderStatusDesc);
        // A common style is applied first. The branch below then sets the background and text
        // colour again according to the status code.
        orderStatusView.setBackgroundResource(R.drawable.shape_text_bg_common);
        orderStatusView.setTextColor(getResources().getColor(R.color.theme_color));
        // Status 9 gets the completed background and the red theme colour. Status 2 gets the
        // common background, and any other code gets the uncommenced background. Only status 9
        // changes the text colour.
        if(model.orderStatus == 9) {
            // 已解决
            orderStatusView.setBackgroundResource(R.drawable.shape_text_bg_refund_complete);
            orderStatusView.setTextColor(getResources().getColor(R.color.theme_ared_color));
        } else if(model.orderStatus == 2) {
            orderStatusView.setBackgroundResource(R.drawable.shape_text_bg_common);
            orderStatusView.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            orderStatusView.setBackgroundResource(R.drawable.shape_text_bg_uncommerced);
            orderStatusView.setTextColor(getResources().getColor(R.color.theme_color));
        }

        // Shape 0, theme-colour fill and a 10dp corner radius, converted to pixels for this
        // screen, build the go-to-order button's background.
        RoundedDrawable.DrawableParams orderParams = new RoundedDrawable.DrawableParams();
        orderParams.shape = 0;
        orderParams.fillColor = this.getColor(R.color.theme_color);
        orderParams.radius = Utils.dpToPx(this, 10);
        RoundedDrawable orderButtonDrawable = orderParams.build();
        // Each findViewById call returns the same button. Both of its listeners receive the model
        // from this render.
        findViewById(R.id.id_platform_in_detail_go_to_order_btn).setBackground(orderButtonDrawable);
        findViewById(R.id.id_platform_in_detail_go_to_order_btn).setOnClickListener(new DetailOrderClickListener(this, model));
        findViewById(R.id.id_platform_in_detail_go_to_order_btn).setOnLongClickListener(new DetailOrderLongClickListener(this, model));

        // The receive-info section appears only when showReceiveInfo is set. Every listener here
        // is built with the current model, so it acts on this load's data.
        if(model.showReceiveInfo) {
            receiveInfoLayout.setVisibility(View.VISIBLE);
            receiveNameView.setText(Html.fromHtml("姓名：<font color='#1a1a1a'>" + model.receiveName + "</font>"));
            receivePhoneView.setText(Html.fromHtml("电话：<font color='#1a1a1a'>" + model.receivePhone + "</font>"));
            // The address is set as plain text, while the name and phone lines go through
            // Html.fromHtml to colour their values.
            receiveAddressView.setText(model.receiveAddress);

            receiveNameEditView.setOnClickListener(new DetailCallClickListener(this, model));
            receiveCopyView.setOnClickListener(new DetailCopyClickListener(this, model));
            receivePhoneCallView.setOnClickListener(new DetailEditClickListener(this, model));
            receiveAddressEditView.setOnClickListener(new DetailReceiveClickListener(this, model));
            receiveAddressLayout.setOnClickListener(new DetailAddressClickListener(this, model));
        } else {
            receiveInfoLayout.setVisibility(View.GONE);
        }

        // Old log views are removed before rebuilding, so reloads do not duplicate entries.
        applyLogContainer.removeAllViews();
        // Position flags: the first log gets 1, the last gets -1 and the middle ones get 0, while
        // a single log gets 1. With 4 logs the flags are 1, 0, 0, -1; with 2 logs they are 1, -1.
        if(!Utils.isNullOrEmptyCollection(model.applyLogs)) {
            for(int i = 0; i < model.applyLogs.size(); i++) {
                PlatformInDetailModel.ApplyLog log = model.applyLogs.get(i);
                PlatformInApplyLogView logView = new PlatformInApplyLogView(this);
                int flag = 0;

                if(model.applyLogs.size() >= 3) {
                    if(i == 0) {
                        flag = 1;
                    } else if(i >= model.applyLogs.size() - 1) {
                        flag = -1;
                    } else {
                        flag = 0;
                    }
                } else if(model.applyLogs.size() == 2) {
                    if(i == 0)
                        flag = 1;
                    else if(i == 1)
                        flag = -1;
                    else
                        flag = 0;
                } else if(model.applyLogs.size() == 1) {
                    flag = 1;
                } else {
                    flag = 0;
                }

                // The flag and the total count go to the view before its log model is set.
                logView.setPosition(flag, model.applyLogs.size());
                logView.setModel(log);
                Utils.dpToPx(this, 8);
                Utils.dpToPx(this, 3);
                // The width set just after construction replaces WRAP_CONTENT, so each log row
                // fills the container width and wraps its height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                logView.setLayoutParams(params);
                applyLogContainer.addView(logView);
            }
        }

        // Visibility follows canCreateApply, but the click listener below is attached in either
        // case.
        if(model.canCreateApply)
            applyButton.setVisibility(View.VISIBLE);
        else
            applyButton.setVisibility(View.GONE);

        // Pressing apply shows the loader and creates an apply for detailId, not applyId.
        // DetailRefreshCallback receives this activity and the current model to handle the result.
        applyButton.setOnClickListener(view -> {
            showLoading();
            PlatformInHttpManager.createApply(detailId, new DetailRefreshCallback(PlatformInDetailActivity.this, model));
        });
        // Shape 0, dark theme fill and a 26dp radius form the apply button's background.
        RoundedDrawable.DrawableParams applyParams = new RoundedDrawable.DrawableParams();
        applyParams.shape = 0;
        applyParams.fillColor = this.getColor(R.color.theme_dark_k);
        applyParams.radius = Utils.dpToPx(this, 26);
        RoundedDrawable applyDrawable = applyParams.build();
        applyButton.setBackground(applyDrawable);

        // The revoke button uses the theme fill with a gray stroke and the same 26dp radius as the
        // apply button.
        RoundedDrawable.DrawableParams revokeParams = new RoundedDrawable.DrawableParams();
        revokeParams.shape = 0;
        revokeParams.fillColor = this.getColor(R.color.theme_color);
        revokeParams.strokeColor = this.getColor(R.color.fill_secondary_gray);
        revokeParams.radius = Utils.dpToPx(this, 26);
        RoundedDrawable revokeDrawable = revokeParams.build();
        revokeApplyButton.setBackground(revokeDrawable);

        // Revoke visibility follows canRevokeApply, and its listener is set regardless.
        if(model.canRevokeApply)
            revokeApplyButton.setVisibility(View.VISIBLE);
        else
            revokeApplyButton.setVisibility(View.GONE);

        // 撤销申诉
        revokeApplyButton.setOnClickListener(new DetailRevokeClickListener(this));
    }

    /**
     * Pairs with the register call in onCreate. Without it, EventBus would keep a reference to
     * this activity and could still deliver refresh events to it after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
