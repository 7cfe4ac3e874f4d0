/*
 * Shows the detail of one appeal order, identified by the integer extra "ID". onCreate reads that
 * ID and looks up the views. Every onResume hides the content, shows loading and requests the
 * detail through PlatformInApi with a DetailLoadCallback. bindDetail is static and takes the
 * activity explicitly; it fills the header texts, the status badge, the log timeline and the apply
 * button from a PlatformInDetail, and makes the content visible again. The apply button sends
 * PlatformInApi.requestApply with a CreateApplyCallback.
 */
package cn.pelrino.salesman.component.platformin.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ui.base.BaseActivity;
import app.sales.client.component.platformin.activity.CreateApplyCallback;
import app.sales.client.component.platformin.activity.DetailLoadCallback;
import app.sales.client.component.platformin.activity.WatchOrgImageClickListener;
import app.sales.client.component.platformin.api.PlatformInApi;
import app.sales.client.component.platformin.model.PlatformInDetail;
import app.sales.client.component.platformin.widget.ApplyLogItemView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import e.p.a.c.e_2;
import e.t.c.c.g.a_2;

public class PlatfromInDetailActivity extends BaseActivity {
    public YSBNavigationBar navigationBar;
    public NestedScrollView scrollView;
    public TextView orderIdText, storeNameText, salesManText, totalCostText, providerNameText, addTimeText, orderStatusText, createApplyButton;
    public LinearLayout detailLayout, applyLogsLayout;
    /**
     * Stays 0 when the intent has no extras or no "ID" key, and both the detail and apply requests
     * then use 0.
     */
    public int orderId = 0;

