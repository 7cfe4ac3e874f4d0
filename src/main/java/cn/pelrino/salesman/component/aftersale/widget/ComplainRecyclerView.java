/*
 * Vertical list of complaint orders, paged through a PageLoader that is given this view as its
 * ListRefreshView. loadPage puts the page number and size into the caller's filter map, calls
 * OrderApi.getComplainList and returns the rows or the error through the PageLoadCallback, showing
 * the empty view for an empty page. Pager states are forwarded to the Callback listener, and each
 * row opens the complaint detail for its order ID. The view must be hosted by
 * ComplainListActivity, and setFilterMap must come before the first load.
 */
package cn.pelrino.salesman.component.aftersale.widget;

import android.content.Context;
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
import app.main.core.business.aftersale.model.ComplainOrder;
import app.sales.core.component.order.api.OrderApi;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.main.core.base.list.PageLoader.PageLoadCallback;
import app.common.util.ToastUtil;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.aftersale.activity.ComplainListActivity;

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

public class ComplainRecyclerView extends LinearLayout implements ListRefreshView<ComplainOrder> {
    public Callback listener;
    public RecyclerView recyclerView;
    public PageLoader<ComplainOrder> refreshHelper;
    public ComplainListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Set to false by the first response, after which loadPage no longer shows the loading dialog.
     */
    public boolean firstLoad = true;
    /**
     * Shared with the caller and changed by loadPage, which adds pageNo and pageSize; null until
     * setFilterMap.
     */
    public HashMap filterMap;
    public ComplainRecyclerView(Context context) {
        super(context);
        initView();
    }

