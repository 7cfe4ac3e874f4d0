/*
 * Hides the soft keyboard of the refund list screen each time its list comes to rest. Other scroll
 * states, such as dragging or settling, are ignored.
 */
package app.sales.core.component.order.activity;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.order.activity.RefundListActivity;

/**
 * When the refund list stops scrolling, the keyboard hides.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    private final RefundListActivity activity;

    public ScrollListener(RefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideSoftInput();
        }
    }
}
