package cn.pelrino.salesman.component.home.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** Grid layout manager with vertical scrolling turned off. */
public final class NoScrollGridLayoutManager extends GridLayoutManager {
    public final GroupPerformanceActivity activity;

    /**
     * spanCount is the span count passed to GridLayoutManager.
     */
    public NoScrollGridLayoutManager(GroupPerformanceActivity groupPerformanceActivity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = groupPerformanceActivity;
    }

    /**
     * Returning false keeps the RecyclerView from scrolling vertically itself.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
