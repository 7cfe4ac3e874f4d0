package app.client.core.feature.home.callback;

import cn.pelrino.salesman.component.home.activity.GroupPerformanceActivity;

/** Today's data board of the group performance screen. */
public final class TodayStatCallback extends StatBoardCallback {
    public TodayStatCallback(GroupPerformanceActivity activity) {
        super(activity);
    }
}
