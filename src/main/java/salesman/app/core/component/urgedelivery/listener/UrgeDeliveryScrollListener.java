package salesman.app.core.component.urgedelivery.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.urgedelivery.activity.UrgeDeliveryOrderListActivity;

/**
 * The urge-delivery list loads its next page itself (its loader's auto-load is off): when the
 * list is scrolled to its end the next page loads; dragging it hides the keyboard.
 */
public class UrgeDeliveryScrollListener extends RecyclerView.OnScrollListener {

    private final UrgeDeliveryOrderListActivity activity;

    public UrgeDeliveryScrollListener(UrgeDeliveryOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideSoftInput();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.listRefresh.notifyLoadNext(recyclerView);
    }
}
