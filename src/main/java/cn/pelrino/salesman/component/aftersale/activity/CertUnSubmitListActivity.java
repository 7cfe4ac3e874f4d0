/*
 * Shows a searchable, filterable list of orders, with a side drawer that holds a
 * StoreFilterFragment. onCreate binds the views and reads an optional serialized filter map from
 * the launching Intent. It then hands that same map object to both the list widget and the filter
 * fragment. A search writes the typed key into the map and calls reloadList, which shows a loading
 * indicator until the list's listener hides it. Drawer, filter, pull-to-refresh and scroll events
 * are delegated to separate listener classes, each given this activity. Event-bus registration
 * runs from onCreate to onDestroy.
 */
package cn.pelrino.salesman.component.aftersale.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.sales.client.base.constant.PageType;
import app.event.EventBusHelper;
import app.core.shared.common.filter.event.FilterEvent;
import app.filter.store.StoreFilterFragment;
import app.ui.base.BaseActivity;
import app.core.shared.feature.aftersale.callback.CertUnSubmitDrawerListener;
import app.core.shared.feature.aftersale.callback.CertUnSubmitFilterCallback;
import app.core.shared.feature.aftersale.callback.CertUnSubmitLoadCallback;
import app.core.shared.feature.aftersale.callback.CertUnSubmitRefreshListener;
import app.core.shared.feature.aftersale.callback.CertUnSubmitScrollListener;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.order.widget.OrderManagerRecyclerView;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util2.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CertUnSubmitListActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public SearchViewBar searchBar;
    public TextView filterButton;
    public FrameLayout fragmentContainer;
    public DrawerLayout drawerLayout;
    public PullToRefreshCustomLayout refreshLayout;
    public OrderManagerRecyclerView orderList;
    public StoreFilterFragment listFragment;
    /**
     * Raw-typed map of filter criteria; the key read and written here is "searchKey". The same
     * object is given to orderList and listFragment, so a put through this field changes the map
     * they were handed.
     */
    public HashMap filterMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end trace calls bracket all of onCreate, so any early return added between
        // them would skip the end call.
        ActivityInfo.startTraceActivity(CertUnSubmitListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_unsubmit_list);
        this.navBar = findViewById(R.id.aftersale_list_nav_bar);
        this.searchBar = findViewById(R.id.aftersale_list_search_bar);
        this.filterButton = findViewById(R.id.aftersale_list_filter_button);
        this.orderList = findViewById(R.id.aftersale_list_order_list);
        this.fragmentContainer = findViewById(R.id.aftersale_list_fragment_container);
        this.drawerLayout = findViewById(R.id.aftersale_list_drawer_layout);
        this.refreshLayout = findViewById(R.id.aftersale_list_refresh_layout);
        this.refreshLayout.init();

        this.navBar.setStyle(1);
        this.orderList.setShowHeaderView(false);

        this.searchBar.setHintMSG(getString(R.string.hint_search_store_or_order));

        Intent intent = getIntent();
        // The extra is optional; when it is absent getSerializableExtra returns null and an empty
        // map is used instead, so the later containsKey and put calls never see null.
        this.filterMap = (HashMap) intent.getSerializableExtra("FILTER_MAP");
        if (this.filterMap == null) {
            this.filterMap = new HashMap();
        }

        // A search key preset by the caller is shown in the bar, and touch on the bar is turned
        // off for this screen.
        if (this.filterMap.containsKey("searchKey")) {
            this.searchBar.setSearchKey((String) this.filterMap.get("searchKey"));
            this.searchBar.setCanTouchAble(false);
        }

        this.orderList.setJumpType(1);
        // The map is fully prepared before this point, because both the list and the fragment
        // receive it here.
        this.orderList.setFilterMap(this.filterMap);

        this.listFragment = StoreFilterFragment.newInstance(PageType.PAGE_SUBMIT, this.filterMap);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.aftersale_list_fragment_container, this.listFragment);
        transaction.commit();

        // Pairs with unregister in onDestroy; FilterEvent posts reach the @Subscribe method on the
        // main thread.
        EventBusHelper.register(this);

        this.orderList.setRefreshable(false, new CertUnSubmitLoadCallback(this));

        // Open the filter drawer at the end edge and unlock it
        this.filterButton.setOnClickListener(v -> {
            this.drawerLayout.openDrawer(8388613);
            this.drawerLayout.setDrawerLockMode(0, 8388613);
        });

        this.searchBar.setClickListener(v -> {
            // The typed key overwrites any earlier "searchKey" value in the shared map before
            // reloading, so the reload runs with the map already updated.
            this.filterMap.put("searchKey", this.searchBar.getInputedSearchKey());
            reloadList();
        });

        // Each of these four handlers is a separate class built with this activity, which lets it
        // reach the activity's public fields and methods.
        this.listFragment.filterCallback = new CertUnSubmitFilterCallback(this);
        this.drawerLayout.addDrawerListener(new CertUnSubmitDrawerListener(this));
        this.refreshLayout.setOnPullToRefreshListener(new CertUnSubmitRefreshListener(this));
        this.orderList.getRecyclerView().addOnScrollListener(new CertUnSubmitScrollListener(this));

        ActivityInfo.endTraceActivity(CertUnSubmitListActivity.class.getName());
    }

    /**
     * Shows the loading indicator, then calls setRefreshable(false, …) again with an inline
     * listener. Both outcomes hide the indicator, and onCancel also scrolls back to the top.
     */
    public final void reloadList() {
        showLoading();
        this.orderList.setRefreshable(false, new OrderManagerRecyclerView.OnActionListener() {
            @Override
            public void onCancel() {
                hideLoading();
                // Resets the scroll, so after a reload the list is shown from its first row.
                orderList.getRecyclerView().scrollToPosition(0);
            }

            @Override
            public void onConfirm() {
                hideLoading();
            }
        });
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void event(FilterEvent event) {
        throw null;
    }

    /**
     * Static helper that takes the activity explicitly. It picks the active or normal filter
     * drawable from listFragment.hasActiveFilter() and places it to the right of the filter
     * button's text.
     */
    public static void updateFilterIcon(CertUnSubmitListActivity activity) {
        Drawable drawable = activity.getDrawable(activity.listFragment.hasActiveFilter() ? R.drawable.ic_filter_active : R.drawable.ic_filter_normal);
        // setCompoundDrawables draws a drawable only within bounds already set on it, so the
        // bounds are set first from the drawable's minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        activity.filterButton.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        // A 3 dp gap between the text and the icon, converted to pixels for the current screen
        // density.
        activity.filterButton.setCompoundDrawablePadding(Utils.dpToPx(activity, 3));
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
        // Unregistering stops the event bus from holding a reference to this destroyed activity.
        EventBusHelper.unregister(this);
    }
}
