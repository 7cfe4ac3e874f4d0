/*
 * Shows a paged list of group-buy entries with a search bar and a filter drawer on the right (END)
 * edge. Request parameters come from the launching intent and go to the StoreFilterFragment placed
 * in the drawer. loadPage adds each page's number and size to those parameters and sends them to
 * DrugstoreApi.queryMemberList. A confirmed filter choice closes the drawer, updates the filter
 * bar's highlight and restarts paging. Search, filter-bar actions and drawer state are handled by
 * listener classes that receive the activity itself and can reach its public fields.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.sales.client.base.constant.PageType;
import app.filter.store.StoreFilterFragment;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.cert.audit.GrouponAdapter;
import app.drugstore.api.DrugstoreApi;
import app.lib.core.module.shop.listener.DrawerStateListener;
import app.lib.core.module.shop.listener.FilterActionListener;
import app.lib.core.module.shop.listener.GrouponDataCallback;
import app.lib.core.module.shop.listener.SearchClickListener;
import app.lib.core.module.shop.view.ListLoadMoreView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.HashMap;

public class TeamBuyActivity extends BaseActivity implements ListRefreshView {
    public SearchViewBar searchBar;
    public YSBNavigationBar navBar;
    public RecyclerView recyclerView;
    public CommonFilterBar filterBar;
    public DrawerLayout drawerLayout;

    public GrouponAdapter adapter;//组团Adapter
    public PageLoader listRefresh;
    /**
     * Request parameters for queryMemberList; the field initializer's empty map is used only when
     * the intent carries no extras.
     */
    public HashMap requestParams = new HashMap();
    public View footerView;
    public StoreFilterFragment grouponFragment;

    public TextView groupBuyTab;
    public TextView countTab;
    public TextView priceTab;
    public TextView sortTab;

    @Override
    public void loadPage(final int pn, final int pageSize, final PageLoader.PageLoadCallback callback) {
        // Page number and size are written into requestParams itself, not into a copy. The map
        // therefore keeps the values of the last page requested, next to whatever filter keys it
        // already holds.
        requestParams.put("pageNo", pn);
        requestParams.put("pageSize", pageSize);
        DrugstoreApi.queryMemberList(requestParams, new GrouponDataCallback(this, callback));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(TeamBuyActivity.class.getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_buy);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // When extras exist, the whole map is replaced by the one stored under
                // REQ_PARAM_MODEL, and its date bar position is reset to 0.
                requestParams = (HashMap) bundle.get("REQ_PARAM_MODEL");
                requestParams.put("FILTER_DATE_BAR_POSITION", 0);
            }
        }
        searchBar = findViewById(R.id.search_bar);
        navBar = findViewById(R.id.navigation_bar);
        recyclerView = findViewById(R.id.rv_team_buy_list);
        adapter = new GrouponAdapter(null);
        drawerLayout = findViewById(R.id.drawer_layout_group_buy);
        filterBar = findViewById(R.id.cfb_common_filter);
        // The fragment is created from the map after the intent values and the reset position are
        // in place.
        grouponFragment = StoreFilterFragment.newInstance(PageType.PAGE_GROUPON,requestParams);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_common_filter_menu,grouponFragment);
        ft.commit();
        // listRefresh is assigned only further down in onCreate, so this callback must not fire
        // before onCreate has finished.
        grouponFragment.filterCallback = new StoreFilterFragment.FilterCallback() {
            @Override
            public void onFilterChanged(HashMap params) {
                // A null result (a reset) leaves the drawer open; a confirmed choice loads the list again.
                if (null != params){
                    drawerLayout.closeDrawer(Gravity.END);
                    filterBar.setHighLight(grouponFragment.hasActiveFilter());
                    listRefresh.refresh(false);
                }
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The keyboard is hidden once scrolling settles, rather than on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止
                    hideSoftInput();

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        recyclerView.setAdapter(adapter);
        // Orientation 1 is vertical; false means the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Each item gets 12 dp below it; the last position gets five times that, 60 dp,
                // which leaves extra room at the end of the list.
                int dividerHeight = app.util2.Utils.dpToPx(TeamBuyActivity.this, 12);
                outRect.bottom = dividerHeight;
                if (adapter != null && position == adapter.getItemCount() - 1) {
                    outRect.bottom = dividerHeight * 5;
                }
            }
        });
        searchBar.setHintMSG("品种");
        listRefresh = new PageLoader<>(this, true, false);
        // The first refresh is requested here, with requestParams as read from the intent.
        listRefresh.refresh(false);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.g_4 = new ListLoadMoreView();
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_store_footer, null);
        adapter.a(footerView);

        //搜索设置
        searchBar.setClickListener(new SearchClickListener(this));

        //组团导航条的筛选
        filterBar.setOnActionListener(new FilterActionListener(this));
        // The shadow is set for the END edge, where the filter drawer sits.
        drawerLayout.setDrawerShadow(R.drawable.toysmile1,Gravity.END);

        //设置筛选抽屉状态监听
        drawerLayout.addDrawerListener(new DrawerStateListener(this));

        ActivityInfo.endTraceActivity(TeamBuyActivity.class.getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(TeamBuyActivity.class.getName());

        super.onResume();
        // Runs on every resume, including the first one. It expects the fragment added in onCreate
        // to have set its dateFilterView by then.
        grouponFragment.dateFilterView.setDatePositionOnClick(3);
        ActivityInfo.endResumeTrace(TeamBuyActivity.class.getName());
    }

    @Override
    public lib.framework.widget.refresh.PullRefreshLayout getPullRefreshLayout() {
        // No pull-to-refresh layout is supplied to the list interface.
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The three state callbacks from ListRefreshView are left empty, so this screen does not react
     * to refresh or load-more state changes.
     */
    @Override
    public void onRefreshStateChanged(int position) {

    }

    @Override
    public void onLoadMoreStateChanged(int position) {

    }

    @Override
    public void onStateChanged(int position) {

    }
}
