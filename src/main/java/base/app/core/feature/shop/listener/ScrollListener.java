package base.app.core.feature.shop.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.shop.activity.PlatformSuggestStoreActivity;

/**
 * The platform-suggested store list: a drag closes the keyboard that the search field opened.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    private final PlatformSuggestStoreActivity activity;

    public ScrollListener(PlatformSuggestStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideSoftInput();
        }
    }
}
