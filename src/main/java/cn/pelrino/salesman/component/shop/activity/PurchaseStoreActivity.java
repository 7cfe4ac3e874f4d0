/*
 * Shows a paged list of purchasing drugstores, filtered by a map from the FILTER_MAP extra, or by
 * an empty map if there is none. The same map is given to a StoreFilterFragment in a side drawer.
 * loadPage adds pageNo to the map and sends it to queryFilteredList, with a
 * PurchaseStorePageCallback built from this activity and the loader's callback. Taps on rows go to
 * a StoreItemClickListener set on the adapter. The filter bar highlight is refreshed from the
 * panel on page-1 loads and after a confirmed filter.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.sales.client.base.constant.PageType;
import app.filter.store.StoreFilterFragment;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.sales.client.component.shop.activity.PurchaseDrawerListener;
import app.sales.client.component.shop.activity.PurchaseFilterActionListener;
import app.sales.client.component.shop.activity.PurchaseNavBarClickListener;
import app.sales.client.component.shop.activity.PurchaseScrollListener;
import app.sales.client.component.shop.activity.PurchaseStorePageCallback;
import app.cert.audit.StoreListAdapter;
import app.drugstore.api.DrugstoreApi;
import app.sales.client.component.shop.view.CustomLoadMoreView;
import app.common.core.module.store.helper.StoreItemClickListener;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.shop.widgets.MyStoreNavigationBar;
import cn.pelrino.salesman.component.shop.widgets.StoreFilterBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 采购药店列表
 */
public class PurchaseStoreActivity extends BaseActivity implements ListRefreshView {

    public StoreListAdapter adapter;
    public StoreFilterBar filterBar;//筛选栏
    public RecyclerView recyclerView;//客户列表

    public MyStoreNavigationBar navigationBar;
    public PullToRefreshCustomLayout refreshLayout;//刷新控件
    public PageLoader pageLoader;

    public StoreItemClickListener itemListener;
    public StoreFilterFragment storeListFragment;
    public DrawerLayout drawerLayout;//控制右侧筛选抽屉

    /**
     * Never null after onCreate: it holds either the caller's FILTER_MAP or a new empty map.
     */
    public HashMap requestParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(PurchaseStoreActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_store);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            try {
                // A failed cast is caught and logged, which leaves the field null. The check below
                // then replaces it with an empty map.
                requestParams = (HashMap) getIntent().getSerializableExtra("FILTER_MAP");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestParams == null) {
            requestParams = new HashMap();
        }

        navigationBar = findViewById(R.id.my_store_navigate_bar);
        recyclerView = findViewById(R.id.recyclerview);
        filterBar = findViewById(R.id.store_filter_bar);
        refreshLayout = findViewById(R.id.swipe_container);
        refreshLayout.init();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);//抽屉

        // The panel receives the same map that loadPage sends, created after the null check so it
        // is never null.
        storeListFragment = StoreFilterFragment.newInstance(PageType.PURCHASE_STORE,requestParams);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.filter_list, storeListFragment);
        beginTransaction.commit();
        // A non-null map closes the drawer, updates the highlight and reloads the list. A null map
        // changes nothing.
        storeListFragment.filterCallback = new StoreFilterFragment.FilterCallback() {
            @Override
            public void onFilterChanged(HashMap requestParams) {
                if (requestParams != null) {
                    drawerLayout.closeDrawer(8388613);
                    filterBar.setHighLight(storeListFragment.hasActiveFilter());
                    pageLoader.refresh(false);
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        itemListener = new StoreItemClickListener(this);
        setStatusBarStyle(R.color.transparent,false);

        // The adapter starts with an empty list, and loaded pages fill it.
        ArrayList dataList = new ArrayList<>();
        adapter = new StoreListAdapter(dataList);
        // The item listener is set on the adapter before it is attached to the list.
        adapter.j = itemListener;
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemDecoration spaceItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Every row, including the last one, gets a 12dp bottom gap.
                outRect.bottom = app.util2.Utils.dpToPx(PurchaseStoreActivity.this, 12);
                if (adapter != null && pos == adapter.getItemCount() - 1) {
                    outRect.bottom = outRect.bottom;
                }
            }
        };
        recyclerView.addItemDecoration(spaceItemDecoration);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The no-more footer layout is used as the adapter's empty view, so it shows when no
        // stores match.
        View footerView = inflater.inflate(R.layout.recycleview_no_more_footer_view, null);
        adapter.setEmptyView(footerView);
        adapter.g_4 = new CustomLoadMoreView();

        // The loader is created after the adapter is in place. The filter callback and the search
        // listener depend on this field.
        pageLoader = new PageLoader(this, true,true);
        pageLoader.refresh(false);
        // Focus is cleared from the search field so it does not start out focused when the screen
        // opens.
        navigationBar.searchBar.clearFocus();
        navigationBar.searchBar.setClickListener(new PurchaseNavBarClickListener(this));


        filterBar.setOnActionListener(new PurchaseFilterActionListener(this));
        drawerLayout.setDrawerShadow(R.drawable.titan_item_background, 8388613);
        drawerLayout.addDrawerListener(new PurchaseDrawerListener(this));
        recyclerView.addOnScrollListener(new PurchaseScrollListener(this));


        // The initial highlight reflects any filters the map already held on launch.
        filterBar.setHighLight(storeListFragment.hasActiveFilter());
        ActivityInfo.endTraceActivity(PurchaseStoreActivity.class.getName());

    }

    @Override
    public void loadPage(int page, int pageSize, final PageLoader.PageLoadCallback pageLoadCallback) {
        if (page == 1) {
            resetFilterBar();
        }
        requestParams.put("pageNo", page);
        DrugstoreApi.queryFilteredList(requestParams, new PurchaseStorePageCallback(this, pageLoadCallback));
    }

    @Override
    public void onRefreshStateChanged(int startIndex) {

    }

    @Override
    public void onLoadMoreStateChanged(int pageIndex) {
    }

    @Override
    public void onStateChanged(int pageIndex) {

    }

    @Override
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public lib.framework.widget.refresh.PullRefreshLayout getPullRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    /** The filter bar shows whether the filter panel holds an active filter. */
    public void resetFilterBar() {
        filterBar.setHighLight(storeListFragment.hasActiveFilter());
    }

    /**
     * 监听Activity结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the filter panel, whatever the request code.
        storeListFragment.onActivityResult(requestCode, resultCode, data);
    }

}
