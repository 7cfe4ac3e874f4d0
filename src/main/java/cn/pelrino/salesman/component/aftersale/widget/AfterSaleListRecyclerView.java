/*
 * Vertical list of after-sale orders, loaded page by page through a PageLoader that is given this
 * view as its ListRefreshView. loadPage writes the page number and size into the caller's filter
 * map, calls OrderApi.getAfterSaleList and hands the rows or the error back through the
 * PageLoadCallback; an empty page shows the adapter's empty view. Pager state changes are passed
 * on to the Callback listener, and the inner adapter turns each AfterSaleOrder into a card whose
 * tap opens AfterSaleDetailActivity. setFilterMap has to be called before the first load, because
 * loadPage writes into that map.
 */
package cn.pelrino.salesman.component.aftersale.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.core.module.shop.view.ListLoadMoreView;
import app.main.core.business.aftersale.model.AfterSaleOrder;
import app.sales.core.component.order.api.OrderApi;
import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.main.core.base.list.PageLoader.PageLoadCallback;
import app.common.util.ToastUtil;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.aftersale.activity.AfterSaleDetailActivity;

import app.util.AppUtils;

import g.f.a.c.a.g_2;

import app.util2.Utils;

import lib.framework.widget.refresh.PullRefreshLayout;
import lib.kit.click.ClickUtil;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterSaleListRecyclerView extends LinearLayout implements ListRefreshView<AfterSaleOrder> {
    public Callback listener;
    public RecyclerView recyclerView;
    public PageLoader<AfterSaleOrder> refreshHelper;
    public AfterSaleListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * True until the first server response arrives; only while it is true does loadPage show the
     * activity's loading dialog.
     */
    public boolean firstLoad = true;
    /**
     * Request parameters owned by the caller. loadPage adds pageNo and pageSize to this same map,
     * so the caller's map keeps the last page values. It is null until setFilterMap, and loadPage
     * fails without it.
     */
    public HashMap filterMap;
    /**
     * Read while each row binds, so a change only affects rows bound after it.
     */
    public boolean showTipsMore = true;
    /**
     * Taken from the map's "type" entry and put on the detail screen's intent; it stays null if no
     * map ever had that key.
     */
    public Integer filterType;
    public AfterSaleListRecyclerView(Context context) {
        super(context);
        initView();
    }

    public AfterSaleListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AfterSaleListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this. The adapter gets its load-more and empty views before it is
     * attached. The PageLoader is created last because it is given this view, whose recycler view
     * and adapter are ready by then.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.after_sale_list_recycler_view, this);
        recyclerView = this.findViewById(R.id.aftersale_refresh_list_rv);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AfterSaleListAdapter(new ArrayList());
        ListLoadMoreView loadMoreView = new ListLoadMoreView();
        adapter.g_4 = loadMoreView;
        adapter.setEmptyView(R.layout.layout_abstract_empty_data, this);

        recyclerView.setAdapter(adapter);
        refreshHelper = new PageLoader<AfterSaleOrder>(this, true, true);
    }

    /**
     * Loads the list again (canLoad goes to the pager's refresh: true empties the list at once);
     * the listener receives refresh and load requests.
     */
    public void setLoadListener(boolean canLoad, Callback listener) {
        refreshHelper.setCanLoad(canLoad);
        this.listener = listener;
    }

    @Override
    public void onRefreshStateChanged(int state) {
        // Only state 20 is passed on, as a refresh request; every other value is ignored, as is
        // any state while no listener is set.
        if (state == 20) {
            if (listener != null) {
                listener.onRefreshRequested();
            }
        }
    }

    @Override
    public void onStateChanged(int state) {
        // States 10 and 11 both become onLoadRequested.
        if (listener != null && (state == 10 || state == 11)) {
            listener.onLoadRequested();
        }
    }

    /**
     * Load-more state is not acted on here.
     */
    @Override
    public void onLoadMoreStateChanged(int state) {

    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoadCallback callback) {
        // Hidden at the start of every request, so an empty view left from an earlier empty result
        // does not stay on screen during the new load.
        adapter.emptyView.setVisibility(GONE);
        // The cast requires the view to sit in a BaseActivity; only the first request shows the
        // loading dialog.
        if (firstLoad) {
            ((BaseActivity) getContext()).showLoading();
        }
        // Example: page 2 of size 20 sends the caller's filters plus pageNo=2 and pageSize=20.
        filterMap.put("pageNo", pageNo);
        filterMap.put("pageSize", pageSize);
        OrderApi.getAfterSaleList(filterMap, new RequestCallback<AfterSaleOrder>() {
            @Override
            public boolean onResponse(ApiResponse response) {
                // Runs for any response, so the dialog is hidden and firstLoad cleared even when
                // the request fails.
                firstLoad = false;
                ((BaseActivity) getContext()).hideLoading();
                return true;
            }

            @Override
            public void onSuccess(String url, AfterSaleOrder data, List<AfterSaleOrder> list, String message, String code) {
                // The callback always gets a list, never null: an empty list when none came back,
                // and in that case the empty view is shown whatever the page number.
                if (Utils.hasElements(list)) {
                    callback.onDataLoaded(list);
                } else {
                    adapter.emptyView.setVisibility(VISIBLE);
                    callback.onDataLoaded(new ArrayList());
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                // A server failure shows its message in a toast and reports it; onError below
                // reports without the toast.
                ToastUtil.show(message);
                callback.onError(message);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public void setFilterMap(HashMap filterMap) {
        this.filterMap = filterMap;
        // The "type" value must be an Integer or the cast throws. If the key is missing, the
        // earlier filterType is kept.
        if (filterMap.containsKey("type")) {
            filterType = (Integer)filterMap.get("type");
        }
    }

    @Override
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        // No pull-to-refresh layout is supplied to the pager.
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setShowTipsMore(boolean isShow) {
        showTipsMore = isShow;
    }

    public interface Callback {
        void onRefreshRequested();

        void onLoadRequested();
    }

    /**
     * Binds one after_sale_list_data_item row per AfterSaleOrder.
     */
    public class AfterSaleListAdapter extends BaseListAdapter {

        public AfterSaleListAdapter(List data) {
            super(R.layout.after_sale_list_data_item, data);
        }

        @Override
        public void a(g_2 helper, Object item) {
            final AfterSaleOrder data = (AfterSaleOrder)item;
            // A null item leaves a recycled row showing whatever it last held.
            if (data != null) {
                TextView orderStatus = (TextView)helper.d(R.id.after_sale_list_data_item_order_status);
                TextView orderID = (TextView)helper.d(R.id.after_sale_list_data_item_order_id);
                TextView storeName = (TextView)helper.d(R.id.after_sale_list_data_item_store_name);
                TextView purchaseAdvisor = (TextView)helper.d(R.id.after_sale_list_data_item_purchase_advisor);
                TextView storeSingle = (TextView)helper.d(R.id.after_sale_list_data_item_store_single);
                TextView orderCast = (TextView)helper.d(R.id.after_sale_list_data_item_order_cast);
                TextView providerName = (TextView)helper.d(R.id.after_sale_list_data_item_provider_name);
                TextView orderTime = (TextView)helper.d(R.id.after_sale_list_data_item_order_time);
                TextView applyTime = (TextView)helper.d(R.id.after_sale_list_data_item_apply_time);
                TextView applyReasonName = (TextView)helper.d(R.id.after_sale_list_data_item_apply_reason_name);
                TextView itStatus = (TextView)helper.d(R.id.after_sale_list_data_item_status);
                TextView tipsMore = (TextView)helper.d(R.id.after_sale_list_data_item_tips_for_more);

                orderStatus.setText(data.orderStatusName);
                orderID.setText("订单ID：" + data.orderId);
                AfterSaleListRecyclerView.this.setIconText(storeName, data.storeName);
                // Each optional line sets its visibility in both branches, because recycled rows
                // keep the state of the order they last showed.
                if (TextUtils.isEmpty(data.singleName)) {
                    storeSingle.setVisibility(GONE);
                } else {
                    storeSingle.setVisibility(VISIBLE);
                    // Values go into the HTML as they are, so markup inside a field is rendered,
                    // not shown as text.
                    storeSingle.setText(Html.fromHtml("单品代表：<font color='#1a1a1a'>" + data.singleName + "</font>"));
                }
                purchaseAdvisor.setText(Html.fromHtml("采购顾问：<font color='#1a1a1a'>" + data.salesName + "</font>"));
                // Gives "总额：" then, in red, the currency sign, a non-breaking space and orderCash;
                // for orderCash 99.5 the red part reads the sign then "99.5".
                StringBuilder total = new StringBuilder().append("总额：<font color='#f1403c'>")
                        .append(x.getResources().getString(R.string.rmb)).append("&nbsp;");
                total.append(data.orderCash).append("</font>");
                orderCast.setText(Html.fromHtml(total.toString()));
                StringBuilder html;
                // Empty official name shows providerName only; a different official name shows
                // "name(official)", e.g. "A(B)"; an equal one shows the name once. The equals call
                // needs providerName to be non-null whenever the official name is set.
                if (TextUtils.isEmpty(data.providerOfficialName)) {
                    html = new StringBuilder("商家：<font color='#1a1a1a'>").append(data.providerName).append("</font>");
                } else {
                    if (!data.providerName.equals(data.providerOfficialName)) {
                        html = new StringBuilder().append("商家：<font color='#1a1a1a'>")
                                .append(data.providerName).append("(").append(data.providerOfficialName).append(")</font>");
                    } else {
                        html = new StringBuilder("商家：<font color='#1a1a1a'>").append(data.providerName).append("</font>");
                    }
                }
                providerName.setText(Html.fromHtml(html.toString()));

                applyTime.setText(Html.fromHtml("申请时间：<font color='#1a1a1a'>" + data.applyTime + "</font>"));
                if (!TextUtils.isEmpty(data.orderTime)) {
                    orderTime.setVisibility(VISIBLE);
                    orderTime.setText(Html.fromHtml("下单时间：<font color='#1a1a1a'>" + data.orderTime + "</font>"));
                } else {
                    orderTime.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(data.applyReasonName)) {
                    applyReasonName.setText(Html.fromHtml(new StringBuilder().append("申请原因：<font color='#1a1a1a'>")
                            .append(data.applyReasonName)
                            .append("</font>").toString()));
                    applyReasonName.setVisibility(VISIBLE);
                } else {
                    applyReasonName.setVisibility(GONE);
                }
                // Modification time and process status joined by one space.
                itStatus.setText(data.mtime + " " + data.processStatusName);
                // The tip line shows only when the order has tip text and showTipsMore is on.
                if (Utils.isNotNullOrEmpty(data.tipsForMore) && showTipsMore) {
                    tipsMore.setVisibility(VISIBLE);
                    tipsMore.setText(data.tipsForMore);
                } else {
                    tipsMore.setVisibility(GONE);
                }
                // Status 2 gets order_status_0, any other value order_status_1; the text color is
                // the same for both.
                if (data.orderStatus == 2) {
                    orderStatus.setBackgroundResource(R.drawable.order_status_0);
                } else {
                    orderStatus.setBackgroundResource(R.drawable.order_status_1);
                }
                orderStatus.setTextColor(AfterSaleListRecyclerView.this.getContext().getResources().getColor(R.color.sys_bg_color4));
                tipsMore.setOnClickListener((v)->{
                    // Opens the after-sale list filtered by the order ID, turned into a string
                    // keyword.
                    AppUtils.openAfterSaleListNoSearch(AfterSaleListRecyclerView.this.getContext(), AppUtils.keywordFilters("" + data.orderId));
                });
                helper.d(R.id.after_sale_list_data_item).setOnClickListener(view -> {
                    // Repeat taps in quick succession are dropped so the detail screen does not
                    // open twice.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    Context context = AfterSaleListRecyclerView.this.getContext();
                    int id = data.afterId;
                    // filterType is captured when the row is tapped, not when it was bound. Being
                    // an Integer, it goes in as a Serializable extra, so a null type is stored as
                    // null and not unboxed.
                    Integer type = filterType;
                    Intent intent = new Intent(context, AfterSaleDetailActivity.class);
                    intent.putExtra("ID", id);
                    intent.putExtra("after_sale_type", type);
                    context.startActivity(intent);
                });
            }
        }
    }

    /**
     * Puts the store icon before bold text. The first copy of the text is fully covered by one
     * ImageSpan, so it draws as the icon alone; the second append adds the readable name after it.
     * A null textStr throws at length().
     */
    private void setIconText(TextView v, String textStr) {
        SpannableString ss = new SpannableString(textStr);
        Drawable mDrawable = getContext().getResources().getDrawable(R.drawable.aftersale_store_icon);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        ImageSpan img_span = new ImageSpan(mDrawable, 3);
        ss.setSpan(img_span, 0, textStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        v.setText("");
        v.append(ss);
        v.setTypeface(Typeface.DEFAULT_BOLD);
        v.append(textStr);
    }
}
