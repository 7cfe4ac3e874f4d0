/*
 * Shows the shopping-cart list of one provider: a header with the provider name and predicted
 * amount, a search bar and a paged list. requestParams is either the caller's REQ_PARAM_MODEL or
 * an empty map. The search click writes searchKey into it, and loadPage writes pageNo and pageSize
 * before calling queryByMap with a ShopCartPageCallback. The header text comes only from the
 * launch extras and is not updated by later loads.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.sales.client.component.shop.activity.ShopCartPageCallback;
import app.cert.audit.ShopCartAdapter;
import app.drugstore.api.DrugstoreApi;
import app.sales.client.component.shop.view.CustomLoadMoreView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util2.Utils;
import lib.framework.widget.refresh.PullRefreshLayout;

import java.util.HashMap;

/**
 * 我的客户-购物车 列表
 */
public class ShopCartTypeActivity extends BaseActivity implements ListRefreshView {


    public YSBNavigationBar navigationBar;
    public SearchViewBar searchBar;    //搜索框
    public RecyclerView recyclerView;  //客户列表

    public TextView providerNameView;
    public TextView predictMoneyView;

    public PageLoader pageLoader;//数据装载器
    public ShopCartAdapter adapter;

    /**
     * Replaced by REQ_PARAM_MODEL when the extras contain it. The search key and paging values are written
     * into whichever map is in use.
     */
    public HashMap requestParams = new HashMap();
    /**
     * Read from PROVIDER_NAME in the extras and shown in the header.
     */
    public String providerName;
    /**
     * Read from PREDICT_MONEY. getDouble gives 0.0 when the key is missing, so the header would
     * then show the money prefix followed by 0.0.
     */
    public double predictMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(ShopCartTypeActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list_shop_cart);

        Intent iAction = getIntent();
        if (iAction != null) {
            Bundle bundle = iAction.getExtras();
            if (bundle != null) {
                providerName = bundle.getString("PROVIDER_NAME");
                predictMoney = bundle.getDouble("PREDICT_MONEY");
                HashMap paramModel = (HashMap) bundle.get("REQ_PARAM_MODEL");
                // A missing model keeps the empty default map, so loadPage and search always have
                // a map to write to.
                if (paramModel != null) {
                    requestParams = paramModel;
                }
            }
        }

        searchBar = findViewById(R.id.searchview);
        navigationBar = findViewById(R.id.shop_cart_navigate_bar);
        recyclerView = findViewById(R.id.recyclerview);

        // The adapter is created without data, and pages loaded by PageLoader fill it.
        adapter = new ShopCartAdapter(null);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        RecyclerView.ItemDecoration spaceItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Every row gets a 12dp bottom gap and the last adapter position gets 60dp, which
                // leaves room at the end of the list.
                outRect.bottom = Utils.dpToPx(ShopCartTypeActivity.this, 12);
                if (adapter != null && pos == adapter.getItemCount() - 1) {
                    outRect.bottom = outRect.bottom * 5;
                }
            }
        };
        recyclerView.addItemDecoration(spaceItemDecoration);

        searchBar.setHintMSG("店员名称/商品名称");
        searchBar.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ShopCartTypeActivity.class);
                String searchKey = searchBar.getInputedSearchKey();
                // Blank input is stored as null rather than as an empty string. HashMap keeps the
                // key with a null value, which clears any earlier search.
                searchKey = TextUtils.isEmpty(searchKey) ? null : searchKey;
                requestParams.put("searchKey", searchKey);
                // Each search reloads the list with the new key in the shared map.
                pageLoader.refresh(false);
                MethodInfo.onClickEventEnd();
            }
        });

        // The search listener uses pageLoader only when clicked, so creating the loader after the
        // listener is attached works.
        pageLoader = new PageLoader(this, true,true);
        pageLoader.refresh(false);
        adapter.a(LayoutInflater.from(this).inflate(R.layout.recycleview_no_more_footer_view, null));
        adapter.g_4 = new CustomLoadMoreView();

        // Only the layout_1 child of the inflated top layout is kept. The two text fields are
        // found inside it and filled from the extras.
        LinearLayout topView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.store_list_top, null).findViewById(R.id.layout_1);
        providerNameView = (TextView)topView.findViewById(R.id.provider_name);
        predictMoneyView = (TextView)topView.findViewById(R.id.predict_money);

        providerNameView.setText("" + providerName);
        // predictMoney is a double appended to the money prefix. For example, 35.5 shows as 35.5
        // and 100 as 100.0.
        predictMoneyView.setText("" + getString(R.string.shopcart_predict_money) + predictMoney);

        adapter.a(topView, -1, LinearLayout.VERTICAL);




        ActivityInfo.endTraceActivity(ShopCartTypeActivity.class.getName());

    }

    @Override
    public void loadPage(int page, int pageSize, final PageLoader.PageLoadCallback callback) {
        // Both paging values are written into the shared map, so they sit alongside any searchKey
        // and the caller's keys.
        requestParams.put("pageNo", page);
        requestParams.put("pageSize", pageSize);
        DrugstoreApi.queryByMap(requestParams, new ShopCartPageCallback(this,callback));
    }

    @Override
    public void onRefreshStateChanged(int page) {

    }

    @Override
    public void onLoadMoreStateChanged(int page) {

    }

    @Override
    public void onStateChanged(int page) {

    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        // This screen gives no pull-to-refresh layout to the list machinery.
        return null;
    }

    @Override
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


}
