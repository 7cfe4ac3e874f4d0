/*
 * Hides the soft keyboard on the complaint list screen once scrolling settles. Only the idle state
 * triggers it, so while the list is dragged or flinging the keyboard is left as it is.
 */
package app.core.shared.feature.aftersale.callback;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.aftersale.activity.ComplainListActivity;

/**
 * When the complaint list stops scrolling, the keyboard hides.
 */
public class ComplainScrollListener extends RecyclerView.OnScrollListener {

    private final ComplainListActivity activity;

    public ComplainScrollListener(ComplainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling states are ignored, so the hide call runs when the list has come
        // to rest rather than on every state change.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideSoftInput();
        }
    }
}
