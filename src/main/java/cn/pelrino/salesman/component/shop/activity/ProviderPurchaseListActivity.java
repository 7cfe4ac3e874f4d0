package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.adapter.BaseListAdapter;
import app.cert.audit.OrderListAdapter;
import app.drugstore.api.DrugstoreApi;
import app.main.core.base.list.PageLoader;
import app.model.store.ProviderPurchaseQuery;
import app.sales.core.base.list.ListRefreshView;
import app.ui.base.BaseActivity;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import lib.framework.widget.refresh.PullRefreshLayout;

/**
 * A store's purchases by provider ("STORE_ID"): one row per provider (DrugstoreApi.getProviderDrugList,
 * OrderListAdapter), whose order count and drug count open that provider's deal record.
 */
public class ProviderPurchaseListActivity extends BaseActivity implements ListRefreshView<ProviderPurchaseQuery> {
    public int storeId;
    public YSBNavigationBar navBar;
    public RecyclerView recyclerView;
    public OrderListAdapter adapter;
    public PageLoader<ProviderPurchaseQuery> pageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_purchase_list);
        storeId = getIntent().getIntExtra("STORE_ID", 0);
        navBar = findViewById(R.id.provider_purchase_nav);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
        navBar.setTitle(getString(R.string.store_detail_provider_deals));
        recyclerView = findViewById(R.id.provider_purchase_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);
        pageLoader = new PageLoader<>(this, false, true);
        pageLoader.refresh(false);
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<ProviderPurchaseQuery> callback) {
        DrugstoreApi.getProviderDrugList(storeId, null, pageNo, pageSize, null, PageLoader.listCallback(callback));
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        return adapter;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onRefreshStateChanged(int state) {
    }

    @Override
    public void onLoadMoreStateChanged(int state) {
    }

    @Override
    public void onStateChanged(int state) {
    }
}
