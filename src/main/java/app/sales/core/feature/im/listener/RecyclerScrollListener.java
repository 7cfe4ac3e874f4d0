/*
 * Hides the soft keyboard of the order-choice screen as soon as the user starts dragging its list.
 */
package app.sales.core.feature.im.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.im.activity.ChooseOrderServiceActivity;

/**
 * The order list: dragging it hides the keyboard.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final ChooseOrderServiceActivity activity;

    public RecyclerScrollListener(ChooseOrderServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag by the user triggers this, not settling or going idle after a
        // fling.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideSoftInput();
        }
    }
}
