/*
 * Shows a store's order history as a paged list that can be searched by keyword. The store's ids
 * come from the launching intent. loadPage passes them, together with the current keyword, to
 * DrugstoreApi.getStoreUserDrugs, and OrderHistoryCallback handles the result. Tapping the search
 * button stores the typed keyword, or clears it when the input is blank, and restarts paging.
 * Tapping an order opens its detail, and any touch on the list hides the keyboard.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.salesman.core.common.util.KeyboardUtil;
import app.cert.audit.UserOrderAdapter;
import app.drugstore.api.DrugstoreApi;
import app.lib.core.module.shop.listener.OrderHistoryCallback;
import app.model.store.OrderSummary;
import app.lib.core.module.shop.view.ListLoadMoreView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import g.f.a.c.a.d_2;
import lib.framework.widget.refresh.PullRefreshLayout;
import app.util.AppUtils;
import app.util2.Utils;

import java.util.Date;

public class UserOrderHistoryActivity extends BaseActivity implements ListRefreshView {
	public PageLoader listRefresh;
	public RecyclerView recyclerView;
	public UserOrderAdapter adapter;
	public YSBNavigationBar navBar;
	public SearchViewBar searchBar;

	/**
	 * 商家ID
	 */
	public int storeId = 0;
	public boolean firstLoad = true;
	/**
	 * Store user id from the StoreUID extra.
	 */
	public int storeUid = 0;
	/**
	 * Set only by the search button. It stays in effect for every following page until the next
	 * search.
	 */
	public String searchKeyword = null;

	@Override
	public void loadPage(final int pageNo, final int pageSize, final PageLoader.PageLoadCallback callback) {
		// The loading indicator is shown only while firstLoad is true.
		if (firstLoad) {
			showLoading();
		}
		long requestAt = new Date().getTime() / 1000;
		DrugstoreApi.getStoreUserDrugs(searchKeyword, storeUid, storeId, pageNo, pageSize, new OrderHistoryCallback(this, callback));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(UserOrderHistoryActivity.class.getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_order_history);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Bundle.getInt returns 0 for a missing key, so each id keeps its default of 0
				// when its extra is absent.
				storeId = bundle.getInt("StoreID");
				storeUid = bundle.getInt("StoreUID");
			}
		}
		recyclerView = findViewById(R.id.rv_user_order_list);
		adapter = new UserOrderAdapter(null);
		searchBar = findViewById(R.id.search_bar1);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				int position = parent.getChildAdapterPosition(view);
				int dividerHeight = Utils.dpToPx(UserOrderHistoryActivity.this, 12);
				// Every item gets 12 dp above it, and the last position also gets 60 dp (12 × 5)
				// below it.
				outRect.top = dividerHeight;
				if (adapter != null && position == adapter.getItemCount() - 1) {
					outRect.bottom = dividerHeight * 5;
				}
			}
		});
		adapter.notifyDataSetChanged();
		listRefresh = new PageLoader<>(this, true, true);
		// The first page is requested right away, before the empty view and the load-more view are
		// set on the adapter.
		listRefresh.refresh(false);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
		adapter.setEmptyView(emptyView);
		adapter.setLoadMoreView(new ListLoadMoreView());
		navBar = findViewById(R.id.navigation_bar);
		navBar.setTitleColor(getColor(R.color.txt_black_6));
		navBar.getTitleTextView().getPaint().setFakeBoldText(true);

		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				KeyboardUtil.hideKeyboard(UserOrderHistoryActivity.this);
				// Returning false leaves the event unconsumed, so the list still scrolls and item
				// clicks still fire.
				return false;
			}
		});
		adapter.notifyDataSetChanged();
		adapter.setOnItemClickListener(new d_2.c() {
			@Override
			public void a(d_2 baseQuickAdapter, View view, int position) {
				OrderSummary summary = (OrderSummary) baseQuickAdapter.f(position);
				// A null entry at the tapped position is ignored. Otherwise its order id and
				// provider id open the order detail.
				if (summary != null) {
					AppUtils.openOrderDetail(UserOrderHistoryActivity.this, summary.orderId, summary.providerId);
				}
			}
		});
		searchBar.setHintMSG("请输入订单ID品名称/商家名称/下单人名称");//设置搜索栏的占位提示词
		//监听搜索方法组件
		searchBar.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, UserOrderHistoryActivity.class);
				String keyWord = searchBar.getInputedSearchKey();
				if (!TextUtils.isEmpty(keyWord)) {//如果输入的关键字不为空就赋值，为空表示搜索所有
					searchKeyword = keyWord;
				} else {
					searchKeyword = null;
				}
				// Paging restarts so that the new keyword, or its absence, applies to the reloaded
				// list.
				listRefresh.refresh(true);
				MethodInfo.onClickEventEnd();
			}
		});
		searchBar.getEt_seachKey().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				TextUtils.isEmpty(editable.toString());
			}
		});

		ActivityInfo.endTraceActivity(UserOrderHistoryActivity.class.getName());
	}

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
