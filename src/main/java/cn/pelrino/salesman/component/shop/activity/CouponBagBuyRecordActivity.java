/*
 * Shows the coupon-bag purchase records of one drugstore. onCreate inflates the layout, requires
 * its navigation bar and RecyclerView, and wraps them in a binding. It then sets up a vertical
 * list backed by CouponBagBuyRecordAdapter. Finally it requests records for the "drugstoreId"
 * extra through BusinessApi, passing a CouponBagBuyRecordCallback built with this activity. For
 * each row, the adapter's convert sets the bag type label, the buyer and pay time inside font
 * tags, and a status label whose text, background and visibility follow couponBagStatus.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.salesman.core.databinding.CouponBagBuyRecordActivityBinding;
import app.salesman.core.feature.list.adapter.BaseRecyclerAdapter;
import app.salesman.core.feature.list.adapter.RecyclerViewHolder;
import app.drugstore.api.BusinessApi;
import app.salesman.core.feature.shop.callback.CouponBagBuyRecordCallback;
import app.model.store.CouponBagInfo;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import lib.common.util.outline.OutlineHelper;

public final class CouponBagBuyRecordActivity extends BaseActivity {

    public CouponBagBuyRecordActivityBinding binding;

    public CouponBagBuyRecordAdapter adapter;

    public int drugstoreId;

    /**
     * Binds one CouponBagInfo to each row of the item layout that onCreate passes in.
     */
    public final class CouponBagBuyRecordAdapter extends BaseRecyclerAdapter {

        public CouponBagBuyRecordAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override // app.salesman.core.feature.list.adapter.BaseRecyclerAdapter
        public void convert(RecyclerViewHolder holder, Object item) {
            TextView textView;
            // The item may be null; every branch below checks it and then falls back to a default
            // text or to null.
            CouponBagInfo couponBagInfo = (CouponBagInfo) item;
            if (holder != null) {
                textView = (TextView) holder.getView(R.id.tv_drugstore_coupon_bag_buy_record_item_level);
                if (textView != null) {
                    // Type 0 shows "周卡" and type 1 shows "月卡"; any other type, or a null item,
                    // shows "无".
                    if (couponBagInfo != null && couponBagInfo.couponBagType == 0) {
                        textView.setText("周卡");
                    } else if (couponBagInfo != null && couponBagInfo.couponBagType == 1) {
                        textView.setText("月卡");
                    } else {
                        textView.setText("无");
                    }
                }
            }
            if (holder != null && (textView = (TextView) holder.getView(R.id.tv_drugstore_coupon_bag_buy_record_item_buyer)) != null) {
                // When the item is null, a null buyer name is passed on.
                OutlineHelper.appendAndSetText(OutlineHelper.newStringBuilder("购买人：<font color='#1a1a1a'>"), couponBagInfo == null ? null : couponBagInfo.buyName, "</font>", textView);
            }
            if (holder != null && (textView = (TextView) holder.getView(R.id.tv_drugstore_coupon_bag_buy_record_item_valid_term)) != null) {
                OutlineHelper.appendAndSetText(OutlineHelper.newStringBuilder("有效期：<font color='#1a1a1a'>"), couponBagInfo == null ? null : couponBagInfo.couponBagPayTime, "</font>", textView);
            }
            if (holder != null && (textView = (TextView) holder.getView(R.id.tv_drugstore_coupon_bag_buy_record_item_status)) != null) {
                // Status 0 gives "已失效", status 1 gives "生效中", and any other status or a null item
                // gives an empty string.
                textView.setText((couponBagInfo == null || couponBagInfo.couponBagStatus != 0) ? (couponBagInfo == null || couponBagInfo.couponBagStatus != 1) ? "" : "生效中" : "已失效");
            }
            if (holder != null && (textView = (TextView) holder.getView(R.id.tv_drugstore_coupon_bag_buy_record_item_status)) != null) {
                // Visibility is reset to VISIBLE on every bind, because a recycled row may have
                // been hidden by the last branch.
                textView.setVisibility(0);
            }
            // Expired records get the grey background and return early, so the label stays
            // visible.
            if (couponBagInfo != null && couponBagInfo.couponBagStatus == 0) {
                if (holder != null && (textView = (TextView) holder.getView(R.id.tv_drugstore_coupon_bag_buy_record_item_status)) != null) {
                    textView.setBackgroundResource(R.drawable.shape_c9c9c9_cer3);
                }
                return;
            }
            // Active records get their own background and also return before the hiding step.
            if (couponBagInfo != null && couponBagInfo.couponBagStatus == 1) {
                if (holder != null && (textView = (TextView) holder.getView(R.id.tv_drugstore_coupon_bag_buy_record_item_status)) != null) {
                    textView.setBackgroundResource(R.drawable.shape_44c4cc_cer3);
                }
                return;
            }
            // Any other status hides the status label
            if (holder != null && (textView = (TextView) holder.getView(R.id.tv_drugstore_coupon_bag_buy_record_item_status)) != null) {
                // 8 is View.GONE, so the label takes no space in the row.
                textView.setVisibility(8);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(CouponBagBuyRecordActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then checked view by view before it becomes the content view.
        View root = getLayoutInflater().inflate(R.layout.activity_coupon_bag_buy_record, null, false);
        YSBNavigationBar navigationBar = root.findViewById(R.id.coupon_bag_buy_record_nav);
        String missingId;
        // Each required view is looked up; if one is absent, the code skips to the throw below,
        // which names the missing binding field.
        if (navigationBar != null) {
            RecyclerView recyclerView = root.findViewById(R.id.coupon_bag_buy_record_rv);
            if (recyclerView != null) {
                this.binding = new CouponBagBuyRecordActivityBinding((ConstraintLayout) root, navigationBar, recyclerView);
                setContentView(this.binding.rootView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
                linearLayoutManager.setOrientation(1);
                this.binding.couponBagBuyRecordRv.setLayoutManager(linearLayoutManager);
                this.adapter = new CouponBagBuyRecordAdapter(this, R.layout.item_drugstore_coupon_bag_buy_record);
                this.binding.couponBagBuyRecordRv.setAdapter(this.adapter);
                // Defaults to 0 when the intent has no "drugstoreId" extra.
                int intExtra = getIntent().getIntExtra("drugstoreId", 0);
                this.drugstoreId = intExtra;
                // The request is sent once here; the records reach the screen through the
                // callback, which holds this activity.
                BusinessApi.getCouponBagBuyRecords(intExtra, new CouponBagBuyRecordCallback(this));
                // Only the success path ends the trace, because the missing-view path leaves by
                // throwing.
                ActivityInfo.endTraceActivity(CouponBagBuyRecordActivity.class.getName());
                return;
            }
            missingId = "couponBagBuyRecordRv";
        } else {
            missingId = "couponBagBuyRecordNav";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
