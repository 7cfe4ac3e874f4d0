/*
 * Shows a paged list of the user's drugstores, with a search bar, a filter bar and a filter panel
 * in a side drawer. onCreate reads the launch map into requestParams and hands that same map to
 * the embedded StoreFilterFragment. loadPage later writes paging keys into the map and sends it to
 * one of two queries, depending on whether the screen was opened for a customer tag. PageLoader
 * drives loadPage, and each request gets a MyStorePageCallback built from this activity and the
 * loader's callback. updateSummary fills the header view that onCreate inflated, using the counts
 * from a list result.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.base.core.common.api.AreaApi;
import app.sales.client.base.constant.PageType;
import app.filter.store.StoreFilterFragment;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.sales.client.component.shop.activity.CouponBagConfigListener;
import app.sales.client.component.shop.activity.MyStoreDrawerListener;
import app.sales.client.component.shop.activity.MyStoreFilterActionListener;
import app.sales.client.component.shop.activity.MyStorePageCallback;
import app.sales.client.component.shop.activity.MyStoreSearchListener;
import app.sales.client.component.shop.activity.NewStoreControlListener;
import app.sales.client.component.shop.activity.StoreQrCodeControlListener;
import app.cert.audit.MyStoreAdapter;
import app.drugstore.api.DrugstoreApi;
import app.model.store.StoreListResult;
import app.sales.client.component.shop.view.CustomLoadMoreView;
import app.session.UserSession;
import app.sales.client.data.config.ConfigCenter;
import app.sales.client.data.config.CouponBagConfig;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import app.util.AppUtils;

import java.util.HashMap;

/**
 * 我的药店列表
 */
public class MyStoreActivity extends BaseActivity implements ListRefreshView<StoreListResult.StoreListItem> {


    public YSBNavigationBar navigationBar;
    public SearchViewBar searchBar;//搜索框
    public CommonFilterBar filterBar;//筛选栏
    public RecyclerView recyclerView;//列表

    public DrawerLayout drawerLayout;//控制右侧筛选抽屉
    public StoreFilterFragment storeListFragment;//嵌入的筛选面板

    public PullToRefreshCustomLayout refreshLayout;//刷新控件
    public MyStoreAdapter adapter;//适配器
    public PageLoader pageLoader;//数据装载器

    /**
     * Set only when the launch map holds the key "tag". It chooses the title, hides the filter
     * bar, and picks the header layout, the query and the paging key names.
     */
    public boolean hasTag;//是否来至用户分层的客户列表
    public String tagName;//用户层名称

    public TextView clusterView;//集群信息文本
    public TextView storeCountView;//客户数量
    public TextView tagNameView;//用户层名称文本

    public ImageView headerImage;//头图
    public View headerView;//头部布局

    /**
     * Replaced in onCreate by the caller's REQ_PARAM_MODEL map when the extras exist. Filter keys,
     * storeSubType and the paging keys written by loadPage all live in this one map.
     */
    public HashMap requestParams = new HashMap();

