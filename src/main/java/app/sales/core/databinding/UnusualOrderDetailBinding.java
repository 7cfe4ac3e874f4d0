/*
 * Holds the views of the unusual-order detail screen: the navigation bar, the drug list and two
 * text views. The caller supplies them, and the binding finds nothing itself.
 */
package app.sales.core.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

/**
 * The views of layout activity_unsual_order_detail, bound by UnusualOrderDetailActivity.
 */
public final class UnusualOrderDetailBinding {
    public final LinearLayout rootView;
    public final YSBNavigationBar navUnsualOrderDetail;
    public final RecyclerView rvUnsualOrderDetail;
    public final TextView tvUnsualOrderDetailNote;
    public final TextView tvUnsualOrderDetailTip;

    /**
     * Stores the arguments unchecked. The note and tip are both TextViews, so swapping them still
     * compiles and would put each text in the other's place.
     */
    public UnusualOrderDetailBinding(LinearLayout rootView, YSBNavigationBar navUnsualOrderDetail,
            RecyclerView rvUnsualOrderDetail, TextView tvUnsualOrderDetailNote, TextView tvUnsualOrderDetailTip) {
        this.rootView = rootView;
        this.navUnsualOrderDetail = navUnsualOrderDetail;
        this.rvUnsualOrderDetail = rvUnsualOrderDetail;
        this.tvUnsualOrderDetailNote = tvUnsualOrderDetailNote;
        this.tvUnsualOrderDetailTip = tvUnsualOrderDetailTip;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
