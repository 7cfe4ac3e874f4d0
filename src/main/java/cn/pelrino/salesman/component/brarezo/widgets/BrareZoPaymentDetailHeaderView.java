/*
 * Header for a payment detail screen: the constructor inflates the layout into this LinearLayout,
 * binds eleven child views by ID and sets a click listener on the show-detail icon. bindDetail
 * fills the header from a BrareZoDetailRequest in a fixed order: bill month, a status title chosen
 * by payOff, repayment date, and finally the four amount rows through setStatistics. Apart from
 * the binding, the view keeps no state of its own, so each bindDetail call overwrites every text
 * it sets.
 */
package cn.pelrino.salesman.component.brarezo.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.salesman.main.component.brarezo.listener.PaymentDetailClickListener;
import app.salesman.core.component.brarezo.model.BrareZoDetailRequest;
import app.salesman.main.databinding.BrareZoPaymentDetailHeaderViewBinding;

import cn.pelrino.salesman.R;

import com.android.tools.r8.GeneratedOutlineSupport;
import app.util2.Utils;
import com.common.ui.util.DisplayUtil;
import com.widget.text.span.StyledTextBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class BrareZoPaymentDetailHeaderView extends LinearLayout {
    /**
     * Root is this header; assigned only when all lookups succeed, since any missing view throws
     * before assignment.
     */
    public final BrareZoPaymentDetailHeaderViewBinding binding;

    public BrareZoPaymentDetailHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        BrareZoPaymentDetailHeaderViewBinding brareZoPaymentDetailHeaderViewBinding;
        String str;
        // Inflating with this as root returns this view, so the LinearLayout cast holds and the
        // binding's root is the header itself.
        View inflate = View.inflate(getContext(), R.layout.blank_note_payment_detail_header_view, this);
        // The eleven lookups are checked in order and the first missing ID names the exception;
        // the click listener is attached only after every lookup has succeeded.
        FrameLayout flSelectMonth = inflate.findViewById(R.id.brareZoPaymentDetailHeaderFlSelectMonth);
        if (flSelectMonth != null) {
            ImageView ivShowDetail = inflate.findViewById(R.id.brareZoPaymentDetailHeaderIvShowDetail);
            if (ivShowDetail != null) {
                LinearLayout llDetail = inflate.findViewById(R.id.brareZoPaymentDetailHeaderLlDetail);
                if (llDetail != null) {
                    TextView tvMonth = inflate.findViewById(R.id.brareZoPaymentDetailHeaderTvMonth);
                    if (tvMonth != null) {
                        TextView tvPageTitle = inflate.findViewById(R.id.brareZoPaymentDetailHeaderTvPageTitle);
                        if (tvPageTitle != null) {
                            TextView tvRealAmount = inflate.findViewById(R.id.brareZoPaymentDetailHeaderTvRealAmount);
                            if (tvRealAmount != null) {
                                TextView tvRepayAmountLeave = inflate.findViewById(R.id.brareZoPaymentDetailHeaderTvRepayAmountLeave);
                                if (tvRepayAmountLeave != null) {
                                    TextView tvRepayDate = inflate.findViewById(R.id.brareZoPaymentDetailHeaderTvRepayDate);
                                    if (tvRepayDate != null) {
                                        TextView tvRepayInterest = inflate.findViewById(R.id.brareZoPaymentDetailHeaderTvRepayInterest);
                                        if (tvRepayInterest != null) {
                                            TextView tvRepayTotal = inflate.findViewById(R.id.brareZoPaymentDetailHeaderTvRepayTotal);
                                            if (tvRepayTotal != null) {
                                                TextView tvTip = inflate.findViewById(R.id.brareZoPaymentDetailHeaderTvTip);
                                                if (tvTip != null) {
                                                    brareZoPaymentDetailHeaderViewBinding = new BrareZoPaymentDetailHeaderViewBinding((LinearLayout) inflate, flSelectMonth, ivShowDetail, llDetail, tvMonth, tvPageTitle, tvRealAmount, tvRepayAmountLeave, tvRepayDate, tvRepayInterest, tvRepayTotal, tvTip);
                                                    Intrinsics.checkNotNullExpressionValue(brareZoPaymentDetailHeaderViewBinding, "BrareZoPaymentDetailHeaderViewBinding.bind(view)");
                                                    this.binding = brareZoPaymentDetailHeaderViewBinding;
                                                    brareZoPaymentDetailHeaderViewBinding.brareZoPaymentDetailHeaderIvShowDetail.setOnClickListener(new PaymentDetailClickListener(this));
                                                    return;
                                                }
                                                str = "brareZoPaymentDetailHeaderTvTip";
                                            } else {
                                                str = "brareZoPaymentDetailHeaderTvRepayTotal";
                                            }
                                        } else {
                                            str = "brareZoPaymentDetailHeaderTvRepayInterest";
                                        }
                                    } else {
                                        str = "brareZoPaymentDetailHeaderTvRepayDate";
                                    }
                                } else {
                                    str = "brareZoPaymentDetailHeaderTvRepayAmountLeave";
                                }
                            } else {
                                str = "brareZoPaymentDetailHeaderTvRealAmount";
                            }
                        } else {
                            str = "brareZoPaymentDetailHeaderTvPageTitle";
                        }
                    } else {
                        str = "brareZoPaymentDetailHeaderTvMonth";
                    }
                } else {
                    str = "brareZoPaymentDetailHeaderLlDetail";
                }
            } else {
                str = "brareZoPaymentDetailHeaderIvShowDetail";
            }
        } else {
            str = "brareZoPaymentDetailHeaderFlSelectMonth";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Reads only the four amount fields of the model; each row shows the currency prefix resource
     * followed by Utils.formatDecimal of its amount.
     */
    private final void setStatistics(BrareZoDetailRequest brareZoDetailRequest) {
        // The span below covers only index 0 to 1, so the whole symbol shrinks to 45% only if the
        // prefix is one character; with a longer prefix, only its first character would shrink.
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.symbol_rmb_amount_prefix) + Utils.formatDecimal(brareZoDetailRequest.allUnRepayAmount));
        // Shrink the leading currency symbol
        spannableString.setSpan(new RelativeSizeSpan(0.45f), 0, 1, 17);
        TextView amountLeaveView = this.binding.brareZoPaymentDetailHeaderTvRepayAmountLeave;
        Intrinsics.checkNotNullExpressionValue(amountLeaveView, "binding.brareZoPayment\u2026lHeaderTvRepayAmountLeave");
        amountLeaveView.setText(spannableString);
        TextView totalView = this.binding.brareZoPaymentDetailHeaderTvRepayTotal;
        // The total, real-amount and interest rows get the same prefix and formatting as the
        // remaining amount, but as plain strings, so their symbol keeps full size.
        totalView.setText(GeneratedOutlineSupport.a(totalView, "binding.brareZoPaymentDetailHeaderTvRepayTotal").append(getContext().getString(R.string.symbol_rmb_amount_prefix)).append(Utils.formatDecimal(brareZoDetailRequest.allPayableAmount)).toString());
        TextView realAmountView = this.binding.brareZoPaymentDetailHeaderTvRealAmount;
        realAmountView.setText(GeneratedOutlineSupport.a(realAmountView, "binding.brareZoPaymentDetailHeaderTvRealAmount").append(getContext().getString(R.string.symbol_rmb_amount_prefix)).append(Utils.formatDecimal(brareZoDetailRequest.allPayableRealAmount)).toString());
        TextView interestView = this.binding.brareZoPaymentDetailHeaderTvRepayInterest;
        interestView.setText(GeneratedOutlineSupport.a(interestView, "binding.brareZoPayment\u2026tailHeaderTvRepayInterest").append(getContext().getString(R.string.symbol_rmb_amount_prefix)).append(Utils.formatDecimal(brareZoDetailRequest.allPayableInterest)).toString());
    }

    /**
     * The model has to be non-null; the Kotlin check rejects null before any view is touched.
     */
    public final void bindDetail(BrareZoDetailRequest brareZoDetailRequest) {
        Intrinsics.checkNotNullParameter(brareZoDetailRequest, "model");
        TextView monthView = this.binding.brareZoPaymentDetailHeaderTvMonth;
        Intrinsics.checkNotNullExpressionValue(monthView, "binding.brareZoPaymentDetailHeaderTvMonth");
        monthView.setText(brareZoDetailRequest.billTitle);
        // payOff: 2 = settled, 3 = overdue, anything else = not yet settled
        int payOff = brareZoDetailRequest.payOff;
        // Both branches build the title from the same leading text and 12 dp size. They differ in
        // the bracketed status and in color: the warning color for unsettled or overdue bills and
        // the hint color for settled ones.
        if (payOff != 2) {
            TextView pageTitleView = this.binding.brareZoPaymentDetailHeaderTvPageTitle;
            Intrinsics.checkNotNullExpressionValue(pageTitleView, "binding.brareZoPaymentDetailHeaderTvPageTitle");
            StyledTextBuilder styledTextBuilder = new StyledTextBuilder();
            styledTextBuilder.appendText("剩余待还");
            // Example: payOff 3 yields the overdue suffix, while 0, 1 or any other value besides 2
            // and 3 yields the not-settled suffix.
            if (payOff != 3) {
                styledTextBuilder.appendText("（未结清）");
            } else {
                styledTextBuilder.appendText("（逾期）");
            }
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            styledTextBuilder.setColor(context.getResources().getColor(R.color.color_text_warning));
            // The size is converted from 12 dp to pixels by DisplayUtil before it reaches the
            // builder.
            styledTextBuilder.setSize(DisplayUtil.dpToPx(12.0f));
            pageTitleView.setText(styledTextBuilder.text);
        } else {
            TextView pageTitleView = this.binding.brareZoPaymentDetailHeaderTvPageTitle;
            Intrinsics.checkNotNullExpressionValue(pageTitleView, "binding.brareZoPaymentDetailHeaderTvPageTitle");
            StyledTextBuilder settledTextBuilder = new StyledTextBuilder();
            settledTextBuilder.appendText("剩余待还");
            settledTextBuilder.appendText("（已结清）");
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            settledTextBuilder.setColor(context.getResources().getColor(R.color.color_text_hint));
            settledTextBuilder.setSize(DisplayUtil.dpToPx(12.0f));
            pageTitleView.setText(settledTextBuilder.text);
        }
        TextView repayDateView = this.binding.brareZoPaymentDetailHeaderTvRepayDate;
        GeneratedOutlineSupport.a(GeneratedOutlineSupport.a(repayDateView, "binding.brareZoPaymentDetailHeaderTvRepayDate", "还款日"), brareZoDetailRequest.repayDate, repayDateView);
        // Amount rows are filled last; setStatistics is private, so bindDetail is the only way to
        // refresh them.
        setStatistics(brareZoDetailRequest);
    }
}
