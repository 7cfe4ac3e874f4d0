/*
 * Hides the soft keyboard through the activity each time the store list settles to idle, which
 * also covers the end of a fling. The dragging and settling states do nothing.
 */
package app.common.core.module.singlesaler.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.singlesaler.activity.SinglePurchaseStoreActivity;

/**
 * When the purchasing stores' list stops scrolling, the keyboard hides.
 */
public class PurchaseStoreScrollListener extends RecyclerView.OnScrollListener {

    private final SinglePurchaseStoreActivity activity;

    public PurchaseStoreScrollListener(SinglePurchaseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideSoftInput();
        }
    }
}
