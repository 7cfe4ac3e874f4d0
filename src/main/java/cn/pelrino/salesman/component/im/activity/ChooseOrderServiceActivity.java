/*
 * Shows a paged, searchable list of orders, narrowed by the provider ids, store and order user
 * passed in the intent. onCreate reads those extras, sets up the views and adapter, builds a
 * PageLoader over this activity and starts the first refresh. PageLoader then calls loadPage for
 * each page with a page number and size. loadPage builds the request from shared fields
 * (orderStatus, searchType, the search bar's current key and the intent values) and hands rows or
 * errors back through the PageLoader callback. The two filter tags switch orderStatus between 0, 1
 * and 2 and start a fresh refresh.
 */
package cn.pelrino.salesman.component.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.sales.core.feature.common.widget.LoadMoreView;
import app.list.item.OrderAdapter;
import app.chat.api.ChatApi;
import app.sales.core.feature.im.listener.RecyclerScrollListener;
import app.sales.core.feature.im.listener.SearchClickListener;
import app.chat.model.OrderModel;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;
import app.ui.text.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order picker list. It implements ListRefreshView, so PageLoader drives paging through loadPage
 * and the getters below.
 */
public class ChooseOrderServiceActivity extends BaseActivity implements ListRefreshView<OrderModel> {
    public LinearLayout containerLayout;
    public YSBNavigationBar navigationBar;
    public SearchViewBar searchBar;
    public TextView firstFilterText, secondFilterText;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PageLoader<OrderModel> pageLoader;
    public OrderAdapter adapter;
    /**
     * Sent as searchType with every page request; nothing in this class changes it from 1.
     */
    public int searchType = 1;
    /**
     * orderUserId and storeId are -1 when the intent lacks them, and loadPage then leaves them out
     * of the request.
     */
    public int orderStatus, orderUserId, storeId;
    /**
     * Provider ids from the intent, sent as providerList; replaced by an empty list when the extra
     * is absent, so the request always carries a list.
     */
    public List<String> providerIdList;
    /**
     * True until the first loadPage call, which uses it to run reloadData once before building the
     * first request.
     */
    public boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with endTraceActivity at the end of onCreate, so the traced span covers all
        // setup, including starting the first refresh.
        ActivityInfo.startTraceActivity(ChooseOrderServiceActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service);

        // 获取厂家ids
        List<String> extra = (List<String>) getIntent().getExtras().get("providerIdList");
        // A missing providerIdList extra reads as null here.
        if (null == extra) {
            providerIdList = new ArrayList<>();
        } else {
            providerIdList = extra;
        }
        orderUserId = getIntent().getIntExtra("orderUserId", -1);
        storeId = getIntent().getIntExtra("storeId", -1);

        containerLayout = findViewById(R.id.container);
        navigationBar = findViewById(R.id.navigation_bar);
        searchBar = findViewById(R.id.search_bar);
        firstFilterText = findViewById(R.id.first_filter_text);
        secondFilterText = findViewById(R.id.second_filter_text);
        recyclerView = findViewById(R.id.recycler_view);

