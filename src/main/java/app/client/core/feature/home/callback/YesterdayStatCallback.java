package app.client.core.feature.home.callback;

import cn.pelrino.salesman.component.home.activity.GroupPerformanceActivity;

/** Yesterday's data board of the group performance screen. */
public final class YesterdayStatCallback extends StatBoardCallback {
    public YesterdayStatCallback(GroupPerformanceActivity activity) {
        super(activity);
    }
}
