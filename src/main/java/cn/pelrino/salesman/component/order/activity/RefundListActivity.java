/*
 * Shows refund orders with a status selector, a filter drawer and pull-to-refresh. onCreate takes
 * an optional "FILTER_MAP" extra as the filter state, adds defaults, and passes that map to the
 * order list and to a StoreFilterFragment in the drawer. It then wires listener objects that each
 * receive this activity. loadStatusCounts sends the same map to OrderApi, marks one returned
 * status as selected and shows it on the filter bar. The static loadList and updateFilterHighlight
 * take the activity as an argument, so code outside the class can reload the list or switch the
 * filter highlight.
 */
package cn.pelrino.salesman.component.order.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseActivity;
import app.sales.client.base.constant.PageType;
import app.event.EventBusHelper;
import app.sales.core.base.filter.event.RefreshEvent;
import app.filter.store.StoreFilterFragment;
import app.sales.core.component.order.activity.DrawerListener;
import app.main.core.module.order.activity.RefundListActionListener;
import app.sales.core.component.order.activity.FilterCallback;
import app.sales.core.component.order.activity.LoadCallback;
import app.sales.core.component.order.activity.NavigationClickListener;
import app.sales.core.component.order.activity.RefreshListener;
import app.sales.core.component.order.activity.ScrollListener;
import app.sales.core.component.order.activity.StatusClickListener;
import app.sales.core.component.order.api.OrderApi;
import app.sales.core.component.order.model.RefundStatusResult;
import app.sales.core.component.order.widget.RefundStatusAdapter;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.order.widget.RefundOrderRecyclerView;
import cn.pelrino.salesman.component.shop.widgets.RefundFilterBar;
import cn.pelrino.salesman.component.shop.widgets.RefundNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.HashMap;
import java.util.List;

