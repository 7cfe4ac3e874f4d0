/*
 * Shows a breakdown of a wholesale refund on a rounded card: the refund total, then one row for
 * each refund component. Every constructor inflates the layout and binds the views through
 * initView, so setData can be called as soon as the view exists. setData writes each amount with
 * the currency symbol through TextHelper and hides the row of any component whose amount is not
 * positive.
 */
package cn.pelrino.salesman.component.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.store.RefundDetail;
import cn.pelrino.salesman.R;
import lib.framework.ui.view.drawable.RoundedDrawable;
import app.ui.text.TextHelper;
import app.util2.Utils;

public class RefundDashboardLayout extends LinearLayout {

    public TextView totalView;
    public TextView couponPayView;
    public TextView couponPayPView;
    public TextView couponSpeView;
    public TextView subPayView;
    public TextView deliverFeeView;
    public TextView localPayView;
    public TextView thirdPayView;
    public TextView thirdPayMethodView;
    public TextView refundView;
    public LinearLayout cardLayout;

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.refund_setting_view, this);
        cardLayout = findViewById(R.id.card_layout);
        cardLayout = findViewById(R.id.card_layout);
        totalView = findViewById(R.id.total_pay);
        couponPayView = findViewById(R.id.coupon_pay_);
        couponPayPView = findViewById(R.id.coupon_pay_p);
        couponSpeView = findViewById(R.id.coupon_spe);
        subPayView = findViewById(R.id.sub_pay);
        deliverFeeView = findViewById(R.id.deliver_fee);
        localPayView = findViewById(R.id.local_pay);
        thirdPayView = findViewById(R.id.third_pay);
        thirdPayMethodView = findViewById(R.id.third_pay_method);
        refundView = findViewById(R.id.refund_total_pay);
        // The card background is a RoundedDrawable with a 4dp corner radius converted to pixels
        // and a zero-width stroke in card_color.
        RoundedDrawable.DrawableParams params = new RoundedDrawable.DrawableParams();
        params.strokeWidth = 0;
        params.strokeColor = getResources().getColor(R.color.card_color);
        params.radius = Utils.dpToPx(getContext(), 4.0F);
        RoundedDrawable drawable = params.build();
        cardLayout.setBackground(drawable);
    }

    public RefundDashboardLayout(Context context) {
        super(context);
        initView();
    }

    public RefundDashboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefundDashboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Toggles the amount view's parent, not the view itself, so each amount view must sit directly
     * inside its own row container, and that parent must be a ViewGroup for the cast to succeed.
     */
    public final void setSectionVisible(boolean visible, View view) {
        if (visible) {
            ((ViewGroup) (view.getParent())).setVisibility(VISIBLE);
        } else {
            ((ViewGroup) (view.getParent())).setVisibility(GONE);
        }

    }

    /**
     * The top total is always written, even when it is zero. Every other amount is written only
     * when it is greater than 0; otherwise its row is hidden. The positive branches set text
     * without changing visibility. For example, refundTotalCost 0 shows the symbol and a formatted
     * 0 at the top and hides the refund_total_pay row.
     */
    public void setData(RefundDetail.WholesaleRefundInfo data) {

        TextHelper.appendFormattedDouble(data.refundTotalCost, new StringBuilder().append(getContext().getString(R.string.money_symbol)), totalView);
        if (data.refundTotalCost > 0) {
            TextHelper.appendFormattedDouble(data.refundTotalCost, new StringBuilder().append(getContext().getString(R.string.money_symbol)), refundView);
        } else {
            setSectionVisible(false, refundView);
        }

        if (data.refundCouponPay > 0) {
            TextHelper.appendFormattedDouble(data.refundCouponPay, new StringBuilder().append(getContext().getString(R.string.money_symbol)), couponPayView);
        } else {
            setSectionVisible(false, couponPayView);
        }

        if (data.refundCouponPayP > 0) {
            TextHelper.appendFormattedDouble(data.refundCouponPayP, new StringBuilder().append(getContext().getString(R.string.money_symbol)), couponPayPView);
        } else {
            setSectionVisible(false, couponPayPView);
        }

        if (data.refundCouponSpe > 0) {
            TextHelper.appendFormattedDouble(data.refundCouponSpe, new StringBuilder().append(getContext().getString(R.string.money_symbol)), couponSpeView);
        } else {
            setSectionVisible(false, couponSpeView);
        }

        if (data.refundSubPay > 0) {
            TextHelper.appendFormattedDouble(data.refundSubPay, new StringBuilder().append(getContext().getString(R.string.money_symbol)), subPayView);
        } else {
            setSectionVisible(false, subPayView);
        }

        if (data.refundDeliverFee > 0) {
            TextHelper.appendFormattedDouble(data.refundDeliverFee, new StringBuilder().append(getContext().getString(R.string.money_symbol)), deliverFeeView);
        } else {
            setSectionVisible(false, deliverFeeView);
        }

        if (data.refundLocalPay > 0) {
            TextHelper.appendFormattedDouble(data.refundLocalPay, new StringBuilder().append(getContext().getString(R.string.money_symbol)), localPayView);
        } else {
            setSectionVisible(false, localPayView);
        }

        // The label names the payment method in parentheses when there is one, e.g. method X gives
        // 第三方支付退款(X). An empty or null method gets the bare label and is stored back into data as
        // an empty string, so the caller's object is changed.
        if (data.refundThirdPay > 0) {
            if (TextUtils.isEmpty(data.thirdPayMethod)) {
                data.thirdPayMethod = "";
                thirdPayMethodView.setText("第三方支付退款");
            } else {
                thirdPayMethodView.setText(TextHelper.appendTwoStrings(TextHelper.newBuilderAppend("第三方支付退款("),
                        data.thirdPayMethod, ")"));
            }
            TextHelper.appendFormattedDouble(data.refundThirdPay, new StringBuilder().append(getContext().getString(R.string.money_symbol)), thirdPayView);
        } else {
            setSectionVisible(false, thirdPayView);
        }
    }
}
