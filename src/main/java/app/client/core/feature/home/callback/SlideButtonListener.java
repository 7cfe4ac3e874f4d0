package app.client.core.feature.home.callback;

import cn.pelrino.salesman.component.home.activity.GroupPerformanceActivity;
import cn.pelrino.salesman.component.home.widget.SlideButton;

/** The slide button picks today (left) or yesterday; the screen then loads that day. */
public final class SlideButtonListener implements SlideButton.OnSlideButtonClickedListener {
    public final GroupPerformanceActivity activity;

    public SlideButtonListener(GroupPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSideChanged(boolean onLeft) {
        activity.isToday = onLeft;
        GroupPerformanceActivity.loadData(activity);
    }
}