import app.util2.Utils;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundListActivity extends BaseActivity {

    public RefundNavigationBar navigationBar;
    public RefundFilterBar filterBar;
    public RefundOrderRecyclerView orderRecyclerView;
    public DrawerLayout drawerLayout;
    public FrameLayout container;
    public PullToRefreshCustomLayout refreshLayout;

    public StoreFilterFragment fragment;
    public long refundBeginTime;
    /**
     * Raw map of filter keys such as "refundProcessStatus", "refundBeginTime" and
     * "FILTER_DATE_BAR_POSITION"; the same instance is passed to the list, the drawer fragment and
     * the status-count request.
     */
    public HashMap filterMap;

    public RefundStatusAdapter statusAdapter;
    /**
     * Copied from selectedStatus at the start of each non-empty count response and used to match
     * entries there; null takes the first-status-1 branch.
     */
    public Integer processStatus = null;
    /**
     * onCreate seeds a placeholder that carries only the wanted status; each non-empty count
     * response replaces it with the matching entry from that response, or null when none matches.
     */
    public RefundStatusResult.RefundStatusCount selectedStatus = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(RefundListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list);

        // A missing extra gives a fresh empty map, so the containsKey and get calls below never
        // run on null.
        filterMap = (HashMap) getIntent().getSerializableExtra("FILTER_MAP");
        if(filterMap == null) {
            filterMap = new HashMap();
        }

        navigationBar = findViewById(R.id.refund_navigation_bar);
        filterBar = findViewById(R.id.refund_filer_bar);
        orderRecyclerView = findViewById(R.id.refund_order_recycler_view);
        container = findViewById(R.id.refund_fragment_container);
        drawerLayout = findViewById(R.id.refund_drawer_layout);
        refreshLayout = findViewById(R.id.refund_pull_to_refresh_layout);

        refreshLayout.init();
        statusAdapter = new RefundStatusAdapter(this);

        selectedStatus = new RefundStatusResult.RefundStatusCount();
        selectedStatus.isSelected = true;
        // Example: a map holding refundProcessStatus 3 makes status 3 the one selected once counts
        // arrive, while a map without the key selects 1. The stored value must be an Integer for
        // this cast.
        selectedStatus.refundProcessStatus = filterMap.containsKey("refundProcessStatus")
                ? (Integer) filterMap.get("refundProcessStatus") : 1;

        statusAdapter.statusClickListener = new StatusClickListener(this);

        orderRecyclerView.setShowHeaderView(false);
        // The date bar position defaults to 0 only when the caller gave none; it is added before
        // the map reaches the list and the fragment, so both see it.
        if (!filterMap.containsKey("FILTER_DATE_BAR_POSITION")) {
            filterMap.put("FILTER_DATE_BAR_POSITION", 0);
        }
        orderRecyclerView.setFilterMap(filterMap);
        // The first load passes no callback, unlike loadList, which also shows the loading
        // indicator.
        orderRecyclerView.loadData(false, null);

        // The fragment is created after the defaults are added, so it receives the completed map.
        fragment = StoreFilterFragment.newInstance(PageType.PAGE_REFUND, filterMap);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.refund_fragment_container, fragment);
        ft.commit();

        // Registered here and unregistered in onDestroy, pairing with the @Subscribe method below.
        EventBusHelper.register(this);
        setStatusBarStyle(R.color.white, false);

        filterBar.setOnActionListener(new RefundListActionListener(this));
        NavigationClickListener navigationClickListener = new NavigationClickListener(this);
        // Focus is cleared so the search bar does not start out focused.
        navigationBar.searchBar.clearFocus();
        navigationBar.searchBar.setClickListener(navigationClickListener);

        fragment.filterCallback = new FilterCallback(this);
        drawerLayout.addDrawerListener(new DrawerListener(this));
        refreshLayout.setOnPullToRefreshListener(new RefreshListener(this));
        orderRecyclerView.getRecyclerView().addOnScrollListener(new ScrollListener(this));

        // Runs last, after selectedStatus is seeded, because the response handler reads it.
        loadStatusCounts();
        ActivityInfo.endTraceActivity(RefundListActivity.class.getName());
    }

    /**
     * Fetches per-status refund counts for the current filter map and refreshes the status adapter
     * and filter bar from the result.
     */
    public final void loadStatusCounts() {
    	try {
	        // A missing "refundBeginTime" fails on unboxing, and a value of another type fails the
	        // cast; either way the exception is printed, refundBeginTime keeps its old value and
	        // the request is still sent.
	        refundBeginTime = (long) filterMap.get("refundBeginTime");
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
        OrderApi.getRefundStatusCounts(filterMap, new RequestCallback() {
                @Override
                public void onSuccess(String api, Object result, List data, String leftButtonText, String rightButtonText) {
                    List<RefundStatusResult.RefundStatusCount> statusCounts = ((RefundStatusResult) result).refundStatusCounts;
                    // A null or empty list returns early, leaving the selection, the status
                    // adapter and the filter bar as they were.
                    if (Utils.isNullOrEmptyCollection(statusCounts)) {
                        return;
                    }
                    processStatus = selectedStatus.refundProcessStatus;
                    RefundStatusResult.RefundStatusCount selected = null;
                    if (processStatus == null) {
                        // nothing chosen yet: select the first entry with status 1
                        for (int i = 0; i < statusCounts.size(); i++) {
                            RefundStatusResult.RefundStatusCount statusCount = statusCounts.get(i);
                            if (statusCount.refundProcessStatus.intValue() == 1) {
                                statusCount.isSelected = true;
                                selected = statusCount;
                                break;
                            }
                        }
                    } else {
                        // Example: with processStatus 2 and entries for statuses 1, 2 and 3, entry
                        // 2 is flagged and 1 and 3 cleared; if no entry is 2, all are cleared and
                        // selected ends up null. If several entries match, all are flagged and the
                        // last one becomes selected.
                        for (int i = 0; i < statusCounts.size(); i++) {
                            RefundStatusResult.RefundStatusCount statusCount = statusCounts.get(i);
                            if (processStatus.equals(statusCount.refundProcessStatus)) {
                                statusCount.isSelected = true;
                                selected = statusCount;
                            } else {
                                statusCount.isSelected = false;
                            }
                        }
                    }
                    selectedStatus = selected;
                    // Replaces both the backing list and the list adapter's contents with the new
                    // counts, keeping the response order.
                    statusAdapter.dataList.clear();
                    statusAdapter.dataList.clear();
                    statusAdapter.dataList.addAll(statusCounts);
                    statusAdapter.listAdapter.clear();
                    statusAdapter.listAdapter.addAll(statusAdapter.dataList);
                    statusAdapter.listAdapter.notifyDataSetChanged();
                    // The filter bar receives the chosen entry, which is null when nothing
                    // matched.
                    filterBar.setCurrentSelected(selectedStatus);
                }

                @Override
                public boolean onResponse(ApiResponse apiResponse) {
                    return true;
                }

                // Failures and errors are ignored, so the previous counts and selection stay on
                // screen.
                @Override
                public void onFailure(String api, String errorCode, String apiMsg) {}

                @Override
                public void onError(String error) {}
            });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshEvent event) {
        throw null;
    }

    /**
     * Shows the loading indicator, then reloads the list through a LoadCallback bound to the given
     * activity.
     */
    public static void loadList(RefundListActivity activity) {
        activity.showLoading();
        activity.orderRecyclerView.loadData(false, new LoadCallback(activity));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, results are forwarded to the drawer fragment, which onCreate
        // always creates.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Turns the filter bar highlight on when the drawer fragment reports an active filter and off
     * otherwise, loading the matching drawable in each case.
     */
    public static void updateFilterHighlight(RefundListActivity activity) {
        if (activity.fragment.hasActiveFilter()) {
            Drawable filterDrawable = activity.getDrawable(R.drawable.filter_hilight_icon);
            filterDrawable.setBounds(0, 0, filterDrawable.getMinimumWidth(), filterDrawable.getMinimumHeight());
            activity.filterBar.setHighLight(true);
        } else {
            Drawable filterDrawable = activity.getDrawable(R.drawable.filter_refund_icon);
            filterDrawable.setBounds(0, 0, filterDrawable.getMinimumWidth(), filterDrawable.getMinimumHeight());
            activity.filterBar.setHighLight(false);
        }
    }

}
