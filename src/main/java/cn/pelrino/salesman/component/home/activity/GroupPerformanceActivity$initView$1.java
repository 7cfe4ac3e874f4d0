package cn.pelrino.salesman.component.home.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** Grid layout manager with vertical scrolling turned off. */
public final class GroupPerformanceActivity$initView$1 extends GridLayoutManager {
    public final GroupPerformanceActivity activity;

    /**
     * i2 is the span count passed to GridLayoutManager.
     */
    public GroupPerformanceActivity$initView$1(GroupPerformanceActivity groupPerformanceActivity, Context context, int i2) {
        super(context, i2);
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
