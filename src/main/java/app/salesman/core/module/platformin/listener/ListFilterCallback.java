package app.salesman.core.module.platformin.listener;

import cn.pelrino.salesman.component.platformin.activity.PlatformInListActivity;
import cn.pelrino.salesman.component.platformin.widgets.PlatformInListRecyclerview;

/**
 * The appeal list after a new filter: its first page shows from the top.
 */
public class ListFilterCallback implements PlatformInListRecyclerview.RefreshListener {

    private final PlatformInListActivity activity;

    public ListFilterCallback(PlatformInListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreEvent() {
    }

    @Override
    public void onRefreshEvent() {
        activity.listView.getRecyclerView().scrollToPosition(0);
    }
}
