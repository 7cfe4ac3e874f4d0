/*
 * Shows a paged list of stores, narrowed by a filter drawer and a search bar and tagged with the
 * device location. onCreate builds the view binding by hand, seeds the shared filterMap, passes
 * that map to the filter fragment and creates a PageLoader that calls back into loadPage. loadPage
 * sends filterMap plus paging values to DrugstoreApi.queryList and feeds the result to the loader
 * and to the navigation bar count. reloadList shows the loading indicator and restarts paging, and
 * the request callbacks and most location outcomes hide it again. An event bus FlagState event
 * triggers a reload, and resets the filters first when its flag is enabled.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.main.core.common.bridge.AreaApi;
import app.event.EventBusHelper;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.base.adapter.BaseListAdapter;
import app.common.util.ToastUtil;
import app.main.core.databinding.DevelopNewStoreBinding;
import app.sales.client.module.home.signin.LocationErrorDialogs;
import app.cert.audit.StoreItemAdapter;
import app.drugstore.api.DrugstoreApi;
import app.model.flag.FlagState;
import app.filter.CommonListFilterFragment;
import app.main.core.module.shop.listener.ActionBarListener;
import app.main.core.module.shop.listener.CheckStoreNameHandler;
import app.main.core.module.shop.listener.ClickListener;
import app.main.core.module.shop.listener.DrawerStateListener;
import app.main.core.module.shop.listener.FilterListener;
import app.main.core.module.shop.listener.LocationPermissionCallback;
import app.main.core.module.shop.listener.ScrollListener;
import app.main.core.module.shop.listener.StoreDetailHandler;
import app.main.core.module.shop.listener.SubmitProofHandler;
import app.model.store.NewStoreListResp;
import app.main.core.module.shop.widget.StoreLoadMoreView;
import location.LocationSdk;
import locationkit.listener.LocationCallback;
import location.permission.LocationPermissionUtil;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;
import cn.pelrino.salesman.component.shop.widgets.DevelopNewStoreNavigationBar;

import com.baidu.location.BDLocation;
import com.welvilio.agent.android.engine.external.ActivityInfo;
import app.ui.text.TextHelper;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DevelopNewStoreListActivity extends BaseActivity implements ListRefreshView<NewStoreListResp>,
        LocationCallback {

    /**
     * Request parameters for every page query: the default filters, whatever the filter fragment
     * receives through its bundle, and the pageNum and pageSize that loadPage writes before each
     * request.
     */
    public HashMap<String, Object> filterMap = new HashMap<>();

    public StoreItemAdapter adapter;

    public DevelopNewStoreBinding binding;

    public View emptyView;

    public PageLoader<NewStoreListResp> pager;

    public String searchKeyword = "";
    public String searchCity = "";
    public String searchRegion = "";

    /**
     * Stays true until the first successful response. It decides whether an empty result keeps the
     * regular empty layout or swaps in footerView, and it is passed to the navigation bar's count
     * update.
     */
    public boolean firstLoad = true;

    public CommonListFilterFragment filterFragment;

    /**
     * Only shown as the adapter's empty view once a load after the first one comes back empty.
     */
    public View footerView;

    public final DevelopNewStoreBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start trace call is paired with the end trace call on the success path. If a
        // required view is missing, the exception is thrown before the end call runs.
        ActivityInfo.startTraceActivity(DevelopNewStoreListActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root is attached only by setContentView below. The
        // root is cast to DrawerLayout when the binding is built.
        View inflate = getLayoutInflater().inflate(R.layout.activity_develop_new_store_list, null, false);
        // Each nested check first records the ID it is about to look up. If that lookup returns
        // null, the final exception names exactly that view. For example, a missing RecyclerView
        // leaves missingId as "rvDevelopNewStore".
        String missingId = "csfbDevelopNewStore";
        CommonSearchFilterBar commonSearchFilterBar = inflate.findViewById(R.id.csfb_develop_new_store);
        if (commonSearchFilterBar != null) {
            missingId = "dlDevelopNewStoreList";
            DrawerLayout drawerLayout = inflate.findViewById(R.id.dl_develop_new_store_list);
            if (drawerLayout != null) {
                missingId = "fragmentDrawerContentDevelopNewStoreList";
                FrameLayout frameLayout = inflate.findViewById(R.id.fragmentDrawerContentDevelopNewStoreList);
                if (frameLayout != null) {
                    missingId = "navDevelopNewStore";
                    DevelopNewStoreNavigationBar developNewStoreNavigationBar = inflate.findViewById(R.id.navDevelopNewStore);
                    if (developNewStoreNavigationBar != null) {
                        missingId = "rvDevelopNewStore";
                        RecyclerView recyclerView = inflate.findViewById(R.id.rv_develop_new_store);
                        if (recyclerView != null) {
                            DevelopNewStoreBinding bind = new DevelopNewStoreBinding((DrawerLayout) inflate, commonSearchFilterBar, drawerLayout, frameLayout, developNewStoreNavigationBar, recyclerView);
                            this.binding = bind;
                            setContentView(bind.getRoot());
                            // Three string keys are bound to handler objects that hold this
                            // activity, so they can act on its state later.
                            AreaApi.registerHandler("ADD_STORE_CHECK_NAME", new CheckStoreNameHandler(this));
                            AreaApi.registerHandler("SUBMIT_PROOF_FOR_DEVELOP_NEW_STORE", new SubmitProofHandler(this));
                            AreaApi.registerHandler("DEVELOP_NEW_STORE_DETAIL", new StoreDetailHandler(this));
                            getBinding().csfbDevelopNewStore.setHint("药店名称/药店ID/采购顾问");
                            getBinding().csfbDevelopNewStore.setFilterHighLight(true);
                            // Default filters. refreshDevelopNewStoreList restores the same two
                            // entries, so the two places must be changed together.
                            this.filterMap.put("subType", 1);
                            this.filterMap.put("hasKpPhone", true);
                            HashMap<String, Object> hashMap = this.filterMap;
                            CommonListFilterFragment commonListFilterFragment = new CommonListFilterFragment();
                            Bundle bundle = new Bundle(1);
                            // The fragment receives the map that already holds the defaults, under
                            // the key "EXTRA_FILTER_MAP".
                            bundle.putSerializable("EXTRA_FILTER_MAP", hashMap);
                            commonListFilterFragment.setArguments(bundle);
                            this.filterFragment = commonListFilterFragment;
                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.add(R.id.fragmentDrawerContentDevelopNewStoreList, commonListFilterFragment);
                            transaction.commit();
                            getBinding().dlDevelopNewStoreList.setDrawerShadow(R.drawable.abc_ic_menu_cut_mtrl_alpha, Gravity.START);
                            this.emptyView = LayoutInflater.from(this).inflate(R.layout.common_list_empty_layout, null);
                            this.footerView = LayoutInflater.from(this).inflate(R.layout.common_list_footer, null);
                            // Orientation 1 is vertical, and the list is not reversed.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
                            linearLayoutManager.setOrientation(1);
                            RecyclerView recyclerView2 = getBinding().rvDevelopNewStore;
                            recyclerView2.setLayoutManager(linearLayoutManager);
                            this.adapter = new StoreItemAdapter(new ArrayList<>());
                            RecyclerView recyclerView3 = getBinding().rvDevelopNewStore;
                            recyclerView3.setAdapter(this.adapter);
                            StoreItemAdapter quickAdapter = this.adapter;
                            if (quickAdapter != null) {
                                // The adapter is created on the line above, so these null checks
                                // always pass here.
                                quickAdapter.setEmptyView(this.emptyView);
                            }
                            View inflate2 = LayoutInflater.from(this).inflate(R.layout.layout_statistics_overall, null);
                            StoreItemAdapter quickAdapter2 = this.adapter;
                            if (quickAdapter2 != null) {
                                quickAdapter2.addHeaderView(inflate2);
                            }
                            StoreItemAdapter quickAdapter3 = this.adapter;
                            if (quickAdapter3 != null) {
                                quickAdapter3.setLoadMoreView(new StoreLoadMoreView());
                            }
                            getBinding().rvDevelopNewStore.addOnScrollListener(new ScrollListener(this));
                            // The loader is given this activity as its ListRefreshView. It must
                            // exist before reloadList, because reloadList silently skips the
                            // refresh while pager is null.
                            this.pager = new PageLoader<>(this, true, true);
                            // The first page is requested here, before the search bar, drawer and
                            // filter listeners are attached.
                            reloadList();
                            getBinding().csfbDevelopNewStore.setOnActionListener(new ActionBarListener(this));
                            getBinding().dlDevelopNewStoreList.addDrawerListener(new DrawerStateListener(this));
                            CommonListFilterFragment commonListFilterFragment2 = this.filterFragment;
                            if (commonListFilterFragment2 != null) {
                                FilterListener filterListener = new FilterListener(this);
                                commonListFilterFragment2.filterListener = filterListener;
                            }
                            StoreItemAdapter quickAdapter4 = this.adapter;
                            if (quickAdapter4 != null) {
                                View view = quickAdapter4.getEmptyView();
                                if (view != null) {
                                    // The delete view inside the empty layout gets a click
                                    // listener. This is wired only to the initial emptyView, not
                                    // to footerView, which can replace it later.
                                    TextView textView = view.findViewById(R.id.tv_search_delete);
                                    if (textView != null) {
                                        textView.setOnClickListener(new ClickListener(this));
                                    }
                                }
                            }
                            // The result arrives in onRequestPermissionsResult under the same
                            // request code 12289.
                            LocationPermissionUtil.requestPermission(this, 12289, new LocationPermissionCallback(this));
                            // Registration enables refreshDevelopNewStoreList to receive events.
                            // onDestroy unregisters it.
                            EventBusHelper.register(this);
                            ActivityInfo.endTraceActivity(DevelopNewStoreListActivity.class.getName());
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five findViewById lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        StoreItemAdapter quickAdapter = this.adapter;
        if (quickAdapter == null) {
            throw new NullPointerException();
        }
        return quickAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = getBinding().rvDevelopNewStore;
        return recyclerView;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        // No pull-to-refresh layout backs this list. Refreshes come only from reloadList.
        return null;
    }

    @Override
    public void loadPage(final int pageNum, int pageSize, final PageLoader.PageLoadCallback pageLoadCallback) {
        StoreItemAdapter quickAdapter = this.adapter;
        if (quickAdapter != null) {
            View view = quickAdapter.getEmptyView();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        // Paging values go into the shared filter map, so they travel with the filters in one
        // request map and are overwritten on every call.
        this.filterMap.put("pageNum", Integer.valueOf(pageNum));
        this.filterMap.put("pageSize", Integer.valueOf(pageSize));
        DrugstoreApi.queryList(this.filterMap, new RequestCallback() {
            @Override
            public void onSuccess(String url, Object data, List list, String message, String code) {
                NewStoreListResp newStoreListResp = (NewStoreListResp) data;
                DevelopNewStoreListActivity.this.hideLoading();
                // No stores: show the empty view, switching its layout once the first page has loaded
                if ((newStoreListResp != null ? Integer.valueOf(newStoreListResp.developNewStoreCount) : null) == null || newStoreListResp.developNewStoreCount == 0) {
                    PageLoader.PageLoadCallback callback = pageLoadCallback;
                    if (callback != null) {
                        // Tells the loader that this page has no data, whatever the response held.
                        TextHelper.setEmptyList(callback);
                    }
                    if (!DevelopNewStoreListActivity.this.firstLoad) {
                        StoreItemAdapter quickAdapter = DevelopNewStoreListActivity.this.adapter;
                        if (quickAdapter != null) {
                            quickAdapter.setEmptyView(DevelopNewStoreListActivity.this.footerView);
                        }
                    }
                    StoreItemAdapter quickAdapter2 = DevelopNewStoreListActivity.this.adapter;
                    if (quickAdapter2 != null) {
                        View view = quickAdapter2.getEmptyView();
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                DevelopNewStoreBinding newStoreBinding = DevelopNewStoreListActivity.this.getBinding();
                // The navigation bar shows 0 when the response is null.
                int storeCount = 0;
                if (newStoreListResp != null) {
                    storeCount = newStoreListResp.developNewStoreCount;
                }
                newStoreBinding.navDevelopNewStore.updateCount(storeCount, DevelopNewStoreListActivity.this.firstLoad);
                // Rows reach the loader only when the list is non-null. An empty-count response
                // that still carries a list is passed on as well, after the empty marking above.
                if (newStoreListResp != null) {
                    List<NewStoreListResp.NewStoreInfo> storeList = newStoreListResp.developNewStoreList;
                    if (storeList != null) {
                        PageLoader.PageLoadCallback callback = pageLoadCallback;
                        if (callback != null) {
                            callback.onDataLoaded(storeList);
                        }
                    }
                }
                // Cleared after the first successful response, even if it was empty. Failures
                // leave the flag unchanged.
                DevelopNewStoreListActivity.this.firstLoad = false;
            }

            @Override
            public void onFailure(String url, String message, String code) {
                // A failure or an error only removes the loading indicator and shows the server or
                // error message as a toast.
                DevelopNewStoreListActivity.this.hideLoading();
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                DevelopNewStoreListActivity.this.hideLoading();
                ToastUtil.show(message);
            }

            @Override
            public boolean onResponse(ApiResponse apiResponse) {
                // Hides the loading indicator here as well, then returns true to the request
                // framework.
                DevelopNewStoreListActivity.this.hideLoading();
                return true;
            }
        });
    }

    /**
     * Static entry point that lets outside code trigger the same reload as reloadList.
     */
    public static final void reloadFromActivity(DevelopNewStoreListActivity developNewStoreListActivity) {
        developNewStoreListActivity.reloadList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 112 belongs to the filter drawer, 12290 to the location settings screen
        if (requestCode == 112) {
            CommonListFilterFragment commonListFilterFragment = this.filterFragment;
            if (commonListFilterFragment != null) {
                // The result is forwarded to the fragment so it can handle its own request code.
                commonListFilterFragment.onActivityResult(requestCode, resultCode, intent);
            }
        } else if (requestCode == 12290) {
            // -1 is Activity.RESULT_OK. Any other result just removes the loading indicator.
            if (resultCode == -1) {
                LocationErrorDialogs.onSettingsResult(this);
            } else {
                hideLoading();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the event bus registration and the location callback set up during the activity's
        // life, so neither calls into a destroyed activity.
        EventBusHelper.unregister(this);
        LocationSdk.removeCallback(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshDevelopNewStoreList(FlagState flagState) {
        if (flagState.enabled) {
            this.filterMap.clear();
            this.filterMap.put("subType", 1);
            this.filterMap.put("hasKpPhone", true);
            CommonListFilterFragment commonListFilterFragment = this.filterFragment;
            if (commonListFilterFragment != null) {
                commonListFilterFragment.clearAllFilters();
            }
        }
        reloadList();
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // A null location is ignored and the loading indicator is left as it is.
        if (location != null) {
            // 63: network timeout, 167: server-side failure, 62: no usable location
            if (location.getLocType() == 63) {
                ToastUtil.show("网络连接超时");
                hideLoading();
            } else if (location.getLocType() == 167) {
                ToastUtil.show("服务端定位失败");
                hideLoading();
            } else if (location.getLocType() == 62) {
                hideLoading();
                LocationErrorDialogs.showLocationDisabledDialog(this);
            } else {
                // Any other location type counts as a usable fix. Its coordinates are stored on
                // the adapter fields, and the loading indicator is removed.
                StoreItemAdapter quickAdapter = this.adapter;
                if (quickAdapter != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    quickAdapter.latitude = latitude;
                    quickAdapter.longitude = longitude;
                }
                hideLoading();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and 0 is PackageManager.PERMISSION_GRANTED. With
        // permission granted but location services off, the disabled dialog is shown instead of
        // requesting a fix.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            if (!LocationPermissionUtil.isLocationEnabled(this)) {
                LocationErrorDialogs.showLocationDisabledDialog(this);
            } else {
                // Registers this activity as the callback, so the fix arrives in
                // onLocationReceived. onDestroy removes the registration.
                LocationSdk.requestLocation(this);
            }
        } else {
            // A denied or empty result is handed to the permission utility with the same request
            // code used when asking.
            LocationPermissionUtil.handlePermissionDenied(this, 12289);
        }
    }

    /**
     * Shows the loading indicator and restarts paging from the first page. The indicator is
     * removed by whichever request callback or location outcome runs next.
     */
    public final void reloadList() {
        showLoading();
        PageLoader<NewStoreListResp> pageLoader = this.pager;
        if (pageLoader != null) {
            pageLoader.refresh(false);
        }
    }
}
