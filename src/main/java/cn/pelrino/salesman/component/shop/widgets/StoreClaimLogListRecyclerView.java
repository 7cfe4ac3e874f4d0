/*
 * Wraps a vertically scrolling RecyclerView around a TransferRecordAdapter that starts with an
 * empty list. It registers an empty-view layout and places a ClaimLogEmptyView at index 0 through
 * the adapter's d_2-typed reference before attaching the adapter. storeId, type and autoLoad are
 * plain values that callers set through setters.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cert.audit.TransferRecordAdapter;

import app.main.core.module.shop.widget.ClaimLogEmptyView;

import cn.pelrino.salesman.R;

import g.f.a.c.a.d_2;

import java.util.ArrayList;

public class StoreClaimLogListRecyclerView extends LinearLayout {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TransferRecordAdapter adapter;

    public int storeId;
    public int type;
    public boolean autoLoad = true;

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.shop_widget_record_item, this);

        recyclerView = findViewById(R.id.list_record);
        layoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager's vertical orientation.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter begins with an empty list, and this view is passed along with the empty-view
        // layout.
        adapter = new TransferRecordAdapter(new ArrayList<>());
        adapter.setEmptyView(R.layout.shop_empty_claim_log_footer, this);

        d_2 baseAdapter = adapter;
        ClaimLogEmptyView emptyView = new ClaimLogEmptyView(getContext());
        // Replace the first header view, or add it when there is none
        LinearLayout headerLayout = baseAdapter.s;
        // When s is null or has no children, the view goes through a(emptyView, 0, 1) instead of
        // direct insertion.
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            baseAdapter.s.removeViewAt(0);
            baseAdapter.s.addView(emptyView, 0);
        } else {
            baseAdapter.a(emptyView, 0, 1);
        }
        // The adapter is attached last, after its empty view and top view are in place.
        recyclerView.setAdapter(adapter);
    }

    public StoreClaimLogListRecyclerView(Context context) {
        super(context);
        initView();
    }

    public StoreClaimLogListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StoreClaimLogListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only stores the value; setting it triggers no reload in this class.
     */
    public void setStoreId(int id) {
        storeId = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Callback pair for refresh and load-more requests.
     */
    public interface OnLogListListener {
        void onRefresh();

        void onLoadMore();
    }
}
