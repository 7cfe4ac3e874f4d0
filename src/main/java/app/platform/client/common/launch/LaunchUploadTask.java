package app.platform.client.common.launch;

import android.os.SystemClock;

import com.welvilio.agent.android.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports one launch to the monitoring agent as the "app_launch" event: its kind (cold or warm) and the milliseconds from the launch's start to this report.
 */
public class LaunchUploadTask implements Runnable {
    private final AppLaunchState launchState;
    private final String kind;

    public LaunchUploadTask(AppLaunchState launchState) {
        this.launchState = launchState;
        this.kind = launchState.getLaunchKind() == 1 ? "cold" : "warm";
    }

    @Override
    public void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("kind", kind);
        map.put("costMs", SystemClock.elapsedRealtime() - launchState.getLaunchTime());
        Statistics.onEvent("app_launch", kind, map);
    }
}