        navigationBar.setStyle(1);
        searchBar.setHintMSG("订单id/药店名称/下单人名称或联系方式");

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // 1 is LinearLayoutManager.VERTICAL, the same orientation the constructor was given.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no rows; pages are filled in through the PageLoader callback
        // that loadPage drives.
        adapter = new OrderAdapter(R.layout.item_order_service, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.g_4 = new LoadMoreView();
        // The empty view lives in containerLayout. loadPage hides it before each request and shows
        // it only when a page comes back with no rows.
        adapter.setEmptyView(R.layout.view_item_list_empty_without_bg, containerLayout);

        // Created after the RecyclerView and adapter are set, because this activity hands them to
        // PageLoader through getRecyclerView and getAdapter; refresh(false) then requests the
        // first page.
        pageLoader = new PageLoader<>(this, true, true);
        pageLoader.refresh(false);

        // Toggles orderStatus between 1 and 0: from 0 or 2 it becomes 1, from 1 it goes back to 0.
        // The second tag is always reset to its normal style, so at most one tag looks selected.
        firstFilterText.setOnClickListener(v -> {
            if (orderStatus != 1) {
                firstFilterText.setBackgroundResource(R.drawable.bg_item_order_tag_select);
                firstFilterText.setTextColor(getResources().getColor(R.color.c509));
                orderStatus = 1;
            } else {
                firstFilterText.setBackgroundResource(R.drawable.bg_item_order_tag_normal);
                firstFilterText.setTextColor(getResources().getColor(R.color.c102));
                orderStatus = 0;
            }
            secondFilterText.setTextColor(getResources().getColor(R.color.c102));
            secondFilterText.setBackgroundResource(R.drawable.bg_item_order_tag_normal);

            // reloadData runs before refresh(false), the same order loadPage uses on its first
            // call.
            reloadData();
            pageLoader.refresh(false);
        });

        // Mirror of the first tag: toggles orderStatus between 2 and 0 and resets the first tag's
        // style.
        secondFilterText.setOnClickListener(v -> {
            if (orderStatus != 2) {
                secondFilterText.setBackgroundResource(R.drawable.bg_item_order_tag_select);
                secondFilterText.setTextColor(getResources().getColor(R.color.c509));
                orderStatus = 2;
            } else {
                secondFilterText.setBackgroundResource(R.drawable.bg_item_order_tag_normal);
                secondFilterText.setTextColor(getResources().getColor(R.color.c102));
                orderStatus = 0;
            }
            firstFilterText.setTextColor(getResources().getColor(R.color.c102));
            firstFilterText.setBackgroundResource(R.drawable.bg_item_order_tag_normal);

            reloadData();
            pageLoader.refresh(false);
        });

        // 搜索订单
        searchBar.setClickListener(new SearchClickListener(this));

        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));

        ActivityInfo.endTraceActivity(ChooseOrderServiceActivity.class.getName());
    }

    /**
     * Called by PageLoader with the page number (spec, sent as pageNo) and pageSize. Each call
     * reads the current filter state, so a filter or search change followed by a refresh always
     * asks for rows under the new settings.
     */
    @Override
    public void loadPage(int spec, int pageSize, PageLoader.PageLoadCallback callback) {
        if (firstLoad) {
            reloadData();
            firstLoad = false;
        }
        // Hidden before every request so an earlier empty result does not stay on screen while the
        // new page loads.
        adapter.emptyView.setVisibility(View.GONE);
        // Read at request time, so whatever is typed when the refresh runs is what gets searched.
        String searchKey = searchBar.getInputedSearchKey();
        HashMap<String, Object> params = new RequestParams();
        if (storeId != -1) {
            params.put("storeId", storeId);
        }
        if (orderUserId != -1) {
            params.put("orderUserId", orderUserId);
        }
        // 0 unless a filter tag is selected, in which case it is 1 or 2.
        params.put("orderStatus", orderStatus);
        params.put("searchType", searchType);
        params.put("searchKey", searchKey);
        params.put("providerList", providerIdList);
        params.put("pageNo", spec);
        params.put("pageSize", pageSize);
        // The response is parsed as OrderModel, whose list field holds the rows for this page.
        new ChatApi().requestAsync(OrderModel.class, ApiUrls.ORDER_SERVICE_LIST, params, new RequestCallback() {

                    @Override
                    public void onSuccess(String url, Object data, List rawData, String msg, String TAG) {
                        OrderModel response = (OrderModel) data;
                        // The check ignores spec, so an empty later page also goes through
                        // setEmptyList and shows the empty view, not only an empty first page.
                        if (!response.list.isEmpty()) {
                            callback.onDataLoaded(response.list);
                        } else {
                            TextHelper.setEmptyList(callback);
                            adapter.emptyView.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void onFailure(String url, String message, String TAG) {
                        // Shows the server message and forwards the same text to PageLoader as the
                        // error.
                        ToastUtil.show(message);
                        callback.onError(message);
                    }

                    @Override
                    public void onError(String url) {
                        // Here the URL, not a message, is passed on as the error text.
                        callback.onError(url);
                    }

                    @Override
                    public boolean onResponse(ApiResponse apiResponse) {
                        // Every raw response triggers showError, and the method always returns
                        // true.
                        showError();
                        return true;
                    }
                }
        );
    }

    /**
     * PageLoader state notifications are ignored; the empty view is driven from loadPage instead.
     */
    @Override
    public void onRefreshStateChanged(int spec) {
        // no op
    }

    @Override
    public void onLoadMoreStateChanged(int spec) {
        // no op
    }

    @Override
    public void onStateChanged(int spec) {
        // no op
    }

    /**
     * No pull-to-refresh layout is given; the refreshes shown here come from onCreate and the two
     * filter tags.
     */
    @Override
    public PullRefreshLayout getPullRefreshLayout() {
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

}
