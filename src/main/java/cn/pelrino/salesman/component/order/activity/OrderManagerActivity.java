/*
 * Order list screen with search, sort and tab filters, and a side drawer that hosts a store filter
 * fragment. onCreate takes a filter map from the intent, or an empty one, and hands it to the
 * fragment and the recycler view. It then applies optional display keys from the map and attaches
 * listeners. applyOrderSort turns the map's sort keys into the three sort indicators on the filter
 * bar, and refreshOrders shows loading and re-arms the list with a refresh callback.
 */
package cn.pelrino.salesman.component.order.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.base.BaseActivity;
import app.filter.store.StoreFilterFragment;
import app.sales.client.base.constant.PageType;
import app.salesman.core.module.order.activity.DrawerListener;
import app.sales.client.component.order.activity.OrderSortActionListener;
import app.salesman.core.module.order.activity.FilterCallback;
import app.salesman.core.module.order.activity.OrderListRefreshCallback;
import app.salesman.core.module.order.activity.RefreshOrdersCallback;
import app.salesman.core.module.order.activity.SearchActionListener;
import app.sales.client.component.order.activity.OrderTabSelectHandler;
import app.session.UserSession;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;
import cn.pelrino.salesman.component.order.widget.OrderFilterBar;
import cn.pelrino.salesman.component.order.widget.OrderFilterFourTabLayout;
import cn.pelrino.salesman.component.order.widget.OrderManagerRecyclerView;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

public class OrderManagerActivity extends BaseActivity {
    public OrderFilterBar filterBar;
    public OrderFilterFourTabLayout filterFourTabLayout;
    /**
     * Keys used here include "orderField", "orderType" and the FILTER_* display flags. The values
     * are cast to Integer or Boolean where they are read.
     */
    public HashMap filterMap;
    public StoreFilterFragment listFragment;
    public DrawerLayout drawerLayout = null;
    public CommonSearchFilterBar searchFilterBar = null;
    public OrderManagerRecyclerView recyclerView = null;
    public YSBNavigationBar navigationBar = null;

    /**
     * "orderField" 1, 2 or 3 selects which of the three indicators is active. It gets state 2 when
     * an "orderType" key exists, whatever its value, and state 1 otherwise. For example,
     * {orderField=2, orderType=x} gives (0, 2, 0). A missing field, or any other value, resets all
     * three to 0. A value that is not an Integer throws ClassCastException.
     */
    public final void applyOrderSort() {
        if (this.filterMap.containsKey("orderField")) {
            if (((Integer) this.filterMap.get("orderField")).intValue() == 1) {
                if (Boolean.valueOf(this.filterMap.containsKey("orderType")).booleanValue()) {
                    this.filterBar.setSortStates(2, 0, 0);
                    return;
                } else {
                    this.filterBar.setSortStates(1, 0, 0);
                    return;
                }
            } else if (((Integer) this.filterMap.get("orderField")).intValue() == 2) {
                if (Boolean.valueOf(this.filterMap.containsKey("orderType")).booleanValue()) {
                    this.filterBar.setSortStates(0, 2, 0);
                    return;
                } else {
                    this.filterBar.setSortStates(0, 1, 0);
                    return;
                }
            } else if (((Integer) this.filterMap.get("orderField")).intValue() == 3) {
                if (Boolean.valueOf(this.filterMap.containsKey("orderType")).booleanValue()) {
                    this.filterBar.setSortStates(0, 0, 2);
                    return;
                } else {
                    this.filterBar.setSortStates(0, 0, 1);
                    return;
                }
            }
        }
        this.filterBar.setSortStates(0, 0, 0);
    }

    /**
     * Static entry point for other classes: shows loading, then hands the list a
     * RefreshOrdersCallback.
     */
    public static void refreshOrders(OrderManagerActivity activity) {
        activity.showLoading();
        activity.recyclerView.setRefreshable(false, new RefreshOrdersCallback(activity));
    }

    /**
     * Re-reads the map's sort keys into the indicators after the map has changed.
     */
    public static void refreshSortFilter(OrderManagerActivity activity) {
        activity.applyOrderSort();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every result to the hosted filter fragment, because it is added by this
        // activity rather than started from it.
        this.listFragment.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(OrderManagerActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.order_manager_layout);
        setStatusBarStyle(R.color.click_effect_bg, false);
        this.drawerLayout = findViewById(R.id.drawerLayout);
        this.navigationBar = findViewById(R.id.orderManagerNavigationBar);
        this.searchFilterBar = findViewById(R.id.searchBar);
        this.filterBar = findViewById(R.id.orderFilterBar);
        this.filterFourTabLayout = findViewById(R.id.orderFilterFourTabLayout);
        this.recyclerView = findViewById(R.id.rv_orderList);
        // Unchecked cast. A missing "INTENT_MAP" extra leads to a fresh empty map, so the code
        // below can always query filterMap.
        HashMap<String, Object> hashMap = (HashMap) getIntent().getSerializableExtra("INTENT_MAP");
        this.filterMap = hashMap;
        if (hashMap == null) {
            this.filterMap = new HashMap<>();
        }
        this.listFragment = StoreFilterFragment.newInstance(PageType.PAGE_ORDER_MANAGER, this.filterMap);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // throw null raises a NullPointerException if there is no fragment manager.
        if (supportFragmentManager == null) {
            throw null;
        }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The fragment goes into fy_container. commit is asynchronous, so the fragment's views may
        // not exist yet when this method continues.
        transaction.add(R.id.fy_container, this.listFragment);
        transaction.commit();
        // Runs only after filterMap is known to be non-null.
        applyOrderSort();
        if (this.filterMap.containsKey("FILTER_FOUR_TAB_LAYOUT_POSITION")) {
            this.filterFourTabLayout.setDefaultSelectPosition((Integer) this.filterMap.get("FILTER_FOUR_TAB_LAYOUT_POSITION"));
        }
        if (this.filterMap.containsKey("FILTER_SHOW_ORDER_MANAGER_HEAD_VIEW")) {
            this.recyclerView.setShowHeaderView(((Boolean) this.filterMap.get("FILTER_SHOW_ORDER_MANAGER_HEAD_VIEW")).booleanValue());
        }
        this.recyclerView.setFilterMap(this.filterMap);
        // Hides the sort bar and the tab row only when the flag is present and false. A missing
        // flag leaves them visible.
        if (this.filterMap.containsKey("FILTER_SHOW_ORDER_MANAGER_FILTER_BAR") && !((Boolean) this.filterMap.get("FILTER_SHOW_ORDER_MANAGER_FILTER_BAR")).booleanValue()) {
            this.filterBar.setVisibility(8);
            this.filterFourTabLayout.setVisibility(8);
        }
        this.recyclerView.setRefreshable(false, new OrderListRefreshCallback(this));
        // Restricted sessions lose the tab row even if the map asked to show it.
        if (UserSession.isRestricted()) {
            this.filterFourTabLayout.setVisibility(8);
        }
        this.searchFilterBar.setOnActionListener(new SearchActionListener(this));
        this.filterBar.setOnActionListener(new OrderSortActionListener(this));
        this.listFragment.filterCallback = new FilterCallback(this);
        // 8388611 is Gravity.START, so the shadow goes with a drawer that opens from the start
        // edge.
        this.drawerLayout.setDrawerShadow(R.drawable.order_navigationbar_right, 8388611);
        this.drawerLayout.addDrawerListener(new DrawerListener(this));
        this.filterFourTabLayout.setOnTabSelectListener(new OrderTabSelectHandler(this));
        ActivityInfo.endTraceActivity(OrderManagerActivity.class.getName());
    }
}
