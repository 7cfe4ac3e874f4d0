/*
 * Lists the stores of one shopper as a paged vertical list under a StoreHeaderView header. The
 * PageLoader built in the constructor calls loadPage, which requests a page from
 * DrugstoreApi.getShoperPage for the shoperId set through setShoperId. It hands the results to the
 * PageLoader callback and fills the header from the same response. Refresh and load-more states
 * both go to an optional OnStatusListener, and a ScrollListener is attached to the RecyclerView.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.common.util.ToastUtil;
import app.cert.audit.StoreListAdapter2;
import app.model.store.UserSearchResult;
import app.drugstore.api.DrugstoreApi;
import app.lib.core.module.shop.view.ListLoadMoreView;
import cn.pelrino.salesman.component.shop.view.ScrollListener;
import cn.pelrino.salesman.component.shop.view.StoreHeaderView;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UserStoreRecyclerView extends LinearLayout implements ListRefreshView<UserSearchResult.SearchStoreItem> {
	/**
	 * Set through setShoperId before a page is loaded, since loadPage sends it with every request;
	 * the setter also copies it to the adapter.
	 */
	public int shoperId;
	public RecyclerView recyclerView;
	public StoreListAdapter2 adapter;
	public PageLoader<UserSearchResult.SearchStoreItem> mListRefresh;
	public StoreHeaderView headerView;
	public OnStatusListener statusListener;

	/**
	 * The only constructor. It inflates the layout and builds the adapter, header, PageLoader and
	 * scroll listener in one pass.
	 */
	public UserStoreRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.widget_order_manager_recycler_view, this);
		View findViewById = findViewById(R.id.order_manager_recycler_view_rv);
		this.recyclerView = (RecyclerView) findViewById;
		final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		List<UserSearchResult.SearchStoreItem> list = new ArrayList<>();
		this.adapter = new StoreListAdapter2(list);
		StoreHeaderView header = headerView = new StoreHeaderView(this.getContext());
		adapter.addHeaderView(header);
		adapter.setHeaderAndEmpty(true);
		adapter.setLoadMoreView(new ListLoadMoreView());
		// The empty view is hidden at the start of each loadPage and shown again on failure, error
		// or an empty result.
		adapter.setEmptyView(R.layout.list_loading_empty, this);
		recyclerView.setAdapter(adapter);
		this.mListRefresh = new PageLoader<>(this, true, true);
		recyclerView.addOnScrollListener(new ScrollListener(this));
	}

	/**
	 * callback may be null, and every branch checks it before use. Failure and error behave the
	 * same way: a toast, the message passed to callback, and the empty view shown.
	 */
	public void loadPage(final int pageNo, int count, final PageLoader.PageLoadCallback callback) {
		final View emptyView = adapter.getEmptyView();
		emptyView.setVisibility(View.GONE);
		DrugstoreApi.getShoperPage(this.shoperId, pageNo, count, new RequestCallback() {
			public void onFailure(String type, String message, String fullMessage) {
				ToastUtil.show(message, new Object[0]);
				if (callback != null) {
					callback.onError(message);
				}
				emptyView.setVisibility(View.VISIBLE);
			}

			public boolean onResponse(ApiResponse result) {
				return true;
			}

			public void onError(String message) {
				ToastUtil.show(message, new Object[0]);
				if (callback != null) {
					callback.onError(message);
				}
				emptyView.setVisibility(View.VISIBLE);
			}

			public void onSuccess(String seg, Object data, List list, String fullResultJson, String jsonKey) {
				// A null result reports nothing to the callback and leaves the header and empty
				// view unchanged.
				UserSearchResult userSearchResult = (UserSearchResult) data;
				if (userSearchResult != null) {
					PageLoader.PageLoadCallback loadCallback = callback;
					if (loadCallback != null) {
						// The results go to the callback before the header is updated. A null or
						// empty results collection then shows the empty view.
						loadCallback.onDataLoaded(userSearchResult.results);
					}
					StoreHeaderView header = headerView;
					if (header != null) {
						header.setHeader(userSearchResult);
					}
					Collection results = userSearchResult.results;
					if (results == null || results.isEmpty()) {
						final View emptyView = adapter.getEmptyView();
						emptyView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Sets the id on both this view and the adapter so the two stay equal.
	 */
	public final void setShoperId(int shoperId) {
		this.shoperId = shoperId;
		adapter.shoperId = shoperId;
	}

	public PullRefreshLayout getPullRefreshLayout() {
		return null;
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public BaseListAdapter<?, ?> getAdapter() {
		return adapter;
	}

	public final PageLoader<UserSearchResult.SearchStoreItem> getMListRefresh() {
		return mListRefresh;
	}

	/**
	 * Replaces the PageLoader created in the constructor; loadPage itself does not read this
	 * field.
	 */
	public final void setMListRefresh(PageLoader<UserSearchResult.SearchStoreItem> listRefresh) {
		mListRefresh = listRefresh;
	}

	/**
	 * Refresh and load-more states reach the same onStatusChanged, with nothing to tell which one
	 * produced the value.
	 */
	public void onRefreshStateChanged(int status) {
		OnStatusListener listener = statusListener;
		if (listener != null) {
			listener.onStatusChanged(status);
		}
	}

	public void onLoadMoreStateChanged(int status) {
		OnStatusListener listener = statusListener;
		if (listener != null) {
			listener.onStatusChanged(status);
		}
	}

	public void onStateChanged(int status) {
	}

	public interface OnStatusListener {
		void onStatusChanged(int status);
	}
}
