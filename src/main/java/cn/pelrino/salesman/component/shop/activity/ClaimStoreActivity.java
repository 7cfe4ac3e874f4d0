/*
 * Shows a paged, pull-to-refresh list of stores, with a search bar and a filter bar. onCreate
 * takes the starting query map from the intent, sets up the recycler, adapter, empty view and
 * PageLoader, and locks some filters for chain accounts. It then fetches the latest list and
 * registers for EventBus events. As the ListRefreshView, this activity receives loadPage calls
 * from the PageLoader. Each call writes the page number and size into the shared requestParams map
 * and queries records with it. The search and filter listeners are given this activity. A
 * PlaceholderModel event refreshes the list, and onDestroy unregisters from EventBus.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cert.audit.StoreAdapter;
import app.event.EventBusHelper;
import app.location.select.AreaItem;
import app.model.store.PlaceholderModel;
import app.session.UserSession;
import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.sales.core.feature.common.widget.LoadMoreView;
import app.ui.store.FilterOpenListener;
import app.ui.store.SearchClickListener;
import app.ui.store.StoreLatestCallback;
import app.ui.store.StorePageCallback;
import app.util2.Utils;
import lib.framework.widget.refresh.PullRefreshLayout;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.component.shop.widgets.AllStoreFilterBarLayout;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.drugstore.api.DrugstoreApi;

public class ClaimStoreActivity extends BaseActivity implements ListRefreshView {
	
	public SearchViewBar searchBar;
	public TextView emptyHintText;
	public RecyclerView storeRecyclerView;
	public AllStoreFilterBarLayout filterBar;
	public StoreAdapter storeAdapter;
	public ArrayList<AreaItem> storeList;
	public PullToRefreshCustomLayout refreshLayout;

	
	public boolean firstLoad = true;

	public PageLoader pageLoader;
	/**
	 * One map is reused for every page request. Filter and search keys persist between calls, and
	 * each load overwrites only pageNum and pageSize.
	 */
	public HashMap requestParams = new HashMap();
	@Override
	@SuppressLint("MissingInflatedId")
	public void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(ClaimStoreActivity.class.getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_claim_store_layout);

		Intent intent = getIntent();
		if(intent != null){
			Bundle extras = intent.getExtras();
			if(extras != null){
				// The caller's map replaces the default, so keys it carries, such as searchKey,
				// become the starting query.
				requestParams = (HashMap)extras.get("REQ_PARAM_MODEL");
			}
		}

		searchBar = findViewById(R.id.storeSearch_sb);
		emptyHintText = findViewById(R.id.emptyhint_tv);
		storeRecyclerView = findViewById(R.id.storelist_rv);
		filterBar = findViewById(R.id.filterBar_sfbl);
		storeAdapter = new StoreAdapter(null);
		refreshLayout = (PullToRefreshCustomLayout)findViewById(R.id.refresh_pl);
		refreshLayout.init();

		// The default is isActive 0. Chain accounts overwrite it with 1 further down.
		requestParams.put("isActive", 0);
		
		storeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				switch (newState) {
					case RecyclerView.SCROLL_STATE_IDLE:
						// The soft keyboard is hidden once scrolling stops.
						hideSoftInput();
						break;
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
			}
		});

		storeRecyclerView.setAdapter(storeAdapter);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
		storeRecyclerView.setLayoutManager(linearLayoutManager);

		storeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				int position = parent.getChildAdapterPosition(view);
				// Each item gets 10 dp below it. The last item gets 10 × 5 = 50 dp, leaving extra
				// space at the end of the list.
				outRect.bottom = Utils.dpToPx(ClaimStoreActivity.this, 10);
				//如果是最后一条
				if (null != storeAdapter && position == storeAdapter.getItemCount() - 1) {
					outRect.bottom = Utils.dpToPx(ClaimStoreActivity.this, 10) * 5;
				}
			}
		});
		searchBar.setHintMSG("药店名称/药店ID");
		// With this set, clearing the search text runs the search again.
		searchBar.setResearchAfterClearText(true);
		// The PageLoader is given this activity, and it calls loadPage to fetch each page.
		pageLoader = new PageLoader(this, true, true);
		storeAdapter.g_4 = new LoadMoreView();
		// The empty-store layout is shown inside refreshLayout when the adapter has no items.
		storeAdapter.setEmptyView(R.layout.layout_empty_store, refreshLayout);
		
		// A searchKey passed in the params is shown in the search bar so the text matches the
		// query.
		if(requestParams.containsKey("searchKey")){
			searchBar.setSearchKey((String) requestParams.get("searchKey"));
		}
		
		// The credit-pay filter shows only if a logged-in user is a city or province manager, or
		// is global. With no logged-in user both checks are false, so it stays hidden.
		filterBar.setCreditPayFilterVisible(
				(UserSession.getLoginUser() == null ? false : UserSession.getLoginUser().isCityOrProvinceManage)
				|| (UserSession.getLoginUser() == null ? false : UserSession.getLoginUser().isGlobal));
		
		// Chain accounts are held to chain headquarters (subType 4) and enabled stores (isActive
		// 1). Those two filters and the credit-pay filter are hidden so the query cannot be
		// widened.
		if (UserSession.isChainAccount()) {    //连锁
			requestParams.put("subType", 4);
			filterBar.setStoreType("连锁总部");
			filterBar.setStoreTypeVisible(false);
			//筛选条件传等于状态连锁总部
			filterBar.updateFilterState(1, false, true);
			
			requestParams.put("isActive", 1);
			filterBar.setStoreStatus("启用中");
			filterBar.setStoreStatusVisible(false);
			filterBar.updateFilterState(2, false, true);
			
			filterBar.setCreditPayFilterVisible(false);

		}
		searchBar.setClickListener(new SearchClickListener(this));

		filterBar.setOnSelectOpenListener(new FilterOpenListener(this));
		// Only the latest list is fetched here. Paged records come through loadPage.
		DrugstoreApi.getLatestList(new StoreLatestCallback(this));
		// Registering here is matched by the unregister in onDestroy.
		EventBusHelper.register(this);

		ActivityInfo.endTraceActivity(ClaimStoreActivity.class.getName());
	}
	
	@Override
	public void loadPage(int pageIndex, int pageSize, PageLoader.PageLoadCallback callback) {

		// Both values are written into the shared map just before the query, so every request
		// carries the page being loaded.
		requestParams.put("pageNum", pageIndex);
		requestParams.put("pageSize", pageSize);
		// The full-screen loading shows only on the first page load. Later loads run without it.
		if(firstLoad){
			showLoading();
			firstLoad = false;
		}
		// The adapter's tip view is hidden before each query.
		storeAdapter.tipView.setVisibility(View.GONE);
		// StorePageCallback receives both this activity and the PageLoader's callback, so the page
		// result is passed back to the loader.
		DrugstoreApi.queryRecordList(requestParams, new StorePageCallback(this, callback));
	}
	

	@Override
	public BaseListAdapter getAdapter() {
		return storeAdapter;
	}
	
	@Override
	public PullRefreshLayout getPullRefreshLayout() {
		return refreshLayout;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return storeRecyclerView;
	}

	@Override
	public void onLoadMoreStateChanged(int what) {
	}

	@Override
	public void onRefreshStateChanged(int what) {
	}

	@Override
	public void onStateChanged(int state) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(PlaceholderModel model){
		pageLoader.refresh(false);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.unregister(this);
	}

}
