package app.platform.client.common.launch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The kind of this process's current launch, which LaunchUploadTask reports once: 1 = cold (the
 * process was started for it), 3 = warm (the app came back from the background), 5 = reported.
 * Registered with the application, it follows the started activities: when the last one stops,
 * the app is in the background, and the next start is a warm launch, timed from that start.
 */
public class AppLaunchState implements Application.ActivityLifecycleCallbacks {

    public static class Holder {
        public static final AppLaunchState INSTANCE = new AppLaunchState();
    }

    private int state = 1;
    /** The kind of the current launch (1 cold, 3 warm); it stays when the state moves on to 5. */
    private int launchKind = 1;
    private long launchTime = SystemClock.elapsedRealtime();
    private final Set<Activity> startedActivities = Collections.newSetFromMap(new IdentityHashMap<>());
    private boolean inBackground;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLaunchKind() {
        return launchKind;
    }

    /**
     * The elapsed-realtime clock at the start of the current launch.
     */
    public long getLaunchTime() {
        return launchTime;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (inBackground) {
            inBackground = false;
            state = 3;
            launchKind = 3;
            launchTime = SystemClock.elapsedRealtime();
        }
        startedActivities.add(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities.remove(activity) && startedActivities.isEmpty()) {
            inBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
