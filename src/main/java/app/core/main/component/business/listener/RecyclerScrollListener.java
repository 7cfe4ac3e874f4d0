/*
 * Hides the soft keyboard of a MyBusinessActivity when the user starts dragging the list this
 * listener is attached to.
 */
package app.core.main.component.business.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessActivity;

/**
 * The my-business list: dragging it hides the keyboard.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final MyBusinessActivity activity;

    public RecyclerScrollListener(MyBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a finger drag counts, so settling and idle changes leave the keyboard
        // alone.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideSoftInput();
        }
    }
}
