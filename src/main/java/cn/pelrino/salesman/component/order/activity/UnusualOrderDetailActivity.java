/*
 * Shows the detail of a pending order (page type 0) or an abnormal-goods order (page type 1).
 * onCreate inflates the layout by hand, checks that each required child view exists, and wraps
 * them in an UnusualOrderDetailBinding used for all later view access. It then reads "page_type"
 * and "order_id" and starts the matching OrderApi request with a callback bound to this activity.
 * After that it sets up the RecyclerView with an UnusualOrderAdapter and a scroll listener, and
 * picks the title, tip and note texts for the page type.
 */
package cn.pelrino.salesman.component.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.sales.core.component.order.activity.NormalOrderCallback;
import app.sales.core.component.order.activity.UnusualOrderCallback;
import app.sales.core.component.order.activity.UnusualScrollListener;
import app.sales.core.component.order.adapter.UnusualOrderAdapter;
import app.sales.core.component.order.api.OrderApi;
import app.sales.core.databinding.UnusualOrderDetailBinding;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

/**
 * 待处理/异常订单详情
 */
public final class UnusualOrderDetailActivity extends BaseActivity {

    /**
     * Holds the root and the four child views; assigned in onCreate before any other view use.
     */
    public UnusualOrderDetailBinding binding;
    public UnusualOrderAdapter adapter;

    /**
     * 0 待处理订单详情
     * 1 异常商品详情
     */
    public int pageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(UnusualOrderDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_unsual_order_detail, null, false);
        // Each lookup is checked right away, so a layout missing one of these views fails here
        // with a message naming it instead of at a later use.
        YSBNavigationBar navView = root.findViewById(R.id.nav_unsual_order_detail);
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: navUnsualOrderDetail");
        }
        RecyclerView listView = root.findViewById(R.id.rv_unsual_order_detail);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: rvUnsualOrderDetail");
        }
        TextView noteView = root.findViewById(R.id.tv_unsual_order_detail_note);
        if (noteView == null) {
            throw new NullPointerException("Missing required view with ID: tvUnsualOrderDetailNote");
        }
        TextView tipView = root.findViewById(R.id.tv_unsual_order_detail_tip);
        if (tipView == null) {
            throw new NullPointerException("Missing required view with ID: tvUnsualOrderDetailTip");
        }
        // The root is cast to LinearLayout, so the layout's top element must be one, or a
        // ClassCastException is thrown.
        UnusualOrderDetailBinding view = new UnusualOrderDetailBinding((LinearLayout) root, navView, listView, noteView, tipView);
        this.binding = view;
        setContentView(view.rootView);
        Intent intent = getIntent();
        // Missing extras give page type 0 and order id 0, and the 0 id is still sent in the
        // request.
        this.pageType = intent.getIntExtra("page_type", 0);
        int orderId = intent.getIntExtra("order_id", 0);
        int type = this.pageType;
        // Any page type other than 0 or 1 sends no request.
        if (type == 0) {
            OrderApi.getNormalOrderDetail(orderId, new NormalOrderCallback(this));
        } else if (type == 1) {
            OrderApi.getUnusualOrderDetail(orderId, new UnusualOrderCallback(this));
        }
        // The 1 is the value of LinearLayoutManager.VERTICAL, so the list scrolls vertically and
        // is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        RecyclerView recyclerView = this.binding.rvUnsualOrderDetail;
        recyclerView.setLayoutManager(linearLayoutManager);
        // One item layout serves both page types.
        this.adapter = new UnusualOrderAdapter(R.layout.v_unsual_normal_order_detail_item_layout);
        RecyclerView recyclerView2 = this.binding.rvUnsualOrderDetail;
        recyclerView2.setAdapter(this.adapter);
        this.binding.rvUnsualOrderDetail.addOnScrollListener(new UnusualScrollListener(this));
        int currentType = this.pageType;
        // Any page type other than 0 or 1 leaves the title, tip and note as the layout defines
        // them.
        if (currentType == 0) {
            this.binding.navUnsualOrderDetail.setTitle(getString(R.string.order_unsual_detail_title));
            TextView textView = this.binding.tvUnsualOrderDetailTip;
            textView.setText(getString(R.string.detail_dock_tip));
            TextView textView2 = this.binding.tvUnsualOrderDetailNote;
            textView2.setText(getString(R.string.detail_dock_note));
        } else if (currentType == 1) {
            this.binding.navUnsualOrderDetail.setTitle(getString(R.string.order_abnormal_detail_title));
            TextView textView3 = this.binding.tvUnsualOrderDetailTip;
            textView3.setText(getString(R.string.detail_dock_tip_abnormal));
            TextView textView4 = this.binding.tvUnsualOrderDetailNote;
            textView4.setText(getString(R.string.detail_dock_note_abnormal));
        }
        ActivityInfo.endTraceActivity(UnusualOrderDetailActivity.class.getName());
    }
}
