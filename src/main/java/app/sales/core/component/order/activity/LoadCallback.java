/*
 * Listens for the refund order list widget to finish loading and then hides the refund list
 * screen's loading view, on the activity given at construction.
 */
package app.sales.core.component.order.activity;

import cn.pelrino.salesman.component.order.activity.RefundListActivity;
import cn.pelrino.salesman.component.order.widget.RefundOrderRecyclerView;

/**
 * The refund list's reload ended: the loading view goes.
 */
public class LoadCallback implements RefundOrderRecyclerView.OnLoadListener {

    private final RefundListActivity activity;

    public LoadCallback(RefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.hideLoading();
    }
}
