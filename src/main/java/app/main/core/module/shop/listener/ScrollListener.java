package app.main.core.module.shop.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity;

/**
 * When the develop-new-store list stops scrolling, the keyboard hides.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    private final DevelopNewStoreListActivity activity;

    public ScrollListener(DevelopNewStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideSoftInput();
        }
    }
}
