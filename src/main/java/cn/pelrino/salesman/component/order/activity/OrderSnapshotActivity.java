/*
 * Shows a snapshot of one order in a vertical list. start() puts the order id in the "orderId"
 * extra, and onCreate reads it back, styles the window and attaches an OrderSnapshotAdapter to the
 * RecyclerView. onResume then requests the snapshot through OrderApi with an OrderSnapshotCallback
 * that receives this activity. Because the request sits in onResume, the snapshot is fetched again
 * each time the screen returns to the foreground, and it relies on onCreate having already set
 * orderId and the adapter.
 */
package cn.pelrino.salesman.component.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.sales.core.component.order.activity.OrderSnapshotCallback;
import app.sales.core.component.order.adapter.OrderSnapshotAdapter;
import app.sales.core.component.order.api.OrderApi;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

/**
 * 订单快照
 */
public class OrderSnapshotActivity extends BaseActivity {

    public YSBNavigationBar navigationBar;
    public RecyclerView recyclerView;
    public int orderId;

    public OrderSnapshotAdapter adapter;

    /**
     * Builds an explicit intent for this screen; the "orderId" key must match the one read in
     * onCreate, or the screen falls back to id 0.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, OrderSnapshotActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace calls bracket all of onCreate: start before super, end after the list is
        // wired.
        ActivityInfo.startTraceActivity(OrderSnapshotActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_snapshot_layout);

        Window window = getWindow();
        // Clearing the translucent flags and asking the window to draw system bar backgrounds is
        // what lets the status and navigation bar colors below take effect; the layout flags let
        // content extend under the transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        window.getDecorView().setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.parseColor("#0080fe"));

        recyclerView = findViewById(R.id.order_snapshot_recycler_view);
        navigationBar = findViewById(R.id.order_snapshot_navigation_bar);

        // A missing extra yields 0, and that 0 is still sent in the snapshot request.
        orderId = getIntent().getIntExtra("orderId", 0);
        navigationBar.setStyle(7);
        adapter = new OrderSnapshotAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        ActivityInfo.endTraceActivity(OrderSnapshotActivity.class.getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(OrderSnapshotActivity.class.getName());
        super.onResume();
        // The loading indicator is shown before each request, so it appears on every resume, not
        // only the first.
        showLoading();
        OrderApi.getOrderSnapshot(orderId, new OrderSnapshotCallback(this));
        ActivityInfo.endResumeTrace(OrderSnapshotActivity.class.getName());
    }
}
