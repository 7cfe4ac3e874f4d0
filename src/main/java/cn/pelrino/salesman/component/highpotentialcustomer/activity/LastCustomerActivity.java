/*
 * Shows a paged list of stores in a RecyclerView, with two tab buttons whose counts come from each
 * server response. onCreate inflates the layout and checks every required view, then builds the
 * binding. It wires the adapter with a load-more footer and an empty view, and creates a
 * PageLoader that uses this activity as its ListRefreshView before starting the first refresh.
 * onResume refreshes again. The PageLoader calls loadPage, which sends pageNo, pageSize and
 * planAdded; the callback passes the stores back to the loader and updates the tab counts.
 * binding, adapter and listRefresh are set only in onCreate, and reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import core.app.main.databinding.LastCustomerBinding;
import app.sales.core.feature.common.widget.LoadMoreView;
import core.app.main.feature.highpotential.adapter.LastCustomerAdapter;
import core.app.main.feature.highpotential.listener.LastCustomerScrollListener;
import core.app.main.feature.highpotential.listener.TabAddedClickListener;
import core.app.main.feature.highpotential.listener.TabNotAddedClickListener;
import core.app.main.feature.highpotential.model.CustomerStats;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.highpotentialcustomer.widget.TabButton;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util.AppUtils;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LastCustomerActivity extends BaseActivity implements ListRefreshView<CustomerStats.DropAndNoSignStore> {
    /**
     * Created in onCreate with an empty list and filled by the PageLoader through onDataLoaded.
     * loadPage also toggles the visibility of its emptyView.
     */
    public LastCustomerAdapter adapter;
    public LastCustomerBinding binding;
    /**
     * Paging controller built with this activity as its view, so its refreshes arrive in loadPage.
     * onResume needs it to be set, which means onCreate must have reached its creation step.
     */
    public PageLoader<CustomerStats.DropAndNoSignStore> listRefresh;
    /**
     * Read once at the start of each loadPage and sent as the planAdded request parameter. A
     * change therefore only affects the next request.
     */
    public boolean planAdded;
    /**
     * 0 checks the not-added tab and 1 checks the added tab. updateTabs ignores other values.
     * These match the tags set on the tabs in onCreate, and the default of 0 selects the not-added
     * tab.
     */
    public int selectedTab;

    /**
     * Static accessor used by the anonymous request callback. It returns the binding or throws
     * UninitializedPropertyAccessException, so it never returns null. The throw null after it is
     * never reached and only ends the method for Java's return rules.
     */
    public static final LastCustomerBinding requireBinding(LastCustomerActivity lastCustomerActivity) {
        LastCustomerBinding lastCustomerBinding = lastCustomerActivity.binding;
        if (lastCustomerBinding != null) {
            return lastCustomerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * This and the next two state callbacks do nothing here. Loading feedback comes from
     * showLoading and hideLoading in loadPage instead.
     */
    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public void onRefreshStateChanged(int i) {
    }

    @Override
    public void onLoadMoreStateChanged(int i) {
    }

    @Override
    public RecyclerView getRecyclerView() {
        LastCustomerBinding lastCustomerBinding = this.binding;
        if (lastCustomerBinding != null) {
            RecyclerView recyclerView = lastCustomerBinding.rvLastCustomer;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvLastCustomer");
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        LastCustomerAdapter lastCustomerAdapter = this.adapter;
        if (lastCustomerAdapter != null) {
            return lastCustomerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Reports no pull-to-refresh layout to the list machinery. Refreshes start from onCreate and
     * onResume.
     */
    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The trace started here is ended by endTraceActivity only on the successful path. A
        // missing view throws before the trace ends.
        ActivityInfo.startTraceActivity(LastCustomerActivity.class.getName());
        super.onCreate(bundle);
        // Inflated with no parent and attachToRoot false. The root is cast to ConstraintLayout
        // when the binding is built.
        View inflate = getLayoutInflater().inflate(R.layout.last_customer, null, false);
        String missingId;
        // Required views are looked up in a fixed order. The first one missing stores its name in
        // missingId and falls through to the NullPointerException at the end. For example, a
        // missing rv_last_customer gives "Missing required view with ID: rvLastCustomer".
        LinearLayout linearLayout = inflate.findViewById(R.id.ll_last_customer);
        if (linearLayout != null) {
            YSBNavigationBar ySBNavigationBar = inflate.findViewById(R.id.nav_last_customer);
            if (ySBNavigationBar != null) {
                RecyclerView recyclerView = inflate.findViewById(R.id.rv_last_customer);
                if (recyclerView != null) {
                    TabButton tabButton = inflate.findViewById(R.id.tb_added);
                    if (tabButton != null) {
                        TabButton tabButton2 = inflate.findViewById(R.id.tb_not_added);
                        if (tabButton2 != null) {
                            TextView textView = inflate.findViewById(R.id.tv_last_customer_hint);
                            if (textView != null) {
                                LastCustomerBinding inflate2 = new LastCustomerBinding((ConstraintLayout) inflate, linearLayout, ySBNavigationBar, recyclerView, tabButton, tabButton2, textView);
                                Intrinsics.checkNotNullExpressionValue(inflate2, "LastCustomerActivityBind…g.inflate(layoutInflater)");
                                this.binding = inflate2;
                                if (inflate2 != null) {
                                    setContentView(inflate2.rootView);
                                    // The adapter starts empty and must exist before the
                                    // PageLoader refresh, because loadPage reads
                                    // adapter.emptyView.
                                    this.adapter = new LastCustomerAdapter(new ArrayList<>());
                                    LastCustomerBinding lastCustomerBinding = this.binding;
                                    if (lastCustomerBinding != null) {
                                        RecyclerView recyclerView2 = lastCustomerBinding.rvLastCustomer;
                                        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rvLastCustomer");
                                        // Vertical orientation, not reversed.
                                        recyclerView2.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                        LastCustomerAdapter lastCustomerAdapter = this.adapter;
                                        if (lastCustomerAdapter != null) {
                                            // The LoadMoreView is assigned to the adapter before
                                            // the adapter is attached to the RecyclerView.
                                            lastCustomerAdapter.g_4 = new LoadMoreView();
                                            // The empty view is inflated without a parent, given a
                                            // white background and handed to the adapter. loadPage
                                            // hides it at the start of every load and shows it
                                            // again only when a successful response has no stores.
                                            View inflate3 = View.inflate(this, R.layout.layout_empty_with_hint, null);
                                            inflate3.setBackgroundColor(getColor(R.color.color_text_white));
                                            LastCustomerAdapter lastCustomerAdapter2 = this.adapter;
                                            if (lastCustomerAdapter2 != null) {
                                                lastCustomerAdapter2.setEmptyView(inflate3);
                                                LastCustomerBinding lastCustomerBinding2 = this.binding;
                                                if (lastCustomerBinding2 != null) {
                                                    RecyclerView recyclerView3 = lastCustomerBinding2.rvLastCustomer;
                                                    Intrinsics.checkNotNullExpressionValue(recyclerView3, "binding.rvLastCustomer");
                                                    LastCustomerAdapter lastCustomerAdapter3 = this.adapter;
                                                    if (lastCustomerAdapter3 != null) {
                                                        recyclerView3.setAdapter(lastCustomerAdapter3);
                                                        LastCustomerBinding lastCustomerBinding3 = this.binding;
                                                        if (lastCustomerBinding3 != null) {
                                                            // The scroll listener receives this activity.
                                                            lastCustomerBinding3.rvLastCustomer.addOnScrollListener(new LastCustomerScrollListener(this));
                                                            // Created only after the adapter and RecyclerView
                                                            // are wired, because refresh(false) at once leads
                                                            // into loadPage, which uses both.
                                                            PageLoader<CustomerStats.DropAndNoSignStore> pageLoader = new PageLoader<>(this, true, false);
                                                            this.listRefresh = pageLoader;
                                                            pageLoader.refresh(false);
                                                            // With selectedTab still at its default of 0, this
                                                            // checks the not-added tab and unchecks the added
                                                            // one.
                                                            updateTabs();
                                                            LastCustomerBinding lastCustomerBinding4 = this.binding;
                                                            if (lastCustomerBinding4 != null) {
                                                                RelativeLayout relativeLayout = lastCustomerBinding4.tbNotAdded;
                                                                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.tbNotAdded");
                                                                // Tag 0 on the not-added tab and tag 1 on the added
                                                                // tab mirror the selectedTab values that updateTabs
                                                                // understands.
                                                                relativeLayout.setTag(0);
                                                                LastCustomerBinding lastCustomerBinding5 = this.binding;
                                                                if (lastCustomerBinding5 != null) {
                                                                    RelativeLayout relativeLayout2 = lastCustomerBinding5.tbAdded;
                                                                    Intrinsics.checkNotNullExpressionValue(relativeLayout2, "binding.tbAdded");
                                                                    relativeLayout2.setTag(1);
                                                                    LastCustomerBinding lastCustomerBinding6 = this.binding;
                                                                    if (lastCustomerBinding6 != null) {
                                                                        // Both tab click listeners receive this activity.
                                                                        lastCustomerBinding6.tbNotAdded.setOnClickListener(new TabNotAddedClickListener(this));
                                                                        LastCustomerBinding lastCustomerBinding7 = this.binding;
                                                                        if (lastCustomerBinding7 != null) {
                                                                            lastCustomerBinding7.tbAdded.setOnClickListener(new TabAddedClickListener(this));
                                                                            ActivityInfo.endTraceActivity(LastCustomerActivity.class.getName());
                                                                            return;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            missingId = "tvLastCustomerHint";
                        } else {
                            missingId = "tbNotAdded";
                        }
                    } else {
                        missingId = "tbAdded";
                    }
                } else {
                    missingId = "rvLastCustomer";
                }
            } else {
                missingId = "navLastCustomer";
            }
        } else {
            missingId = "llLastCustomer";
        }
        // Reached only when one of the view lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Android calls onResume after onCreate, so a fresh launch calls refresh(false) both in
     * onCreate and here. Every later resume reloads the list once.
     */
    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(LastCustomerActivity.class.getName());
        super.onResume();
        PageLoader<CustomerStats.DropAndNoSignStore> pageLoader = this.listRefresh;
        if (pageLoader != null) {
            pageLoader.refresh(false);
            ActivityInfo.endResumeTrace(LastCustomerActivity.class.getName());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listRefresh");
        throw null;
    }

    /**
     * Makes the two tabs mutually exclusive from selectedTab. For example, with 1 the not-added
     * tab is unchecked and the added tab is checked. Any value other than 0 or 1 leaves both tabs
     * as they are.
     */
    public final void updateTabs() {
        int i = this.selectedTab;
        if (i != 0) {
            if (i == 1) {
                LastCustomerBinding lastCustomerBinding = this.binding;
                if (lastCustomerBinding != null) {
                    lastCustomerBinding.tbNotAdded.setChecked(false);
                    LastCustomerBinding lastCustomerBinding2 = this.binding;
                    if (lastCustomerBinding2 != null) {
                        lastCustomerBinding2.tbAdded.setChecked(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            LastCustomerBinding lastCustomerBinding3 = this.binding;
            if (lastCustomerBinding3 != null) {
                lastCustomerBinding3.tbNotAdded.setChecked(true);
                LastCustomerBinding lastCustomerBinding4 = this.binding;
                if (lastCustomerBinding4 != null) {
                    lastCustomerBinding4.tbAdded.setChecked(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public void loadPage(int pageNo, int pageSize, final PageLoader.PageLoadCallback pageLoadCallback) {
        LastCustomerAdapter lastCustomerAdapter = this.adapter;
        if (lastCustomerAdapter != null) {
            View emptyView = lastCustomerAdapter.emptyView;
            Intrinsics.checkNotNullExpressionValue(emptyView, "adapter.emptyView");
            // 8 is View.GONE. A stale empty view stays hidden while the new page loads.
            emptyView.setVisibility(8);
            showLoading();
            // Captured before the request is built, so later changes to planAdded do not alter
            // this request.
            boolean isPlanAdded = this.planAdded;
            RequestCallback<CustomerStats> listener = new RequestCallback<CustomerStats>() {
                @Override
                public void onSuccess(String code, CustomerStats data, List<CustomerStats> dataList, String message, String extra) {
                    CustomerStats customerStats = (CustomerStats) data;
                    LastCustomerActivity.this.hideLoading();
                    if (customerStats != null) {
                        // unPlanedNumber goes to the not-added tab and planedNumber to the added
                        // tab. Both are set on every non-null response, whatever the page.
                        LastCustomerActivity.requireBinding(LastCustomerActivity.this).tbNotAdded.setTabNum(customerStats.unPlanedNumber);
                        LastCustomerActivity.requireBinding(LastCustomerActivity.this).tbAdded.setTabNum(customerStats.planedNumber);
                        CustomerStats.StorePage stores = customerStats.stores;
                        // A null stores object and results that isEmptyCollection reports as empty
                        // both take the empty branch.
                        if (stores != null && !AppUtils.isEmptyCollection((Collection) stores.results)) {
                            PageLoader.PageLoadCallback callback = pageLoadCallback;
                            Intrinsics.checkNotNull(callback);
                            callback.onDataLoaded(customerStats.stores.results);
                        } else {
                            // No stores: deliver an empty page and show the empty view
                            PageLoader.PageLoadCallback callback = pageLoadCallback;
                            Intrinsics.checkNotNull(callback);
                            callback.onDataLoaded(new ArrayList<>());
                            // The adapter is read again from the activity field, and the code
                            // throws if it was never set.
                            LastCustomerAdapter currentAdapter = LastCustomerActivity.this.adapter;
                            if (currentAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            View emptyView2 = currentAdapter.emptyView;
                            Intrinsics.checkNotNullExpressionValue(emptyView2, "adapter.emptyView");
                            // 0 is View.VISIBLE, which undoes the GONE set at the start of
                            // loadPage.
                            emptyView2.setVisibility(0);
                        }
                    }
                }

                @Override
                public void onFailure(String code, String message, String extra) {
                    LastCustomerActivity.this.hideLoading();
                    ToastUtil.show(message, new Object[0]);
                }

                @Override
                public boolean onResponse(ApiResponse<CustomerStats> response) {
                    return true;
                }

                @Override
                public void onError(String message) {
                    LastCustomerActivity.this.hideLoading();
                    ToastUtil.show(message, new Object[0]);
                }
            };
            Intrinsics.checkNotNullParameter(listener, "listener");
            // The three request parameters are always sent together, with pageNo and pageSize
            // passed through exactly as the PageLoader supplied them.
            RequestParams requestParams = new RequestParams();
            requestParams.put("pageNo", Integer.valueOf(pageNo));
            requestParams.put("pageSize", Integer.valueOf(pageSize));
            requestParams.put("planAdded", Boolean.valueOf(isPlanAdded));
            ApiRequest apiRequest = new ApiRequest();
            Class cls = CustomerStats.class;
            ApiUrls apiUrls = null;
            // CustomerStats.class is passed as the response type, together with the params and the
            // callback built above.
            apiRequest.send(cls, apiUrls.lastCustomerListUrl, requestParams, listener);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
