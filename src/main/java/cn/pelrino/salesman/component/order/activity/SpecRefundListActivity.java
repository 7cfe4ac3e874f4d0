/*
 * Lists special-approval refund orders for one id passed as "EXTRA_ID". onCreate gives that id to
 * the list widget, starts loading through its dataLoader and shows the loading indicator. It then
 * installs a SpecRefreshListener as the list's loadCallback and a SpecScrollListener on the inner
 * RecyclerView; both listeners receive this activity.
 */
package cn.pelrino.salesman.component.order.activity;

import android.os.Bundle;

import app.ui.base.BaseActivity;
import app.sales.core.component.order.activity.SpecRefreshListener;
import app.sales.core.component.order.activity.SpecScrollListener;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.order.widget.SpecRefundOrderRecyclerView;

import com.welvilio.agent.android.engine.external.ActivityInfo;

/**
 * 特批退单列表
 */
public class SpecRefundListActivity extends BaseActivity {

    public YSBNavigationBar navigationBar;
    public SpecRefundOrderRecyclerView orderRecyclerView;

    public int refundId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(SpecRefundListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec_refund_list);

        // A missing extra gives 0, which is still handed to the list as the id.
        refundId = getIntent().getIntExtra("EXTRA_ID", 0);
        navigationBar = findViewById(R.id.refund_navigation_bar);
        orderRecyclerView = findViewById(R.id.refund_order_recycler_view);

        orderRecyclerView.setShowHeaderView(false);
        // The id reaches the list before any refresh call, so loading uses it from the start.
        orderRecyclerView.setId(this.refundId);
        orderRecyclerView.dataLoader.refresh(false);
        // loadCallback stays null through the first refresh call and holds the SpecRefreshListener
        // from the second one on.
        orderRecyclerView.loadCallback = null;
        showLoading();
        SpecRefreshListener refreshListener = new SpecRefreshListener(this);
        orderRecyclerView.dataLoader.refresh(false);
        orderRecyclerView.loadCallback = refreshListener;
        orderRecyclerView.getRecyclerView().addOnScrollListener(new SpecScrollListener(this));
        ActivityInfo.endTraceActivity(SpecRefundListActivity.class.getName());
    }
}
