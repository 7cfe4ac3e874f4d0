/*
 * Shows a paged list of stores loaded from ApiUrls.openStoreListUrl, with a search bar, two filter
 * bars and a filter fragment inside a start-side drawer. onCreate builds the view binding, seeds
 * the shared filterMap from the launching intent, hands that map to the drawer fragment, sets up
 * the adapter, and makes the first request through reloadList before the PageLoader exists. Every
 * request goes through loadPage, which writes the page number and size into filterMap and sends
 * the whole map, so filters and paging travel as one set of parameters. listAdapter must be
 * assigned before any load, because loadPage and the reload callback both read it.
 */
package cn.pelrino.salesman.component.blanknote.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;
import app.main.core.component.blanknote.adapter.OpenStoreListAdapter;
import app.brarezo.filter.BrareZoStoreFilterFragment;
import app.main.core.component.blanknote.listener.DrawerStateListener;
import app.main.core.component.blanknote.listener.FilterActionListener;
import app.main.core.component.blanknote.listener.FilterBarActionListener;
import app.main.core.component.blanknote.listener.FilterChangeListener;
import app.main.core.component.blanknote.listener.SearchClickListener;
import app.main.core.component.blanknote.model.OpenStoreItem;
import app.main.core.component.common.widget.CommonLoadMoreView;
import app.config.ApiUrls;
import app.main.core.databinding.BlankNoteOpenStoreListActivityBinding;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.component.brarezo.widgets.BrareZoOpenStoreFilterBar;
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * description: 白条可开户店铺
 */