    public ComplainRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ComplainRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Same setup as the after-sale list, including the same list layout; only the row layout and
     * the row type differ. The PageLoader is built after the adapter exists because it gets this
     * view.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.after_sale_list_recycler_view, this);
        recyclerView = this.findViewById(R.id.aftersale_refresh_list_rv);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ComplainListAdapter(new ArrayList());
        ListLoadMoreView loadMoreView = new ListLoadMoreView();
        adapter.g_4 = loadMoreView;
        adapter.setEmptyView(R.layout.layout_abstract_empty_data, this);

        recyclerView.setAdapter(adapter);
        refreshHelper = new PageLoader<ComplainOrder>(this, true, true);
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
        // State 20 becomes a refresh request; other states, or a missing listener, do nothing.
        if (state == 20) {
            if (listener != null) {
                listener.onRefreshRequested();
            }
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Both state 10 and state 11 trigger onLoadRequested.
        if (listener != null && (state == 10 || state == 11)) {
            listener.onLoadRequested();
        }
    }

    @Override
    public void onLoadMoreStateChanged(int state) {

    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoadCallback callback) {
        // Cleared at the start of each load so an earlier empty result does not cover the new one.
        adapter.emptyView.setVisibility(GONE);
        if (firstLoad) {
            ((ComplainListActivity) getContext()).showLoading();
        }
        // Example: page 3 of size 20 sends the caller's filters plus pageNo=3 and pageSize=20, and
        // the map keeps these values afterwards.
        filterMap.put("pageNo", pageNo);
        filterMap.put("pageSize", pageSize);
        OrderApi.getComplainList(filterMap, new RequestCallback<ComplainOrder>() {
            @Override
            public boolean onResponse(ApiResponse response) {
                // Called for every response, failed ones included, so the dialog never stays up
                // after the server answers.
                firstLoad = false;
                ((ComplainListActivity) getContext()).hideLoading();
                return true;
            }

            @Override
            public void onSuccess(String url, ComplainOrder data, List<ComplainOrder> list, String message, String code) {
                // Missing or empty rows become an empty list for the callback and bring up the
                // empty view.
                if (Utils.hasElements(list)) {
                    callback.onDataLoaded(list);
                } else {
                    adapter.emptyView.setVisibility(VISIBLE);
                    callback.onDataLoaded(new ArrayList());
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                // Server failures are shown in a toast; the onError path below reports without
                // one.
                ToastUtil.show(message);
                callback.onError(message);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Unlike the after-sale list, no type is read from the map, because rows open their detail by
     * order ID alone.
     */
    public void setFilterMap(HashMap filterMap) {
        this.filterMap = filterMap;
    }

    @Override
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        // The pager gets no pull-to-refresh layout from this view.
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public interface Callback {
        void onRefreshRequested();

        void onLoadRequested();
    }

    /**
     * Binds one complain_list_data_item row per ComplainOrder.
     */
    public class ComplainListAdapter extends BaseListAdapter {
        public ComplainListAdapter(List data) {
            super(R.layout.complain_list_data_item, data);
        }

        @Override
        public void a(g_2 helper, Object item) {
            final ComplainOrder data = (ComplainOrder)item;
            // A null item leaves the recycled row's earlier content in place.
            if (data != null) {
                TextView orderStatus = (TextView)helper.d(R.id.after_sale_list_data_item_order_status);
                TextView orderID = (TextView)helper.d(R.id.after_sale_list_data_item_order_id);
                TextView storeName = (TextView)helper.d(R.id.after_sale_list_data_item_store_name);
                TextView purchaseAdvisor = (TextView)helper.d(R.id.after_sale_list_data_item_purchase_advisor);
                TextView orderCast = (TextView)helper.d(R.id.after_sale_list_data_item_order_cast);
                TextView providerName = (TextView)helper.d(R.id.after_sale_list_data_item_provider_name);
                TextView orderTime = (TextView)helper.d(R.id.after_sale_list_data_item_order_time);
                TextView applyTime = (TextView)helper.d(R.id.after_sale_list_data_item_apply_time);
                TextView applyReasonName = (TextView)helper.d(R.id.complain_list_data_item_apply_reason_name);
                TextView itStatus = (TextView)helper.d(R.id.after_sale_list_data_item_status);

                orderStatus.setText(data.orderStatusName);
                orderID.setText("订单ID：" + data.orderId);
                ComplainRecyclerView.this.setIconText(storeName, data.storeName);
                purchaseAdvisor.setText(Html.fromHtml("采购顾问：<font color='#1a1a1a'>" + data.salesName + "</font>"));
                StringBuilder total = new StringBuilder().append("总额：<font color='#f1403c'>")
                        .append(x.getResources().getString(R.string.rmb)).append("&nbsp;");
                total.append(data.orderCash).append("</font>");
                orderCast.setText(Html.fromHtml(total.toString()));
                StringBuilder html;
                // Same provider rule as the after-sale list: "name(official)" only when the
                // official name is set and differs, e.g. "A(B)"; providerName must then be
                // non-null.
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
                // Order time is always shown, even when empty, and the apply line uses the
                // creation time ctime.
                orderTime.setText(Html.fromHtml("下单时间：<font color='#1a1a1a'>" + data.orderTime + "</font>"));
                applyTime.setText(Html.fromHtml("申请时间：<font color='#1a1a1a'>" + data.ctime + "</font>"));
                // This row's reason field holds the complaint type name.
                String html2 = new StringBuilder().append("投诉类型：<font color='#1a1a1a'>")
                        .append(data.msgTypeName).append("</font>").toString();
                applyReasonName.setText(Html.fromHtml(html2));
                // Modification time and operation status, separated by one space.
                itStatus.setText(data.mtime + " " + data.opStatusName);
                // Status 2 picks order_status_0 and every other value order_status_1.
                if (data.orderStatus == 2) {
                    orderStatus.setBackgroundResource(R.drawable.order_status_0);
                } else {
                    orderStatus.setBackgroundResource(R.drawable.order_status_1);
                }
                orderStatus.setTextColor(ComplainRecyclerView.this.getContext().getResources().getColor(R.color.sys_bg_color4));
                helper.d(R.id.after_sale_list_data_item).setOnClickListener(view -> {
                    // Fast repeat taps are ignored so the detail screen opens once.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    AppUtils.openComplainDetail(ComplainRecyclerView.this.getContext(), data.orderId);
                });
            }
        }
    }

    /**
     * Draws the store icon, then the name in bold: the first copy of the text is covered end to
     * end by one ImageSpan and so shows only the icon, and the second append adds the visible
     * text. A null textStr throws at length().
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
