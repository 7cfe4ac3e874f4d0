/*
 * Hides the keyboard once the purchasing stores' list settles after a scroll.
 */
package app.sales.client.component.shop.activity;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.shop.activity.PurchaseStoreActivity;

/**
 * When the purchasing stores' list stops scrolling, the keyboard hides.
 */
public class PurchaseScrollListener extends RecyclerView.OnScrollListener {

    private final PurchaseStoreActivity activity;

    public PurchaseScrollListener(PurchaseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling pass through without effect; only the idle state acts, so a fling
        // hides the keyboard when it stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideSoftInput();
        }
    }
}
