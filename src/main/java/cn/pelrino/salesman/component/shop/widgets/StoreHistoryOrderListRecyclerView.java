/*
 * Shows a paged vertical list of order summaries and fetches each page from
 * DrugstoreApi.queryStoreUserList. A PageLoader built in initViews drives the paging: it calls
 * loadPage with a page number and size, which are written into the caller's requestParams map
 * supplied by setRequestMap. Each result goes back through the PageLoadCallback. OrderAdapter
 * binds each OrderSummary to a row through the private set* helpers, which build HTML snippets for
 * Html.fromHtml, format epoch seconds as dates and add tag chips. Refresh and load-more state
 * changes are forwarded to an optional OnLoadListener.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import cn.pelrino.salesman.R;
import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.common.util.ToastUtil;
import app.model.store.OrderSummary;
import app.drugstore.api.DrugstoreApi;
import app.lib.core.module.shop.view.ListLoadMoreView;

import g.f.a.c.a.g_2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.kit.click.ClickUtil;
import lib.framework.widget.refresh.PullRefreshLayout;
import app.util2.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StoreHistoryOrderListRecyclerView extends LinearLayout implements ListRefreshView<OrderSummary> {
	public RecyclerView recyclerView;
	public OrderAdapter orderAdapter;
	public LinearLayoutManager layoutManager;
	public PageLoader<OrderSummary> refreshHelper;
	public OnLoadListener loadListener;

	/**
	 * The caller owns this map, and it is filled in place. setRequestMap must run before the first
	 * page loads, since loadPage puts pageNo and pageSize into it. Keys the caller put in travel
	 * with every request.
	 */
	public HashMap requestParams;
	/**
	 * True until the first onResponse; only while it is true does loadPage show the activity's
	 * loading indicator.
	 */
	public boolean firstLoad = true;

	public interface OnLoadListener {
		public void onRefresh();

		public void onLoadMore();
	}

	/**
	 * Starts a refresh with the given autoLoad flag, then stores the listener that later refresh
	 * and load-more states are forwarded to.
	 */
	public void setLoadListener(boolean autoLoad, OnLoadListener listener) {
		refreshHelper.refresh(autoLoad);
		loadListener = listener;
	}

	@Override
	public void onRefreshStateChanged(int status) {
		// Only status 20 is forwarded as onRefresh; other refresh states are ignored.
		if (status == 20) {
			if (loadListener != null) {
				loadListener.onRefresh();
			}
		}
	}

	@Override
	public void onLoadMoreStateChanged(int status) {
		// Statuses 10 and 11 both map to onLoadMore.
		if (loadListener != null && (status == 10 || status == 11)) {
			loadListener.onLoadMore();
		}
	}

	@Override
	public void onStateChanged(int status) {
	}

	@Override
	public PullRefreshLayout getPullRefreshLayout() {
		// Returns null, so this view supplies no PullRefreshLayout.
		return null;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	/**
	 * Called by the PageLoader for each page. On failure or error it reports a message through
	 * callback. On success it reports the list of OrderSummary, or a new empty ArrayList when none
	 * came back.
	 */
	@Override
	public void loadPage(final int pageNo, int pageSize, final PageLoader.PageLoadCallback callback) {
		orderAdapter.getEmptyView().setVisibility(View.GONE);
		// The context is cast to BaseActivity here and in onResponse, so this view must live in a
		// BaseActivity.
		if (firstLoad) {
			((BaseActivity) getContext()).showLoading();
		}
		// The same map is reused, so these values overwrite the previous page's. For example,
		// loading page 3 with size 20 replaces the pageNo and pageSize left from page 2.
		requestParams.put("pageNo", pageNo);
		requestParams.put("pageSize", pageSize);
		DrugstoreApi.queryStoreUserList(requestParams, new RequestCallback() {
			@Override
			public boolean onResponse(ApiResponse apiResponse) {
				((BaseActivity) getContext()).hideLoading();
				// Hides the loading indicator and clears firstLoad whenever onResponse is called,
				// so later pages load without the indicator.
				firstLoad = false;
				return true;
			}

			@Override
			public void onFailure(String type, String message, String fullMessage) {
				// A failure shows the message as a toast and passes it on. onError passes its text
				// on without a toast.
				ToastUtil.show(message);
				callback.onError(message);
			}

			@Override
			public void onError(String error) {
				callback.onError(error);
			}

			@Override
			public void onSuccess(String seg, Object data, List userList, String fullResultJson, String jsonKey) {
				// A null or empty list shows the empty view and still reports an empty page, so
				// the callback gets a result for this page.
				if (userList == null || userList.isEmpty()) {
					orderAdapter.getEmptyView().setVisibility(View.VISIBLE);
					callback.onDataLoaded(new ArrayList());
				} else {
					callback.onDataLoaded(userList);
				}
			}
		});
	}

	public final void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_order_manager_recycler_view, this);
		recyclerView = findViewById(R.id.order_manager_recycler_view_rv);
		layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter starts with an empty list and is filled only from loaded pages.
		orderAdapter = new OrderAdapter(new ArrayList<OrderSummary>());
		orderAdapter.setLoadMoreView(new ListLoadMoreView());
		// loadPage hides the empty view at the start of each call, and it is shown again only when
		// a page comes back empty.
		orderAdapter.setEmptyView(R.layout.list_loading_empty, this);
		recyclerView.setAdapter(orderAdapter);

		// 分页加载
		refreshHelper = new PageLoader<>(this, true, true);
	}

	/**
	 * Binds rows of item_order_history_lv; each field is filled by one helper of the enclosing
	 * view.
	 */
	public class OrderAdapter extends BaseListAdapter {

		public OrderAdapter(List<OrderSummary> data) {
			super(R.layout.item_order_history_lv, data);
		}

		@Override
		public void a(g_2 holder, Object item) {
			// A null item returns early, leaving the recycled row showing whatever it held before.
			final OrderSummary order = (OrderSummary) item;
			if (order == null) {
				return;
			}
			TextView orderIdTv = (TextView) holder.d(R.id.order_id_tv);
			TextView storeTitleTv = (TextView) holder.d(R.id.store_title_tv);
			TextView salesmanNameTv = (TextView) holder.d(R.id.salesman_name_tv);
			TextView kaNameTv = (TextView) holder.d(R.id.ka_name_tv);
			TextView totalPriceTv = (TextView) holder.d(R.id.total_price_tv);
			TextView providerTitleTv = (TextView) holder.d(R.id.provider_title_tv);
			TextView addTimeTv = (TextView) holder.d(R.id.add_time_tv);
			TextView payMesTv = (TextView) holder.d(R.id.pay_money_product_tv);
			LinearLayout tagsLl = (LinearLayout) holder.d(R.id.tags_ll);
			TextView orderStatusTv = (TextView) holder.d(R.id.order_status_tv);

			// statusAsStr is the text shown, while setOrderStatusUi picks the background from the
			// numeric status.
			orderStatusTv.setText(order.statusAsStr);
			setOrderId(orderIdTv, order.orderId);
			setStoreTitle(storeTitleTv, order.storeTitle);
			setOrderStatusUi(orderStatusTv, order.status);

			setSalesmanName(salesmanNameTv, order.salesmenName);
			setKaName(kaNameTv, order.singleKaName);
			setTotalPrice(totalPriceTv, order.cash);
			setProviderAndOrderTime(providerTitleTv, addTimeTv, order.providerName, order.orderTime);
			setPayTime(payMesTv, order.status, order.payTime);
			setOrderTag(tagsLl, order.specialTags);

			// A tap opens the order detail for orderId and providerId. Taps that
			// ClickUtil.isFastClick reports are dropped.
			holder.d(R.id.layout_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (ClickUtil.isFastClick()) {
						return;
					}
					AppUtils.openOrderDetail(getContext(), order.orderId, order.providerId);
				}
			});
		}
	}

	/**
	 * Renders the fixed label followed by the number, so 12345 becomes 订单ID：12345.
	 */
	private void setOrderId(TextView view, int orderId) {
		String orderIdStr = "订单ID：";
		StringBuilder builder = new StringBuilder().append(orderIdStr);
		builder.append(orderId);
		view.setText(builder.toString());
	}

	/**
	 * Puts the name after the label inside a font tag coloured #1a1a1a and parses the result with
	 * Html.fromHtml. The name is inserted as is, so any markup inside it is parsed too.
	 */
	private void setSalesmanName(TextView view, String name) {
		final String titleStr = "采购顾问：<font color='#1a1a1a'>";
		final String endStr = "</font>";
		StringBuilder builder = new StringBuilder().append(titleStr);
		builder.append(name);
		builder.append(endStr);
		view.setText(Html.fromHtml(builder.toString()));
	}

	/**
	 * Hides the line for a null or empty name. Otherwise it uses the same
	 * label-plus-coloured-value markup as setSalesmanName.
	 */
	private void setKaName(TextView view, String name) {
		if (TextUtils.isEmpty(name)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			final String titleStr = "单品代表：<font color='#1a1a1a'>";
			final String endStr = "</font>";
			StringBuilder builder = new StringBuilder().append(titleStr);
			builder.append(name);
			builder.append(endStr);
			view.setText(Html.fromHtml(builder.toString()));
		}

	}

	private void setProviderAndOrderTime(TextView providerTv, TextView orderTimeTv, String providerName, long orderTime) {
		final String topStr = "商家：<font color='#1a1a1a'>";
		final String middleStr = "下单时间：<font color='#1a1a1a'>";
		final String bottomStr = "</font>";

		StringBuilder providerBuilder = new StringBuilder().append(topStr);
		providerBuilder.append(providerName);
		providerBuilder.append(bottomStr);
		providerTv.setText(Html.fromHtml(providerBuilder.toString()));
		StringBuilder builder = new StringBuilder();
		builder.append(middleStr);
		// orderTime is in seconds and Date takes milliseconds, so it is multiplied by 1000L; for
		// example, 1 becomes 1000. The L keeps the product in long arithmetic, and
		// SimpleDateFormat uses the device's default time zone.
		builder.append(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(orderTime * 1000L)));
		builder.append(bottomStr);
		orderTimeTv.setText(Html.fromHtml(builder.toString()));
	}

	private void setPayTime(TextView payTimeTv, int orderStatus, long payTime) {
		// Hidden when the status is 9 or payTime is 0. Otherwise payTime, also in seconds, is
		// shown with the same pattern as the order time.
		if (orderStatus == 9 || payTime == 0) {
			payTimeTv.setVisibility(View.GONE);
		} else {
			payTimeTv.setVisibility(View.VISIBLE);
			StringBuilder builder = new StringBuilder();
			builder.append("付款时间：<font color='#1a1a1a'>");
			String endStr = "</font>";
			String formatStr = "yyyy/MM/dd HH:mm:ss";
			builder.append(new SimpleDateFormat(formatStr).format(new Date(payTime * 1000L)));
			builder.append(endStr);
			payTimeTv.setText(Html.fromHtml(builder.toString()));
		}
	}

	private void setTotalPrice(TextView priceTv, float price) {
		// The amount is coloured #f1403c and follows the rmb string resource.
		final String startText = "总额：<font color='#f1403c'>";
		final String endText = "</font>";

		// &nbsp; keeps the currency sign and the amount on one line. The amount is passed to
		// Utils.formatDecimal unchanged.
		String text = new StringBuilder().append(startText)
				.append(getContext().getResources().getString(R.string.rmb))
				.append("&nbsp;").append(Utils.formatDecimal(price)).append(endText)
				.toString();
		priceTv.setText(Html.fromHtml(text));
	}

	private void setOrderTag(LinearLayout tagLinearLayout, List<String> specialTagList) {
		// Rows are recycled, so the previous order's tags are removed before new ones are added.
		tagLinearLayout.removeAllViews();
		if (Utils.hasElements(specialTagList)) {
			int padding_2dp = Utils.dpToPx(getContext(), 2);
			int padding_8dp = Utils.dpToPx(getContext(), 8);
			// One chip per tag: a centred 12sp TextView with 8dp left and right padding and 2dp
			// top and bottom padding.
			for (int i = 0; i < specialTagList.size(); i++) {
				TextView tagTv = new TextView(getContext());
				tagTv.setTextSize(12.0F);
				tagTv.setTextColor(getContext().getResources().getColor(R.color.tag_text));
				tagTv.setText(specialTagList.get(i));
				tagTv.setGravity(Gravity.CENTER);
				tagTv.setBackgroundResource(R.drawable.order_tag_ic_bg_ic);
				tagTv.setPadding(padding_8dp, padding_2dp, padding_8dp, padding_2dp);
				tagLinearLayout.addView(tagTv);
			}
		}
		// 设置tag的间距
		for (int i = 0; i < tagLinearLayout.getChildCount(); i++) {
			// Every child after the first gets a 6dp left margin, so three tags get margins of 0,
			// 6dp and 6dp. The first chip keeps the default params it got from addView.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = Utils.dpToPx(getContext(), 6f);
			if (i > 0) {
				tagLinearLayout.getChildAt(i).setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * Status 2 gets the common_red_grey_whtie_ic background and every other status gets
	 * common_grey_48_bg. The text is white in both cases.
	 */
	private void setOrderStatusUi(TextView statusTv, int status) {
		switch (status) {
			case 2:
				statusTv.setBackgroundResource(R.drawable.common_red_grey_whtie_ic);
				break;
			default:
				statusTv.setBackgroundResource(R.drawable.common_grey_48_bg);
				break;
		}
		statusTv.setTextColor(getContext().getResources().getColor(R.color.white));
	}

	public void setStoreTitle(TextView storeTitleTv, String storeTitle) {
		// Shows an icon before the bold title. setBounds gives the drawable its minimum size,
		// which the ImageSpan draws with. The span covers every character of the first copy of the
		// title, so that copy is drawn as the icon, and the title is then appended again as plain
		// text.
		Drawable drawable = this.getContext().getResources().getDrawable(R.drawable.commom_28);
		// 左上右下
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		SpannableString spannableString = new SpannableString(storeTitle);
		ImageSpan imageSpan = new ImageSpan(drawable, 3);
		spannableString.setSpan(imageSpan, 0, storeTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Clearing the text first stops a recycled row from keeping an earlier icon and title.
		storeTitleTv.setText("");
		storeTitleTv.append(spannableString);
		// The bold typeface applies to the whole TextView.
		storeTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
		storeTitleTv.append(storeTitle);
	}

	/**
	 * Each constructor runs initViews, so the list, adapter and PageLoader exist before any setter
	 * is called.
	 */
	public StoreHistoryOrderListRecyclerView(Context context) {
		super(context);
		initViews();
	}

	public StoreHistoryOrderListRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public StoreHistoryOrderListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	@Override
	public BaseListAdapter getAdapter() {
		return orderAdapter;
	}

	/**
	 * Stores the caller's map itself; loadPage later adds its paging keys to this same map.
	 */
	public void setRequestMap(HashMap map) {
		this.requestParams = map;
	}
}