    /**
     * Read and cleared only in reloadStoreList, which then starts a fresh load from the loader.
     */
    public boolean needsReload = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(MyStoreActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);


        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // From here on the whole screen works on the caller's map rather than the empty
                // default.
                requestParams = (HashMap) bundle.get("REQ_PARAM_MODEL");
                if (requestParams.containsKey("tag")) {
                    hasTag = true;
                    tagName = (String) requestParams.get("tag");
                    // An empty tag value is replaced by a fixed label, so the header never shows a
                    // blank layer name.
                    if (tagName.equals("")) {
                        tagName = "无标签";
                    }
                } else {
                    hasTag = false;
                }
            }
        }

        navigationBar = findViewById(R.id.ysb_navigate_bar);
        searchBar = findViewById(R.id.searchview);
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new MyStoreAdapter();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);//抽屉
        filterBar = findViewById(R.id.filter_bar);
        headerImage = findViewById(R.id.header_image);
        // Tag lists get a fixed title and no filter bar, because their rows come from a different
        // query.
        if (hasTag) {
            navigationBar.setTitle("客户分层药店");
            filterBar.setVisibility(View.GONE);
        } else {
            filterBar.setVisibility(View.VISIBLE);
        }

        refreshLayout = findViewById(R.id.swipe_container);
        refreshLayout.init();

        // This runs before the filter fragment is created, so the storeSubType value is already in
        // the map the panel receives.
        if (UserSession.needsStoreSubTypeFilter()) {
            requestParams.put("storeSubType",4);
            filterBar.setHighLight(true);
            //继续传递参数到筛选面板
        }

        //嵌入筛选面板
        storeListFragment = StoreFilterFragment.newInstance(PageType.PAGE_MY_STORE,requestParams);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.filter_list, storeListFragment);
        beginTransaction.commit();
        // A confirmed choice (a non-null map; a reset gives null and keeps the drawer open) closes
        // the drawer and loads the list again with the panel's map, which is this screen's.
        storeListFragment.filterCallback = new StoreFilterFragment.FilterCallback() {
            @Override
            public void onFilterChanged(HashMap requestParams) {
                if (requestParams != null) {
                    drawerLayout.closeDrawer(8388613);
                    filterBar.setHighLight(storeListFragment.hasActiveFilter());
                    // Reached only for a non-null map. The list reloads with the filters now in
                    // requestParams.
                    pageLoader.refresh(false);
                }
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling settles, the soft keyboard is hidden so it does not cover the
                // list.
                if (newState == 0) {//停止滑动 隐藏键盘
                    hideSoftInput();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Every row gets a 12dp bottom gap and the last adapter position gets five times
                // that. For example, at a density of 2 that is 24px per row and 120px under the
                // last one.
                outRect.bottom = app.util2.Utils.dpToPx(MyStoreActivity.this, 12);
                if (adapter != null && pos == adapter.getItemCount() - 1) {
                    outRect.bottom = outRect.bottom * 5;
                }
            }
        });


        //设置搜索框相关信息
        if (UserSession.isProductRepresentative()) {
            searchBar.setHintMSG("药店ID/药店名称/单品代表");
        } else {
            searchBar.setHintMSG("药店ID/药店名称/采购顾问");
        }
        searchBar.setResearchAfterClearText(true);
        searchBar.setClickListener(new MyStoreSearchListener(this));

        //筛选栏面板
        filterBar.setOnActionListener(new MyStoreFilterActionListener(this));
        // The shadow uses the same gravity value that closeDrawer uses in the filter callback.
        drawerLayout.setDrawerShadow(R.drawable.titan_item_background, 8388613);
        drawerLayout.addDrawerListener(new MyStoreDrawerListener(this));
        adapter.g_4 = new CustomLoadMoreView();
        // The header layout is chosen by hasTag. updateSummary looks up only the ids of the
        // matching branch in this view.
        if (hasTag) {
            headerView = LayoutInflater.from(this).inflate(R.layout.header_my_store_tag, null);
        } else {
            headerView = LayoutInflater.from(this).inflate(R.layout.header_my_store_cluster, null);
        }
        adapter.addHeaderView(headerView);
        // The highlight is set from the panel's actual filter state, which replaces the value set
        // above.
        resetFilterBar();
        //加载数据
        ConfigCenter.loadConfig("COUPON_BAG_CONFIG", CouponBagConfig.class, new CouponBagConfigListener(this));

        // The two area controls are requested only for users who are not product representatives.
        if (!UserSession.isProductRepresentative()) {
            AreaApi.getControl("BD_APP_DEVELOP_NEW_STORE_CONTROL", new NewStoreControlListener(this));
        }

        if (!UserSession.isProductRepresentative()) {
            AreaApi.getControl("BD_APP_STORE_QRCODE_CONTROL", new StoreQrCodeControlListener(this));
        }
        // The loader is created only after all listeners are attached. The filter callback and
        // reloadStoreList call pageLoader, so they must not fire before this line.
        pageLoader = new PageLoader(this,true,true);
        pageLoader.refresh(false);
        ActivityInfo.endTraceActivity(MyStoreActivity.class.getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(MyStoreActivity.class.getName());
        super.onResume();
        // Each time the screen returns to the foreground, the panel's date filter is set back to
        // position 0.
        storeListFragment.dateFilterView.setDatePositionOnClick(0);
        ActivityInfo.endResumeTrace(MyStoreActivity.class.getName());
    }

    @Override
    public void loadPage(int page, int pageSize, final PageLoader.PageLoadCallback callback) {
        if (hasTag) {
            requestParams.put("pageNum", page);
            requestParams.put("pageSize", pageSize);
            DrugstoreApi.queryOrderList(requestParams, new MyStorePageCallback(this, callback));
        } else {
            requestParams.put("pageNo", page);
            requestParams.put("pageSize", pageSize);
            DrugstoreApi.queryPurchaseList(requestParams, new MyStorePageCallback(this, callback));
        }
    }

    @Override
    public void onRefreshStateChanged(int page) {
        reloadStoreList();
    }

    @Override
    public void onLoadMoreStateChanged(int page) {
        reloadStoreList();
    }

    @Override
    public void onStateChanged(int page) {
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

    /** A reload asked for (needsReload) while a page was on its way runs once that page came. */
    public void reloadStoreList() {
        if (needsReload) {
            needsReload = false;
            pageLoader.refresh(false);
        }
    }

    /**
     * 更新集群和用户层的说明文字
     * @param activity 当前页面
     * @param model 列表结果
     */
    public static void updateSummary(MyStoreActivity activity, StoreListResult model) {
        // The method is static and takes the activity explicitly. On every call it looks the
        // header TextViews up again from headerView and stores them in the activity's fields.
        if (activity.hasTag) {
            activity.tagNameView = activity.headerView.findViewById(R.id.tag_name);
            activity.tagNameView.setText(activity.tagName + "用户");
            activity.storeCountView = activity.headerView.findViewById(R.id.user_count);
            // storeCount is turned into text by concatenating it with an empty string.
            activity.storeCountView.setText(model.storeCount + "");
        } else {
            activity.storeCountView = activity.headerView.findViewById(R.id.my_customer_count);
            activity.clusterView = activity.headerView.findViewById(R.id.cluster_and_cluster_store);

            // The non-tag header shows totalStoreNum with thousands grouping, then the cluster
            // count and the number of cluster stores.
            activity.storeCountView.setText("" + AppUtils.formatThousands(model.totalStoreNum));
            activity.clusterView.setText(String.format("其中有%d个集群，共%d个集群药店", model.clusterNum, model.clusterStoreNum));

            // The header background is a two-color, top-to-bottom linear gradient with 8dp
            // corners, built in code on each call.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF0883FD, 0xFF74B6FC});
            gd.setCornerRadius(app.util2.Utils.dpToPx(activity, 8));
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            activity.headerView.findViewById(R.id.layout_1).setBackground(gd);
        }

        // This method assigns clusterView only in the non-tag branch. On tag lists it can still be
        // null, which is why the null check is needed.
        if (UserSession.isProductRepresentative() && activity.clusterView != null) {
            activity.clusterView.setVisibility(View.GONE);
        }
    }

    /**
     * 监听Activity结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the filter panel, whatever the request code.
        storeListFragment.onActivityResult(requestCode, resultCode, data);

    }
}
