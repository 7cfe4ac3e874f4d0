/*
 * Lists complaint records with a search bar, a filter bar and a filter drawer that holds a
 * StoreFilterFragment, all driven by one filter map. onCreate reads an optional serialized map
 * from the Intent and fills in defaults. It then passes that same map object to the list and the
 * fragment before attaching listeners. The filter bar, filter callback, drawer, pull-to-refresh
 * and scroll handlers are separate classes, each given this activity. A search stores the typed
 * keyword and calls reloadList, which keeps loading shown until a list callback fires.
 */
package cn.pelrino.salesman.component.aftersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.sales.client.base.constant.PageType;
import app.event.EventBusHelper;
import app.core.shared.common.filter.event.FilterEvent;
import app.filter.store.StoreFilterFragment;
import app.ui.base.BaseActivity;
import app.core.shared.feature.aftersale.callback.ComplainDrawerListener;
import app.core.shared.feature.aftersale.callback.ComplainFilterBarListener;
import app.core.shared.feature.aftersale.callback.ComplainFilterCallback;
import app.core.shared.feature.aftersale.callback.ComplainRefreshListener;
import app.core.shared.feature.aftersale.callback.ComplainScrollListener;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.aftersale.widget.ComplainRecyclerView;
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComplainListActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public SearchViewBar searchBar;
    public CommonFilterBar filterBar;
    public FrameLayout fragmentContainer;
    public DrawerLayout drawerLayout;
    public PullToRefreshCustomLayout refreshLayout;
    public StoreFilterFragment listFragment;
    public ComplainRecyclerView orderList;
    /**
     * The initial empty map is replaced in onCreate, by the Intent's map or by a new empty map
     * when the extra is missing.
     */
    public HashMap filterMap = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(ComplainListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_list);
        this.navBar = this.findViewById(R.id.aftersale_list_nav_bar);
        this.searchBar = this.findViewById(R.id.aftersale_list_search_bar);
        this.filterBar = this.findViewById(R.id.aftersale_list_filter_bar);
        this.orderList = this.findViewById(R.id.aftersale_list_order_list);
        this.fragmentContainer = this.findViewById(R.id.aftersale_list_fragment_container);
        this.drawerLayout = this.findViewById(R.id.aftersale_list_drawer_layout);
        this.refreshLayout = this.findViewById(R.id.aftersale_list_refresh_layout);
        this.refreshLayout.init();

        this.navBar.setStyle(1);
        this.searchBar.setHintMSG(this.getString(R.string.hint_search_store_or_order));
        Intent intent = getIntent();
        this.filterMap = (HashMap) intent.getSerializableExtra("FILTER_MAP");

        if(this.filterMap == null) {
            this.filterMap = new HashMap();
        }

        // The preset search key here is stored under "keyword", not the "searchKey" used by the
        // order list activity, so callers must use this name.
        if(this.filterMap.containsKey("keyword")) {
            this.searchBar.setSearchKey((String) this.filterMap.get("keyword"));
            this.searchBar.setCanTouchAble(false);
        }

        // A missing date-bar position defaults to 0, and a caller's value, for example 2, is kept.
        // This runs before the map is handed to the list and fragment, so both receive the
        // filled-in entry.
        if(!this.filterMap.containsKey("FILTER_DATE_BAR_POSITION")) {
            this.filterMap.put("FILTER_DATE_BAR_POSITION", Integer.valueOf(0));
        }
        this.orderList.setFilterMap(this.filterMap);
        this.listFragment = StoreFilterFragment.newInstance(PageType.PAGE_COMPLAIN, this.filterMap);
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.aftersale_list_fragment_container, this.listFragment);
        transaction.commit();

        EventBusHelper.register(this);
        // This first load shows no loading indicator, so it needs no callback to hide one, unlike
        // reloadList.
        this.orderList.setLoadListener(false, null);

        // The filter bar starts highlighted only when the incoming map already holds a
        // "msgOpStatusList" entry.
        if(this.filterMap.containsKey("msgOpStatusList")) {
            this.filterBar.setHighLight(true);
        }

        this.filterBar.setOnActionListener(new ComplainFilterBarListener(this));
        this.searchBar.setClickListener(view -> {
            // The typed text overwrites any earlier "keyword" in the shared map before reloading,
            // so the reload runs with the updated map.
            this.filterMap.put("keyword", this.searchBar.getInputedSearchKey());
            this.reloadList();
        });
        this.listFragment.filterCallback = new ComplainFilterCallback(this);
        this.drawerLayout.addDrawerListener(new ComplainDrawerListener(this));
        this.refreshLayout.setOnPullToRefreshListener(new ComplainRefreshListener(this));
        this.orderList.getRecyclerView().addOnScrollListener(new ComplainScrollListener(this));

        ActivityInfo.endTraceActivity(ComplainListActivity.class.getName());
    }

    /**
     * Shows loading, then calls setLoadListener(false, …) again with an inline callback. Both
     * callback methods hide the indicator, and only onLoadRequested also scrolls back to the first
     * row.
     */
    public final void reloadList() {
        showLoading();
        this.orderList.setLoadListener(false, new ComplainRecyclerView.Callback() {
            @Override
            public void onRefreshRequested() {
                hideLoading();
            }

            @Override
            public void onLoadRequested() {
                hideLoading();
                orderList.getRecyclerView().scrollToPosition(0);
            }
        });
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void event(FilterEvent event) {
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to this activity are passed on to the hosted filter fragment as well.
        this.listFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so the event bus no longer holds this destroyed
        // activity.
        EventBusHelper.unregister(this);
    }
}
