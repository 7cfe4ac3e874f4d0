/*
 * Hides the soft keyboard of the chat provider search activity when the user starts dragging its
 * results list.
 */
package app.core.main.component.im.activity;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.im.activity.ChatProviderSearchActivity;

/**
 * The chat search's results: dragging the list hides the keyboard.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final ChatProviderSearchActivity activity;

    public ScrollListener(ChatProviderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the drag state calls hideSoftInput, so the settling and idle states after a fling
        // do not call it again.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideSoftInput();
        }
    }
}
