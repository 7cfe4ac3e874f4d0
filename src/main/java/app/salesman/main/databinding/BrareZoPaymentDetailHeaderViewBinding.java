/*
 * Keeps the payment detail header's root layout and its eleven child views as final fields, set
 * once by the constructor from arguments in the same order. PaymentDetailClickListener reaches
 * brareZoPaymentDetailHeaderLlDetail through the header's binding to show or hide the month's
 * amounts.
 */
package app.salesman.main.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of the blank-note payment detail header (layout blank_note_payment_detail_header_view,
 * inflated into the header view itself).
 */
public final class BrareZoPaymentDetailHeaderViewBinding {

    public final LinearLayout rootView;
    public final FrameLayout brareZoPaymentDetailHeaderFlSelectMonth;
    public final ImageView brareZoPaymentDetailHeaderIvShowDetail;
    /**
     * PaymentDetailClickListener flips this block's visibility between VISIBLE and GONE. Whether
     * it starts shown or hidden depends only on the layout, and the listener works from whatever
     * state it finds.
     */
    public final LinearLayout brareZoPaymentDetailHeaderLlDetail;
    public final TextView brareZoPaymentDetailHeaderTvMonth;
    public final TextView brareZoPaymentDetailHeaderTvPageTitle;
    public final TextView brareZoPaymentDetailHeaderTvRealAmount;
    public final TextView brareZoPaymentDetailHeaderTvRepayAmountLeave;
    public final TextView brareZoPaymentDetailHeaderTvRepayDate;
    public final TextView brareZoPaymentDetailHeaderTvRepayInterest;
    public final TextView brareZoPaymentDetailHeaderTvRepayTotal;
    public final TextView brareZoPaymentDetailHeaderTvTip;

    /**
     * Takes twelve arguments and assigns them without checks, so a null view surfaces only when
     * the header code later uses that field.
     */
    public BrareZoPaymentDetailHeaderViewBinding(LinearLayout rootView,
            FrameLayout brareZoPaymentDetailHeaderFlSelectMonth,
            ImageView brareZoPaymentDetailHeaderIvShowDetail,
            LinearLayout brareZoPaymentDetailHeaderLlDetail,
            TextView brareZoPaymentDetailHeaderTvMonth,
            TextView brareZoPaymentDetailHeaderTvPageTitle,
            TextView brareZoPaymentDetailHeaderTvRealAmount,
            TextView brareZoPaymentDetailHeaderTvRepayAmountLeave,
            TextView brareZoPaymentDetailHeaderTvRepayDate,
            TextView brareZoPaymentDetailHeaderTvRepayInterest,
            TextView brareZoPaymentDetailHeaderTvRepayTotal,
            TextView brareZoPaymentDetailHeaderTvTip) {
        this.rootView = rootView;
        this.brareZoPaymentDetailHeaderFlSelectMonth = brareZoPaymentDetailHeaderFlSelectMonth;
        this.brareZoPaymentDetailHeaderIvShowDetail = brareZoPaymentDetailHeaderIvShowDetail;
        this.brareZoPaymentDetailHeaderLlDetail = brareZoPaymentDetailHeaderLlDetail;
        this.brareZoPaymentDetailHeaderTvMonth = brareZoPaymentDetailHeaderTvMonth;
        this.brareZoPaymentDetailHeaderTvPageTitle = brareZoPaymentDetailHeaderTvPageTitle;
        this.brareZoPaymentDetailHeaderTvRealAmount = brareZoPaymentDetailHeaderTvRealAmount;
        this.brareZoPaymentDetailHeaderTvRepayAmountLeave = brareZoPaymentDetailHeaderTvRepayAmountLeave;
        this.brareZoPaymentDetailHeaderTvRepayDate = brareZoPaymentDetailHeaderTvRepayDate;
        this.brareZoPaymentDetailHeaderTvRepayInterest = brareZoPaymentDetailHeaderTvRepayInterest;
        this.brareZoPaymentDetailHeaderTvRepayTotal = brareZoPaymentDetailHeaderTvRepayTotal;
        this.brareZoPaymentDetailHeaderTvTip = brareZoPaymentDetailHeaderTvTip;
    }

    /**
     * Returns the root LinearLayout given to the constructor.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
