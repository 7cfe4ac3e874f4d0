/*
 * Hides the soft keyboard of the special refund list screen each time its list stops scrolling.
 * Only the idle state acts, so dragging and settling leave the keyboard as it is.
 */
package app.sales.core.component.order.activity;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.order.activity.SpecRefundListActivity;

/**
 * When the special refund list stops scrolling, the keyboard hides.
 */
public class SpecScrollListener extends RecyclerView.OnScrollListener {

    private final SpecRefundListActivity activity;

    public SpecScrollListener(SpecRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideSoftInput();
        }
    }
}