public final class BrareZoOpenStoreListActivity extends BaseActivity implements ListRefreshView<OpenStoreItem> {
    /**
     * View binding built by hand in onCreate; it is null until then, and getBinding throws the
     * uninitialized-property exception if it is read earlier.
     */
    public BlankNoteOpenStoreListActivityBinding binding;
    /**
     * Holds the rows shown in the list; reloadList replaces its list A, and loadPage hides or
     * shows its emptyView.
     */
    public OpenStoreListAdapter listAdapter;
    /**
     * Created in onCreate only after the first reloadList call, with auto-load switched off
     * straight away.
     */
    public PageLoader<OpenStoreItem> mListRefresh;
    /**
     * Request parameters for the list: filter values, the capitalTagList preset from the intent,
     * and the pageNum and pageSize written by each loadPage. The same map object is also put into
     * the drawer fragment's arguments.
     */
    public final HashMap<String, Object> filterMap = new HashMap<>();
    public BrareZoStoreFilterFragment brareZoStoreFilterFragment;
    /**
     * INDEX extra from the launching intent; zero or below means no capital tag is preset.
     */
    public int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Inflated without a parent. Each required view below is looked up in turn, and
        // missingView is set to that view's name before its lookup, so the throw at the end names
        // the first view that is absent.
        View inflate = getLayoutInflater().inflate(R.layout.blank_note_open_store_list, null, false);
        String missingView = "brareZoOpenStoreFilterBar";
        BrareZoOpenStoreFilterBar brareZoOpenStoreFilterBar = inflate.findViewById(R.id.blank_note_open_store_filter_bar);
        if (brareZoOpenStoreFilterBar != null) {
            missingView = "brareZoOpenStoreListCommonFilter";
            CommonFilterBar commonFilterBar = inflate.findViewById(R.id.blank_note_open_store_list_common_filter);
            if (commonFilterBar != null) {
                missingView = "brareZoOpenStoreListSearchBar";
                SearchViewBar searchViewBar = inflate.findViewById(R.id.blank_note_open_store_list_search_bar);
                if (searchViewBar != null) {
                    missingView = "drawerLayout";
                    DrawerLayout drawerLayout = inflate.findViewById(R.id.drawer_layout);
                    if (drawerLayout != null) {
                        missingView = "fragmentDrawerContent";
                        FrameLayout frameLayout = inflate.findViewById(R.id.fragment_drawer_content);
                        if (frameLayout != null) {
                            missingView = "rvBrareZoOpenStoreList";
                            RecyclerView recyclerView = inflate.findViewById(R.id.rv_blank_note_open_store_list);
                            if (recyclerView != null) {
                                // The root view is cast to DrawerLayout, and the binding groups it
                                // with the six views found above.
                                BlankNoteOpenStoreListActivityBinding brareZoOpenStoreListBinding = new BlankNoteOpenStoreListActivityBinding((DrawerLayout) inflate, brareZoOpenStoreFilterBar, commonFilterBar, searchViewBar, drawerLayout, frameLayout, recyclerView);
                                Intrinsics.checkNotNullExpressionValue(brareZoOpenStoreListBinding, "BrareZoOpenStoreListAc\u2026g.inflate(layoutInflater)");
                                this.binding = brareZoOpenStoreListBinding;
                                setContentView(getBinding().root);
                                SearchViewBar searchViewBar2 = getBinding().brareZoOpenStoreListSearchBar;
                                searchViewBar2.setHintMSG("药店名称/药店ID/药店账号/采购顾问");
                                searchViewBar2.setResearchAfterClearText(true);
                                // Defaults to 0 when the extra is absent, which skips the preset
                                // below.
                                this.index = getIntent().getIntExtra("INDEX", 0);
                                if (index > 0) {
                                    HashMap<String, Object> hashMap = filterMap;
                                    // Index 4 is sent as 5 and any other positive index as itself:
                                    // INDEX=2 gives capitalTagList [2], and INDEX=4 gives [5].
                                    hashMap.put("capitalTagList", Utils.singletonList(Integer.valueOf(index == 4 ? index + 1 : index)));
                                    // The common filter bar is highlighted so the preset tag shows
                                    // as an active filter.
                                    getBinding().brareZoOpenStoreListCommonFilter.setHighLight(true);
                                }
                                HashMap<String, Object> hashMap2 = filterMap;
                                Intrinsics.checkNotNullParameter(hashMap2, "filterMap");
                                BrareZoStoreFilterFragment brareZoStoreFilterFragment = new BrareZoStoreFilterFragment();
                                Bundle bundle = new Bundle();
                                // The map is put into the arguments after the intent preset has
                                // been written, so the bundle carries capitalTagList when a preset
                                // applies.
                                bundle.putSerializable("EXTRA_FILTER_MAP", hashMap2);
                                brareZoStoreFilterFragment.setArguments(bundle);
                                this.brareZoStoreFilterFragment = brareZoStoreFilterFragment;
                                FragmentManager supportFragmentManager = getSupportFragmentManager();
                                if (supportFragmentManager == null) {
                                    throw null;
                                }
                                FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                                BrareZoStoreFilterFragment brareZoStoreFilterFragment2 = this.brareZoStoreFilterFragment;
                                if (brareZoStoreFilterFragment2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("brareZoStoreFilterFragment");
                                    throw null;
                                }
                                // The fragment goes into the drawer's FrameLayout. commit
                                // schedules the transaction rather than running it at once.
                                backStackRecord.add(R.id.fragment_drawer_content, brareZoStoreFilterFragment2);
                                backStackRecord.commit();
                                getBinding().drawerLayout.setDrawerShadow(R.drawable.common_drawer_shape, Gravity.START);

                                BrareZoOpenStoreFilterBar brareZoOpenStoreFilterBar2 = getBinding().brareZoOpenStoreFilterBar;
                                // The repayment filter starts in state 2, and setFilterStyle is
                                // given that same state 2 to style its label and icon.
                                brareZoOpenStoreFilterBar2.allRepaymentState = 2;
                                TextView textView = brareZoOpenStoreFilterBar2.binding.tvAllRepayment;
                                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvAllRepayment");
                                ImageView imageView = brareZoOpenStoreFilterBar2.binding.ivAllRepayment;
                                Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivAllRepayment");
                                brareZoOpenStoreFilterBar2.setFilterStyle(textView, imageView, 2);

                                ArrayList arrayList = new ArrayList();
                                // The adapter starts with an empty list; rows only arrive through
                                // reloadList and loadPage.
                                OpenStoreListAdapter openStoreListAdapter = new OpenStoreListAdapter(arrayList);
                                this.listAdapter = openStoreListAdapter;
                                openStoreListAdapter.g_4 = new CommonLoadMoreView();
                                OpenStoreListAdapter openStoreListAdapter2 = this.listAdapter;
                                int headerLayoutId = R.layout.blank_note_open_store_list_header;
                                if (openStoreListAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                                    throw null;
                                }
                                openStoreListAdapter2.addHeaderView(LayoutInflater.from(this).inflate(headerLayoutId, null));
                                RecyclerView recyclerView2 = getBinding().rvBrareZoOpenStoreList;
                                OpenStoreListAdapter openStoreListAdapter3 = this.listAdapter;
                                if (openStoreListAdapter3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                                    throw null;
                                }
                                recyclerView2.setAdapter(openStoreListAdapter3);
                                // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is
                                // not reversed.
                                recyclerView2.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                recyclerView2.addItemDecoration(new RecyclerView.ItemDecoration() {
                                    @Override
                                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                        Intrinsics.checkNotNullParameter(outRect, "outRect");
                                        Intrinsics.checkNotNullParameter(view, "view");
                                        Intrinsics.checkNotNullParameter(parent, "parent");
                                        Intrinsics.checkNotNullParameter(state, "state");
                                        // The decoration has no position check, so every child the
                                        // RecyclerView lays out, including the header, gets a 10
                                        // dp gap below it, converted to pixels for this screen.
                                        outRect.bottom = Utils.dpToPx(BrareZoOpenStoreListActivity.this, 10);
                                    }
                                });
                                // The first load runs here. It must come after listAdapter is
                                // assigned, because loadPage throws without it. It runs before
                                // mListRefresh is created.
                                reloadList();
                                this.mListRefresh = new PageLoader<>(this, true, true);
                                getMListRefresh().setAutoLoad(false);
                                getBinding().brareZoOpenStoreListSearchBar.setClickListener(new SearchClickListener(this));
                                getBinding().brareZoOpenStoreListCommonFilter.setOnActionListener(new FilterActionListener(this));
                                BrareZoStoreFilterFragment brareZoStoreFilterFragment3 = this.brareZoStoreFilterFragment;
                                if (brareZoStoreFilterFragment3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("brareZoStoreFilterFragment");
                                    throw null;
                                }
                                FilterChangeListener filterChangeListener = new FilterChangeListener(this);
                                Intrinsics.checkNotNullParameter(filterChangeListener, "onActionListener");
                                // The drawer fragment reports filter changes through a
                                // FilterChangeListener that holds this activity.
                                brareZoStoreFilterFragment3.setFilterCallback(filterChangeListener);
                                DrawerLayout drawerLayout2 = getBinding().drawerLayout;
                                drawerLayout2.setDrawerShadow(R.drawable.common_drawer_shape, Gravity.START);
                                // Drawer open and close events go to a DrawerStateListener that
                                // holds this activity.
                                drawerLayout2.addDrawerListener(new DrawerStateListener(this));
                                getBinding().brareZoOpenStoreFilterBar.setOnActionListener(new FilterBarActionListener(this));
                                ActivityInfo.endTraceActivity(getClass().getName());
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; missingView then holds that
        // view's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    /**
     * Throws the uninitialized-property exception until onCreate assigns the binding.
     */
    public final BlankNoteOpenStoreListActivityBinding getBinding() {
        BlankNoteOpenStoreListActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Throws until onCreate has created and stored the drawer fragment.
     */
    public final BrareZoStoreFilterFragment getBrareZoStoreFilterFragment() {
        BrareZoStoreFilterFragment fragment = this.brareZoStoreFilterFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("brareZoStoreFilterFragment");
            throw null;
        }
        return fragment;
    }

    /**
     * Throws until the loader exists, which happens only after onCreate's first reloadList call.
     */
    public final PageLoader<OpenStoreItem> getMListRefresh() {
        PageLoader<OpenStoreItem> listRefresh = this.mListRefresh;
        if (listRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mListRefresh");
            throw null;
        }
        return listRefresh;
    }

    /**
     * Shows loading and asks for the first page again with the current filters; the page replaces
     * the rows. Runs before the page loader exists too (onCreate's first load).
     */
    public final void reloadList() {
        showLoading();
        loadPage(1, PageLoader.PAGE_SIZE, new PageLoader.PageLoadCallback<OpenStoreItem>() {
            @Override
            public void onDataLoaded(List<OpenStoreItem> list) {
                // The list is replaced, not appended to, so earlier pages are dropped. A null list
                // leaves the rows empty.
                listAdapter.A.clear();
                if (list != null) {
                    listAdapter.A.addAll(list);
                }
                listAdapter.notifyDataSetChanged();
                // Scrolls back to the top so the new first page is in view.
                getRecyclerView().scrollToPosition(0);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        // This is the same adapter that reloadList fills; it throws if called before onCreate
        // creates it.
        OpenStoreListAdapter openStoreListAdapter = this.listAdapter;
        if (openStoreListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        return openStoreListAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = getBinding().rvBrareZoOpenStoreList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvBrareZoOpenStoreList");
        return recyclerView;
    }

    /**
     * The binding holds no PullRefreshLayout, so none is reported through ListRefreshView.
     */
    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return null;
    }

    @Override
    public void loadPage(int pageNum, int pageSize, final PageLoader.PageLoadCallback<OpenStoreItem> loadCallback) {
        // The emptyView is hidden first, so the adapter must exist; otherwise the method ends in
        // the uninitialized-property exception at the bottom.
        OpenStoreListAdapter openStoreListAdapter = this.listAdapter;
        if (openStoreListAdapter != null) {
            View view = openStoreListAdapter.emptyView;
            Intrinsics.checkNotNullExpressionValue(view, "listAdapter.emptyView");
            // 8 is View.GONE. The empty view stays hidden while a page loads and is shown again
            // only for an empty result.
            view.setVisibility(8);

            // Paging is written into filterMap itself. These keys therefore stay in the map after
            // the call and go out with every later request until they are overwritten.
            filterMap.put("pageNum", Integer.valueOf(pageNum));
            filterMap.put("pageSize", Integer.valueOf(pageSize));
            HashMap<String, Object> hashMap = filterMap;
            final RequestCallback<OpenStoreItem> requestCallback = new RequestCallback<OpenStoreItem>() {
                @Override
                public boolean onResponse(ApiResponse<OpenStoreItem> response) {
                    return true;
                }

                @Override
                public void onSuccess(String url, OpenStoreItem data, List<OpenStoreItem> list, String message, String code) {
                    List<?> dataList = list;
                    // Both branches forward the list, so an empty page still reaches the callback,
                    // and reloadList then clears the rows. Only the empty branch also shows the
                    // empty view; 0 is View.VISIBLE.
                    if (!AppUtils.isEmptyCollection((Collection) dataList)) {
                        PageLoader.PageLoadCallback pageLoadCallback = loadCallback;
                        if (pageLoadCallback != null) {
                            pageLoadCallback.onDataLoaded(dataList);
                        }
                    } else {
                        PageLoader.PageLoadCallback pageLoadCallback2 = loadCallback;
                        if (pageLoadCallback2 != null) {
                            pageLoadCallback2.onDataLoaded(dataList);
                        }
                        OpenStoreListAdapter openStoreListAdapter2 = BrareZoOpenStoreListActivity.this.listAdapter;
                        if (openStoreListAdapter2 != null) {
                            View view2 = openStoreListAdapter2.emptyView;
                            Intrinsics.checkNotNullExpressionValue(view2, "listAdapter.emptyView");
                            view2.setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        }
                    }
                    // Loading is hidden after a success whether or not rows came back.
                    BrareZoOpenStoreListActivity.this.hideLoading();
                }

                @Override
                public void onError(String message) {
                    // Shows the given message as a toast. The loading callback is not told, so the
                    // rows already shown stay as they are.
                    BrareZoOpenStoreListActivity.this.hideLoading();
                    ToastUtil.show(message);
                }

                @Override
                public void onFailure(String url, String message, String code) {
                    BrareZoOpenStoreListActivity.this.hideLoading();
                    ToastUtil.show(message);
                }
            };
            Intrinsics.checkNotNullParameter(hashMap, "map");
            Intrinsics.checkNotNullParameter(requestCallback, "listener");
            RequestParams requestParams = new RequestParams();
            // RequestParams receives every entry of filterMap, which means the filters plus
            // pageNum and pageSize.
            requestParams.putAll(hashMap);
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.send(OpenStoreItem.class, ApiUrls.openStoreListUrl, requestParams, requestCallback);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
        throw null;
    }

    /**
     * Loader state changes are not reflected anywhere on this screen.
     */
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
