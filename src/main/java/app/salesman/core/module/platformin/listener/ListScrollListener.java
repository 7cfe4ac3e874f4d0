/*
 * Hides the appeal list screen's soft keyboard whenever its list comes to rest after scrolling.
 */
package app.salesman.core.module.platformin.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.platformin.activity.PlatformInListActivity;

/**
 * When the appeal list stops scrolling, the keyboard hides.
 */
public class ListScrollListener extends RecyclerView.OnScrollListener {

    private final PlatformInListActivity activity;

    public ListScrollListener(PlatformInListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state counts, so dragging and settling leave the keyboard as it is until
        // the scroll ends.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideSoftInput();
        }
    }
}
