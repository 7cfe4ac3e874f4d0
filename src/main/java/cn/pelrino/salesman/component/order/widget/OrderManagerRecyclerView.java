/*
 * Shows a paged list of sales orders under a summary header of money totals and counts, inside a
 * LinearLayout that a PageLoader drives through the ListRefreshView methods. The caller must hand
 * over the request map with setFilterMap before the first load, because loadPage writes the page
 * number and size into that same map and sends it through OrderManagerApi. Each response's order
 * list goes to the loader's callback, and then the header is redrawn from the same response. The
 * nested adapter binds one card per order and opens either the order detail or, when jumpType is
 * 1, the unsubmitted-certificate detail. Pull-refresh and load-more state changes go to an
 * optional OnActionListener.
 */
package cn.pelrino.salesman.component.order.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.common.util.ToastUtil;
import app.core.main.base.util.span.CenteredImageSpan;
import app.session.UserSession;
import app.core.main.biz.order.api.OrderManagerApi;
import app.core.main.biz.order.model.OrderManagerData;
import app.sales.core.feature.common.widget.LoadMoreView;
import cn.pelrino.salesman.R;
import app.util.AppUtils;
import cn.pelrino.salesman.component.aftersale.activity.CertificateUnSubmitDetailActivity;
import lib.kit.click.ClickUtil;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;
import g.f.a.c.a.g_2;
import app.ui.text.TextHelper;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every constructor runs initView, so the views, adapter and PageLoader exist as soon as the view
 * is created; only filterMap, jumpType and the listener are left for the caller to set.
 */
public class OrderManagerRecyclerView extends LinearLayout implements ListRefreshView<OrderManagerData> {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public OrderListAdapter adapter;

    /**
     * Optional; set through setRefreshable and checked for null before each call, so state changes
     * before it is set are simply dropped.
     */
    public OrderManagerRecyclerView.OnActionListener listener;
    public TextView totalPayView;
    public TextView totalRecPayView;
    public TextView orderCountView;
    public TextView storeCountView;
    public TextView recStoreCountView;
    public LinearLayout statsLayout;
    public LinearLayout tagLayout;
    public ImageView arrowImage;
    public LinearLayout headerLayout;
    /**
     * Limits the blocking loading indicator to the first request; it is cleared when that first
     * response arrives, so later pages and refreshes load without the indicator.
     */
    public boolean firstLoad = true;
    public PageLoader<OrderManagerData> refreshHelper;
    /**
     * Request parameters shared with the caller by reference; it stays null until setFilterMap is
     * called, and loadPage adds pageNo and pageSize to it on every request.
     */
    public HashMap filterMap;
    /** 1 (the certificate list's orders): a row opens its order's unsubmitted-certificate detail, not the order detail. */
    public int jumpType;

    /**
     * Called by the PageLoader with the page to fetch. The empty view is hidden up front and shown
     * again only when a response carries no data object at all.
     */
    @Override
    public void loadPage(int pageNo, int size, final PageLoader.PageLoadCallback callback) {
        adapter.emptyView.setVisibility(GONE);
        if (firstLoad) {
            ((BaseActivity) getContext()).showLoading();
        }
        // Each call overwrites the previous page's values, so after loading page 1 and then page 2
        // the caller's map holds pageNo 2.
        filterMap.put("pageNo", pageNo);
        filterMap.put("pageSize", size);
        OrderManagerApi.loadOrderManager(filterMap, new RequestCallback() {
            // Dismisses the loading indicator and ends the first-load phase, whatever the response
            // contains.
            @Override
            public boolean onResponse(ApiResponse apiResponse) {
                ((BaseActivity) OrderManagerRecyclerView.this.getContext()).hideLoading();
                firstLoad = false;
                return true;
            }

            @Override
            public void onSuccess(String method, Object result, List list, String msg, String errorCode) {
                // The list goes to the callback first and the header check below reads
                // adapter.getDataSize() after that call, so the check must stay after
                // onDataLoaded.
                OrderManagerData data = (OrderManagerData) result;
                if (data != null) {
                    callback.onDataLoaded(data.orderInfoList);
                    // An empty list shows zero totals in the header
                    setHeaderData(adapter.getDataSize() == 0 ? null : data);
                } else {
                    // A missing data object, unlike an empty list, shows the footer's empty view
                    // and reports an empty page to the loader through TextHelper.setEmptyList.
                    adapter.emptyView.setVisibility(VISIBLE);
                    TextHelper.setEmptyList(callback);
                }
            }

            @Override
            public void onFailure(String method, String msg, String errorCode) {
                // Failure only shows the server message as a toast; the header and the list are
                // left as they were.
                ToastUtil.show(msg);
            }

            @Override
            public void onError(String method) {

            }
        });
    }