    //显示详情
    public static void bindDetail(PlatfromInDetailActivity that, PlatformInDetail detailData) {
        if (that == null) {
            // throw null raises a NullPointerException.
            throw null;
        }
        that.scrollView.setVisibility(View.VISIBLE);
        that.orderIdText.setText("订单ID:" + detailData.orderId + "");//订单ID
        that.storeNameText.setText(detailData.storeName + "");//店名
        // Writes the placeholder back into detailData, so the same object passed on to the click
        // listeners below also carries "无".
        if (TextUtils.isEmpty(detailData.salesManName))
            detailData.salesManName = "无";
        that.salesManText.setText(Html.fromHtml("采购顾问:  <font color = \"#1a1a1a\">" + detailData.salesManName + "</font>"));//采购顾问
        that.totalCostText.setText(Html.fromHtml("总额: <font color = \"#f1403c\">" + that.getString(R.string.rmb_unit) + e_2.c(detailData.totalCost) + "</font>"));//总额
        that.providerNameText.setText(Html.fromHtml("商家: <font color = \"#1a1a1a\">" + detailData.providerName + "</font>"));//供应商
        that.addTimeText.setText(Html.fromHtml("下单时间: <font color = \"#1a1a1a\">" + detailData.addTime + "</font>"));//下单时间

        // When the description is empty the badge keeps whatever text it already had, from the
        // layout or an earlier bind.
        if (!TextUtils.isEmpty(detailData.orderStatusDesc)) {
            that.orderStatusText.setText(detailData.orderStatusDesc);//申诉状态
        }
        // These defaults are always overwritten by the branch below. Status 9 gets the success
        // background and main color, status 2 keeps the default background, and any other status
        // gets the in-progress background.
        that.orderStatusText.setBackgroundResource(R.drawable.shape_platform_in_detail_order_status_symbol_mode);//申诉状态wrapper
        that.orderStatusText.setTextColor(that.getResources().getColor(R.color.textcolor_default)); //申诉状态字体色
        if (detailData.orderStatus == 9) {
            that.orderStatusText.setBackgroundResource(R.drawable.shape_platform_in_detail_order_status_agree_success_symbol_mode);//申诉状态wrapper
            that.orderStatusText.setTextColor(that.getResources().getColor(R.color.main_color));//申诉状态字体色
        } else {
            if (detailData.orderStatus == 2) {
                that.orderStatusText.setBackgroundResource(R.drawable.shape_platform_in_detail_order_status_symbol_mode);//申诉状态wrapper
            } else {
                that.orderStatusText.setBackgroundResource(R.drawable.shape_platform_in_detail_ing_symbol_mode);//申诉状态wrapper
            }
            that.orderStatusText.setTextColor(that.getResources().getColor(R.color.textcolor_default));//申诉状态字体色
        }

        // Builds the background for the watch-image row; its click opens through
        // WatchOrgImageClickListener with this detail.
        a_2.b_2 shapeBuilder = new a_2.b_2();
        shapeBuilder.a = GradientDrawable.RECTANGLE;
        shapeBuilder.e = that.getColor(R.color.textcolor_default);
        shapeBuilder.c = e_2.F(that, 10);
        a_2 backgroundShape = shapeBuilder.a();
        that.findViewById(R.id.ll_watch_org_image).setBackground(backgroundShape);
        that.findViewById(R.id.ll_watch_org_image).setOnClickListener(new WatchOrgImageClickListener(that, detailData));

        // Clearing first matters because bindDetail can run again after each onResume reload;
        // otherwise log rows would pile up.
        that.applyLogsLayout.removeAllViews();
        // Rows are added only when e_2.q0 returns false for the log list.
        if (!e_2.q0(detailData.applyLogs)) {
            for (int i = 0; i < detailData.applyLogs.size(); i++) {
                PlatformInDetail.ApplyLog model = detailData.applyLogs.get(i);
                ApplyLogItemView logItemLayout = new ApplyLogItemView(that);
                //设置连接线类型
                int connectType = 0;
                if (detailData.applyLogs.size() >= 3) {
                    if (i == 0) {
                        connectType = 1;
                    } else if (i >= detailData.applyLogs.size() - 1 && i == detailData.applyLogs.size() - 1) {
                        connectType = -1;
                    }
                } else if (detailData.applyLogs.size() == 2) {
                    if (i == 0) {
                        connectType = 1;
                    } else if (i == 1) {
                        connectType = -1;
                    }
                } else if (detailData.applyLogs.size() == 1) {
                    connectType = 1;
                }
                logItemLayout.setConnectType(connectType, detailData.applyLogs.size());
                logItemLayout.setModel(model);
                e_2.G(that, 8);
                e_2.G(that, 3);
                // The -2 (WRAP_CONTENT) values are replaced right away: full width, wrapped
                // height.
                LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(-2, -2);
                llParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                llParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                logItemLayout.setLayoutParams(llParam);
                that.applyLogsLayout.addView(logItemLayout);
            }
        }


        //是否显示可申请按钮
        if (detailData.canCreateApply) {
            that.createApplyButton.setVisibility(View.VISIBLE);
        } else {
            that.createApplyButton.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind. It requests with the activity's orderId from the
        // intent, not detailData.orderId.
        that.createApplyButton.setOnClickListener(v -> {
            that.showLoading();   //加载提示
            PlatformInApi.requestApply(that.orderId, new CreateApplyCallback(that, detailData));
        });

        a_2.b_2 shapeBuilder1 = new a_2.b_2();
        shapeBuilder1.a = GradientDrawable.RECTANGLE;
        shapeBuilder1.e = that.getResources().getColor(R.color.white);
        shapeBuilder1.c = e_2.F(that, 26);
        a_2 backgroundShape1 = shapeBuilder1.a();
        that.createApplyButton.setBackground(backgroundShape1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing start and end calls bracket the whole of onCreate.
        ActivityInfo.startTraceActivity(PlatfromInDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_in_detail);
        Intent in = getIntent();
        if (in != null) {
            Bundle extras = in.getExtras();
            if (extras != null) {
                orderId = extras.getInt("ID");
            }
        }

        navigationBar = findViewById(R.id.navigation_bar);
        scrollView = findViewById(R.id.scrollView);
        orderIdText = findViewById(R.id.tv_id);
        storeNameText = findViewById(R.id.tv_store_name);
        salesManText = findViewById(R.id.tv_sales_man);
        totalCostText = findViewById(R.id.tv_total_cost);
        providerNameText = findViewById(R.id.tv_provider_name);
        addTimeText = findViewById(R.id.tv_add_time);
        detailLayout = findViewById(R.id.ll_detail);
        orderStatusText = findViewById(R.id.tv_order_status);
        applyLogsLayout = findViewById(R.id.ll_apply_logs);
        createApplyButton = findViewById(R.id.tv_create_apply);

        navigationBar.setTitle("申诉详情");

        ActivityInfo.endTraceActivity(PlatfromInDetailActivity.class.getName());
    }


    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(PlatfromInDetailActivity.class.getName());
        super.onResume();
        // Runs on every return to the screen, so the detail is refetched each time and the stale
        // content stays hidden until it arrives.
        showLoading();
        //隐藏详情布局
        scrollView.setVisibility(View.GONE);
        //获取数据
        PlatformInApi.loadDetail(orderId, new DetailLoadCallback(this));
        ActivityInfo.endResumeTrace(PlatfromInDetailActivity.class.getName());
    }
}
