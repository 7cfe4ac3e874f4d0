/*
 * Lists purchase stores page by page from the PURCHASE_STORE_LIST request, with a search bar and a
 * filter drawer on the end edge. A single HashMap carries the request parameters. It comes from
 * the FILTER_MAP intent extra or starts empty, is handed to StoreFilterFragment, and has pageNo
 * written into it before each request. loadPage is the ListRefreshView hook that sends a request
 * for a given page. The first load and each confirmed filter choice start through
 * pageLoader.refresh(false).
 */
package cn.pelrino.salesman.component.singlesaler.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cert.audit.StoreListAdapter;
import app.model.store.StoreSnapshotListResp;
import app.sales.core.feature.common.widget.LoadMoreView;
import app.common.core.module.store.helper.StoreItemClickListener;
import app.common.core.module.singlesaler.listener.PurchaseStoreDrawerListener;
import app.sales.client.component.shop.activity.PurchaseStorePageCallback;
import app.common.core.module.singlesaler.listener.PurchaseStoreScrollListener;
import app.common.core.module.singlesaler.listener.PurchaseStoreSearchListener;
import app.ui.base.BaseActivity;
import app.sales.client.base.constant.PageType;
import app.filter.store.StoreFilterFragment;
import app.main.core.base.network.ApiRequest;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.config.ApiUrls;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util2.Utils;
import lib.framework.widget.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class SinglePurchaseStoreActivity extends BaseActivity implements ListRefreshView {
    public RecyclerView recyclerView;
    public CommonSearchFilterBar searchFilterBar;
    public PullToRefreshCustomLayout refreshLayout;
    public DrawerLayout filterDrawer;
    public StoreFilterFragment filterFragment;
    public YSBNavigationBar navigationBar;
    public StoreListAdapter storeAdapter;
    public PageLoader pageLoader;
    /**
     * Request parameters sent with every page load. pageNo is overwritten on each call and the
     * filter choices stay in place.
     */
    public HashMap filterMap;
    public StoreItemClickListener storeItemHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end calls bracket onCreate with the class's full name. An exception in
        // between skips the end call.
        ActivityInfo.startTraceActivity("cn.pelrino.salesman.component.singlesaler.activity.SinglePurchaseStoreActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_purchase_store);
        Intent intent = getIntent();
        // If the extra has the wrong type, the caught cast failure leaves filterMap null, and the
        // check below then supplies an empty map.
        if (intent != null && intent.getExtras() != null) {
            try {
                 filterMap = (HashMap) getIntent().getSerializableExtra("FILTER_MAP");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (filterMap == null) {
               filterMap = new HashMap();
        }
        navigationBar = findViewById(R.id.nav_SPS_purchase_store);
        recyclerView = findViewById(R.id.rv_SPS_store_list);
        searchFilterBar = findViewById(R.id.svb_SPS_search_filter);
        refreshLayout = findViewById(R.id.prl_SPS_refresh_layout);
        refreshLayout.init();
        filterDrawer = findViewById(R.id.drawer_SPS_filter);
        searchFilterBar.setHint("药店名称/药店ID");
        filterFragment = StoreFilterFragment.newInstance(PageType.PURCHASE_STORE, filterMap);
        // commit() schedules the add rather than running it at once, so the fragment is not
        // attached while the rest of onCreate runs.
        getSupportFragmentManager().beginTransaction().add(R.id.flr_PSL_filter_container, filterFragment).commit();
        filterFragment.filterCallback = new StoreFilterFragment.FilterCallback() {
            @Override
            public void onFilterChanged(HashMap filterParams) {
                // A null result (a reset) leaves the drawer open; a confirmed choice loads the list again.
                if (filterParams != null) {
                    // 8388613 is the value of GravityCompat.END, the edge the drawer shadow is set
                    // on below. The drawer closes and the filter button is re-highlighted before
                    // the list reloads.
                    filterDrawer.closeDrawer(8388613);
                    searchFilterBar.setFilterHighLight(filterFragment.hasActiveFilter());
                    pageLoader.refresh(false);
                }
            }
        };
        // 1 is the vertical orientation, and false keeps items in normal rather than reversed
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        storeItemHelper = new StoreItemClickListener(this);
        setStatusBarStyle(cn.pelrino.salesman.R.color.color_white, false);
        ArrayList list = new ArrayList<>();
        storeAdapter = new StoreListAdapter(list);
        storeAdapter.j = storeItemHelper;
        recyclerView.setAdapter(storeAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, including the last, gets a bottom gap of 12 dp converted to pixels
                // for this activity.
                int pos = parent.getChildAdapterPosition(view);
                int bottom = Utils.dpToPx(SinglePurchaseStoreActivity.this, 12);
                outRect.bottom = bottom;
                if (storeAdapter != null && pos == storeAdapter.getItemCount() -1) {
                    outRect.bottom = bottom;
                }
            }
        });
        View emptyView = LayoutInflater.from(this).inflate(R.layout.adapter_empty_data_view, null);
        storeAdapter.setEmptyView(emptyView);
        storeAdapter.g_4 = new LoadMoreView();
        // Built after the adapter, recycler view and refresh layout are in place, because
        // getAdapter, getRecyclerView and getPullRefreshLayout return those fields.
        pageLoader = new PageLoader(this, true, true);
        pageLoader.refresh(false);
        searchFilterBar.setOnActionListener(new PurchaseStoreSearchListener(this));
        filterDrawer.setDrawerShadow(R.mipmap.ic_filter, GravityCompat.END);
        filterDrawer.addDrawerListener(new PurchaseStoreDrawerListener(this));
        recyclerView.addOnScrollListener(new PurchaseStoreScrollListener(this));
        searchFilterBar.setFilterHighLight(filterFragment.hasActiveFilter());
        storeItemHelper.setStoreFirstVisible(false);
        ActivityInfo.endTraceActivity("cn.pelrino.salesman.component.singlesaler.activity.SinglePurchaseStoreActivity");
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback pageLoadCallback) {
        // Only page 1 shows the loading view.
        if (pageNo == 1) {
            showLoadingView();
        }
        // Writing pageNo into the shared map means the map keeps the last requested page until the
        // next call overwrites it. The request sends the whole map, filter choices included.
        filterMap.put("pageNo",pageNo);
        PurchaseStorePageCallback listener = new PurchaseStorePageCallback(this, pageLoadCallback);
        new ApiRequest().send(StoreSnapshotListResp.class, ApiUrls.PURCHASE_STORE_LIST, filterMap, listener);
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void onRefreshStateChanged(int count) {
    }

    @Override
    public void onLoadMoreStateChanged(int newLoadedCount) {
    }

    @Override
    public void onStateChanged(int totalCount) {
    }

    @Override
    public BaseListAdapter getAdapter() {
        return this.storeAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the filter fragment, whatever the request code.
        filterFragment.onActivityResult(requestCode, resultCode, data);
    }
}
