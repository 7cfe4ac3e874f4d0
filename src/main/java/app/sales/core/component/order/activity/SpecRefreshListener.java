/*
 * Listens for the product's refund list to finish loading in the refund order list widget and then
 * hides the loading view of the activity given at construction.
 */
package app.sales.core.component.order.activity;

import cn.pelrino.salesman.component.order.activity.SpecRefundListActivity;
import cn.pelrino.salesman.component.order.widget.RefundOrderRecyclerView;

/**
 * The product's refund list loaded: the loading view goes.
 */
public class SpecRefreshListener implements RefundOrderRecyclerView.OnLoadListener {

    private final SpecRefundListActivity activity;

    public SpecRefreshListener(SpecRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.hideLoading();
    }
}