    /**
     * Order matters here: the header is inflated inside getHeaderView before the restricted-user
     * block, which reads statsLayout, arrowImage, tagLayout and headerLayout, all of them assigned
     * there.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_manage_recycler_view_layout, this);
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderManagerRecyclerView.OrderListAdapter(new ArrayList());
        adapter.addHeaderView(getHeaderView());
        adapter.g_4 = new LoadMoreView();
        adapter.addFooterLayout(R.layout.order_manage_empty, this);
        recyclerView.setAdapter(adapter);
        // The loader receives this view as its ListRefreshView, so it is built only after the
        // adapter and RecyclerView that the getters below return.
        refreshHelper = new PageLoader<>(this, true, true);
        // Restricted users keep the header frame with a different background; the statistics block
        // is removed with GONE, while the arrow and tags use INVISIBLE and still take up their
        // space.
        if(UserSession.isRestricted()) {
            statsLayout.setVisibility(GONE);
            arrowImage.setVisibility(INVISIBLE);
            tagLayout.setVisibility(INVISIBLE);
            headerLayout.setBackgroundResource(R.drawable.base_selector_header_layout_limit_bg);
        }
    }

    public OrderManagerRecyclerView(Context context) {
        super(context);
        initView();
    }

    public OrderManagerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderManagerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Inflated with a null parent because the adapter attaches it as a header; the fields assigned
     * here are the ones setHeaderData writes and initView hides for restricted users.
     */
    private View getHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.order_manage_list_header_layout, null);
        headerLayout = headerView.findViewById(R.id.order_manage_header);
        totalPayView = headerView.findViewById(R.id.total_pay_cost);
        totalRecPayView = headerView.findViewById(R.id.total_rec_cost);
        orderCountView = headerView.findViewById(R.id.total_order_count);
        storeCountView = headerView.findViewById(R.id.total_store_count);
        recStoreCountView = headerView.findViewById(R.id.total_rec_store_count);
        statsLayout = headerView.findViewById(R.id.stats_layout);
        arrowImage = headerView.findViewById(R.id.header_bg_arrow);
        tagLayout = headerView.findViewById(R.id.tag_layout);
        return headerView;
    }


    /**
     * Null means reset: both money fields show the currency symbol plus 0.0 formatted by
     * AppUtils.formatPreciseMoney, and the three counts show 0. With data, each money value gets
     * the same currency prefix and each count goes through TextHelper with an empty suffix.
     */
    private void setHeaderData(OrderManagerData orderManagerData) {
        if (orderManagerData != null) {
            totalPayView.setText(getResources().getString(R.string.money_symbol) + AppUtils.formatPreciseMoney(orderManagerData.totalPayCost));
            totalRecPayView.setText(getResources().getString(R.string.money_symbol) + AppUtils.formatPreciseMoney(orderManagerData.totalRecPayCost));
            TextHelper.appendIntStringAndSetText(new StringBuilder(), orderManagerData.orderCount, "", orderCountView);
            TextHelper.appendIntStringAndSetText(new StringBuilder(), orderManagerData.storeCount, "", storeCountView);
            TextHelper.appendIntStringAndSetText(new StringBuilder(), orderManagerData.recStoreCount, "", recStoreCountView);
        } else {
            totalPayView.setText(getResources().getString(R.string.money_symbol) + AppUtils.formatPreciseMoney(0.0));
            totalRecPayView.setText(getResources().getString(R.string.money_symbol) + AppUtils.formatPreciseMoney(0.0));
            orderCountView.setText("0");
            storeCountView.setText("0");
            recStoreCountView.setText("0");
        }
    }

    @Override
    public void onStateChanged(int type) {

    }

    /**
     * Turns pull-refresh on or off in the PageLoader and stores the listener that receives the
     * state callbacks below.
     */
    public void setRefreshable(boolean b, OnActionListener listener) {
        refreshHelper.setRefreshEnabled(b);
        this.listener = listener;
    }

    public interface OnActionListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Only load-more state 20 is forwarded, as onConfirm; every other state is ignored.
     */
    @Override
    public void onLoadMoreStateChanged(int type) {
        switch (type) {
            case 20:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    /**
     * States 10 and 11 both map to onCancel; every other refresh state is ignored.
     */
    @Override
    public void onRefreshStateChanged(int type) {
        switch (type) {
            case 10:
            case 11:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }

    @Override
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes on either side are shared; this
     * must run before the first loadPage.
     */
    public void setFilterMap(HashMap currentFilter) {
        this.filterMap = currentFilter;
    }

    /**
     * An inner class, so binding can read jumpType and call buildTitleSpan on the enclosing view;
     * every row is built from order_list_item.
     */
    public class OrderListAdapter extends BaseListAdapter {

        public OrderListAdapter(List data) {
            super(R.layout.order_list_item, data);
        }

        /**
         * Binds one order card. A null item returns at once, leaving whatever a recycled row
         * showed before.
         */
        @Override
        public void a(g_2 baseViewHolder, Object o) {
            final OrderManagerData.OrderItem item = (OrderManagerData.OrderItem) o;
            if (item == null) return;
            TextView orderIDView = baseViewHolder.d(R.id.order_id);
            TextView storeMessageView = baseViewHolder.d(R.id.store_message);
            TextView accountPeriodView = baseViewHolder.d(R.id.account_period);
            TextView tipLabelView = baseViewHolder.d(R.id.tip_label);
            TextView totalCostView = baseViewHolder.d(R.id.total_cost);
            TextView providerMessageView = baseViewHolder.d(R.id.provider_message);
            TextView orderTimeView = baseViewHolder.d(R.id.order_time);
            TextView payTimeView = baseViewHolder.d(R.id.pay_time);
            LinearLayout tagLayout = baseViewHolder.d(R.id.tag_layout);
            TextView statusMsgView = baseViewHolder.d(R.id.status_msg);
            TextHelper.appendIntAndSetText(TextHelper.newBuilderAppend("订单ID："), item.orderId, baseViewHolder, R.id.order_id, "");
            storeMessageView.setText(buildTitleSpan(item.storeTitle, item.annualStoreTag, item.monthlyStoreTag));
            // processStatusStr wins over statusStr when it is non-empty. The highlighted drawable
            // is chosen only when status is 2 and the shown text is exactly 交易完成; for example,
            // status 2 with any other text still gets the common drawable.
            if (!TextUtils.isEmpty(item.processStatusStr)) {
                statusMsgView.setText(item.processStatusStr);
                int drawableId = R.drawable.order_manager_status_drawable_common;
                if (item.status == 2 && item.processStatusStr.equals("交易完成")) {
                    drawableId = R.drawable.order_manager_status_drawable;
                }
                statusMsgView.setBackgroundResource(drawableId);
            } else {
                statusMsgView.setText(item.statusStr);
                int drawableId = R.drawable.order_manager_status_drawable_common;
                if (item.status == 2 && item.statusStr.equals("交易完成")) {
                    drawableId = R.drawable.order_manager_status_drawable;
                }
                statusMsgView.setBackgroundResource(drawableId);
            }
            statusMsgView.setTextColor(OrderManagerRecyclerView.this.getContext().getResources().getColor(R.color.order_manage_status_color));
            TextHelper.appendTwoAndSetHtml(new StringBuilder().append("采购顾问：<font color='#1a1a1a'>"), item.salesName, "</font>", accountPeriodView);
            // The single-item line is hidden when orderSingleSalesName is empty and shown
            // otherwise, so a recycled row always gets its visibility reset.
            if (TextUtils.isEmpty(item.orderSingleSalesName)) {
                tipLabelView.setVisibility(GONE);
            } else {
                tipLabelView.setVisibility(VISIBLE);
                TextHelper.appendTwoAndSetHtml(new StringBuilder().append("单品代表：<font color='#1a1a1a'>"), item.orderSingleSalesName, "</font>", tipLabelView);
            }

            // The amount is rendered as HTML, so the space between the currency symbol and the
            // number is the &nbsp; entity.
            StringBuilder builder = TextHelper.newBuilderAppend("总额：<font color='#f1403c'>")
                    .append(x.getResources().getString(R.string.money_symbol))
                    .append("&nbsp;");
            TextHelper.appendFormattedDoubleHtml(item.totalCost, builder, "</font>", totalCostView);
            // The first and last branches give the same text, the name alone; only when both names
            // exist and differ is the official name added in parentheses, e.g. name A with
            // official name B gives A(B).
            if (TextUtils.isEmpty(item.providerOfficialName)) {
                builder = new StringBuilder();
                builder.append("商家：<font color='#1a1a1a'>");
                builder.append(item.providerName);
                builder.append("</font>");
            } else if (!item.providerName.equals(item.providerOfficialName)) {
                builder = TextHelper.newBuilderAppend("商家：<font color='#1a1a1a'>");
                builder.append(item.providerName).append("(").append(item.providerOfficialName).append(")").append("</font>");
            } else {
                builder = new StringBuilder();
                builder.append("商家：<font color='#1a1a1a'>");
                builder.append(item.providerName);
                builder.append("</font>");
            }
            providerMessageView.setText(Html.fromHtml(builder.toString()));
            builder = new StringBuilder();
            builder.append("下单时间：<font color='#1a1a1a'>");
            // Order and pay times are passed to TextHelper with a factor of 1000 and the
            // yyyy/MM/dd HH:mm:ss pattern.
            TextHelper.appendMultipliedHtml(item.orderTime, 1000L, "yyyy/MM/dd HH:mm:ss", builder, "</font>", orderTimeView);
            // Status 9 hides the pay-time line; every other status shows it again, so a recycled
            // row that was hidden before becomes visible.
            if (item.status == 9) {
                payTimeView.setVisibility(GONE);
            } else {
                payTimeView.setVisibility(VISIBLE);
                builder = new StringBuilder();
                builder.append("付款时间：<font color='#1a1a1a'>");
                TextHelper.appendMultipliedHtml(item.payTime, 1000L, "yyyy/MM/dd HH:mm:ss", builder, "</font>", payTimeView);

            }

            // Cleared first because rows are recycled; without this, a reused card would keep the
            // previous order's tags and add the new ones after them.
            tagLayout.removeAllViews();
            if (Utils.hasElements(item.specialTags)) {
                for (int i = 0; i < item.specialTags.size(); i++) {
                    TextView tagView = new TextView(OrderListAdapter.this.x);
                    tagView.setTextSize(12);
                    tagView.setTextColor(OrderListAdapter.this.x.getResources().getColor(R.color.order_manage_tag_text_color));
                    tagView.setText(item.specialTags.get(i));
                    tagView.setGravity(Gravity.CENTER);
                    tagView.setPadding(Utils.dpToPx(x, 3), 0, Utils.dpToPx(x, 3), 0);
                    tagView.setBackgroundResource(R.drawable.base_shape_tag_corner2_bg);
                    tagLayout.addView(tagView);
                }
            }
            // Only the second and later tags get a 10dp left margin, leaving the first one flush
            // with the row; with three tags, children 1 and 2 get the margin and child 0 keeps its
            // default params.
            for (int i = 0; i < tagLayout.getChildCount(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = Utils.dpToPx(x, 10.0F);
                if (i > 0) {
                    tagLayout.getChildAt(i).setLayoutParams(params);
                }
            }

            // Fast repeated taps are dropped by ClickUtil. With jumpType 1 the order id goes under
            // the "ID" extra and the method returns; otherwise the order detail opens with both
            // the order id and the provider id.
            baseViewHolder.d(R.id.card).setOnClickListener(view -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (jumpType == 1) {
                    x.startActivity(new Intent(x, CertificateUnSubmitDetailActivity.class).putExtra("ID", item.orderId));
                    return;
                }
                AppUtils.openOrderDetail(x, item.orderId, item.providerId);
            });
        }
    }

    // The bracketed placeholder texts are covered by image spans for the store icon and level badges
    private SpannableString buildTitleSpan(String storeTitle, String annualLevel, String monthLevel) {
        // The four branches cover every mix of empty and non-empty levels, so a result is always
        // built. The store placeholder [店铺] is 4 characters, hence the 0..4 span; each level
        // placeholder is a space plus the 4-character [画像], and its span starts one past that
        // space. For title ABC, prefix plus title is 7 characters, so one level gives a text 12
        // long with the span 8..12.
        SpannableString spannableString = null;
        String imgTargetStr = "[店铺]";
        if (TextUtils.isEmpty(annualLevel) && TextUtils.isEmpty(monthLevel)) {
            // The span offsets assume that the TextHelper concat helpers join their parts with
            // nothing in between.
            String targetStr = TextHelper.concatTwo(imgTargetStr, storeTitle);
            spannableString = new SpannableString(targetStr);
            Drawable storeDrawable = getContext().getDrawable(R.drawable.order_manager_store_tag);
            storeDrawable.setBounds(0, 0, storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
            CenteredImageSpan imgSpan0 = new CenteredImageSpan(storeDrawable);
            spannableString.setSpan(imgSpan0, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(annualLevel) && TextUtils.isEmpty(monthLevel)) {
            String imgTag = " [画像]";
            String targetStr = TextHelper.concatThreeDirect(imgTargetStr, storeTitle, imgTag);
            spannableString = new SpannableString(targetStr);
            Drawable storeDrawable = getContext().getDrawable(R.drawable.order_manager_store_tag);
            storeDrawable.setBounds(0, 0, storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
            CenteredImageSpan imgSpan0 = new CenteredImageSpan(storeDrawable);
            spannableString.setSpan(imgSpan0, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The annual level always uses the badge set, and the monthly level uses the icon set.
            Drawable annualDrawable = getLevelBadge(annualLevel);
            annualDrawable.setBounds(0, 0, annualDrawable.getMinimumWidth(), annualDrawable.getMinimumHeight());
            CenteredImageSpan imgSpan1 = new CenteredImageSpan(annualDrawable);
            spannableString.setSpan(imgSpan1, (imgTargetStr + storeTitle).length() + 1, targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (TextUtils.isEmpty(annualLevel) && !TextUtils.isEmpty(monthLevel)) {

            String imgTag = " [画像]";
            String targetStr = TextHelper.concatThreeDirect(imgTargetStr, storeTitle, imgTag);
            spannableString = new SpannableString(targetStr);
            Drawable storeDrawable = getContext().getDrawable(R.drawable.order_manager_store_tag);
            storeDrawable.setBounds(0, 0, storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
            CenteredImageSpan imgSpan0 = new CenteredImageSpan(storeDrawable);
            spannableString.setSpan(imgSpan0, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            Drawable monthDrawable = getLevelIcon(monthLevel);
            monthDrawable.setBounds(0, 0, monthDrawable.getMinimumWidth(), monthDrawable.getMinimumHeight());
            CenteredImageSpan imgSpan1 = new CenteredImageSpan(monthDrawable);
            spannableString.setSpan(imgSpan1, (imgTargetStr + storeTitle).length() + 1, targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(annualLevel) && !TextUtils.isEmpty(monthLevel)) {
            String monLevel = " [画像]";
            String annuLevel = " [画像]";
            // monLevel and annuLevel hold the same text. The annual badge takes the first
            // placeholder and the monthly icon the second; for title ABC these are 8..12 and
            // 13..17.
            String targetStr = TextHelper.concatThreeDirect(imgTargetStr, storeTitle, monLevel + annuLevel);
            spannableString = new SpannableString(targetStr);
            Drawable imgDrawable = getContext().getDrawable(R.drawable.order_manager_store_tag);
            imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
            CenteredImageSpan imgSpan0 = new CenteredImageSpan(imgDrawable);
            spannableString.setSpan(imgSpan0, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            Drawable annualDrawable = getLevelBadge(annualLevel);
            annualDrawable.setBounds(0, 0, annualDrawable.getMinimumWidth(), annualDrawable.getMinimumHeight());
            CenteredImageSpan imgSpan1 = new CenteredImageSpan(annualDrawable);
            spannableString.setSpan(imgSpan1, (imgTargetStr + storeTitle).length() + 1, (imgTargetStr + storeTitle + monLevel).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            Drawable monthDrawable = getLevelIcon(monthLevel);
            monthDrawable.setBounds(0, 0, monthDrawable.getMinimumWidth(), monthDrawable.getMinimumHeight());
            CenteredImageSpan imgSpan2 = new CenteredImageSpan(monthDrawable);
            spannableString.setSpan(imgSpan2, (imgTargetStr + storeTitle + monLevel).length() + 1, targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Maps the monthly level codes S, A, B, C, D and E to order_manage_level1 through level6, in
     * that order; any other code gives null.
     */
    public final Drawable getLevelIcon(String monthLevel) {
        Drawable drawable = null;
        switch (monthLevel) {
            case "S":
                drawable = getContext().getDrawable(R.drawable.order_manage_level1);
                break;
            case "A":
                drawable = getContext().getDrawable(R.drawable.order_manage_level2);
                break;
            case "B":
                drawable = getContext().getDrawable(R.drawable.order_manage_level3);
                break;
            case "C":
                drawable = getContext().getDrawable(R.drawable.order_manage_level4);
                break;
            case "D":
                drawable = getContext().getDrawable(R.drawable.order_manage_level5);
                break;
            case "E":
                drawable = getContext().getDrawable(R.drawable.order_manage_level6);
                break;
        }
        return drawable;
    }

    /**
     * Maps the annual level codes S, A, B, C, D and E to order_manage_badge1 through badge6, in
     * that order; any other code gives null.
     */
    public final Drawable getLevelBadge(String annuLevel) {
        Drawable badgeDrawable = null;
        switch (annuLevel) {
            case "S":
                badgeDrawable = getContext().getDrawable(R.drawable.order_manage_badge1);
                break;
            case "A":
                badgeDrawable = getContext().getDrawable(R.drawable.order_manage_badge2);
                break;
            case "B":
                badgeDrawable = getContext().getDrawable(R.drawable.order_manage_badge3);
                break;
            case "C":
                badgeDrawable = getContext().getDrawable(R.drawable.order_manage_badge4);
                break;
            case "D":
                badgeDrawable = getContext().getDrawable(R.drawable.order_manage_badge5);
                break;
            case "E":
                badgeDrawable = getContext().getDrawable(R.drawable.order_manage_badge6);
                break;
        }
        return badgeDrawable;
    }

    /**
     * Read when a card is tapped, not when it is bound, so a change also applies to rows already
     * on screen.
     */
    public void setJumpType(int i) {
        this.jumpType = i;
    }

    /**
     * Only false has an effect, removing the header; true does not put back a header that was
     * removed.
     */
    public void setShowHeaderView(boolean show) {
        if (!show)
            adapter.removeHeaderView();
    }
}
