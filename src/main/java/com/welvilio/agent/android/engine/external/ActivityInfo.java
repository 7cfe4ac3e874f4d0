/*
 * Turns the app's Activity lifecycle hooks into ActivityEvents for ActivityMonitor. Each public
 * method fixes the lifecycle step and a phase, 0 at the start of the step and 1 at its end, and
 * passes them with the Activity name to report. The pause hooks also remember the name, because
 * the stop hook gets no name and reports the remembered one.
 */
package com.welvilio.agent.android.engine.external;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.activity.ActivityMonitor;

/**
 * The Activity hooks: the app's screens call these at the start and the end of their lifecycle
 * methods, with their class name; each call goes to the agent as an ActivityEvent.
 */
public final class ActivityInfo {

    /**
     * Name seen in the last ON_PAUSE report, start or end; empty until the first pause, so a stop
     * before any pause reports an empty name.
     */
    private static volatile String lastActivity = "";

    /**
     * Create hooks report as ON_CREATE, phase 0 here and phase 1 in endTraceActivity.
     */
    public static void startTraceActivity(String activityName) {
        report(activityName, ActivityEvent.ON_CREATE, 0);
    }

    public static void endTraceActivity(String activityName) {
        report(activityName, ActivityEvent.ON_CREATE, 1);
    }

    public static void onStartTrace(String activityName) {
        report(activityName, ActivityEvent.ON_START, 0);
    }

    public static void endStartTrace(String activityName) {
        report(activityName, ActivityEvent.ON_START, 1);
    }

    public static void onReStartTrace(String activityName) {
        report(activityName, ActivityEvent.RESTART, 0);
    }

    public static void endReStartTrace(String activityName) {
        report(activityName, ActivityEvent.RESTART, 1);
    }

    public static void resumeActivity(String activityName) {
        report(activityName, ActivityEvent.ON_RESUME, 0);
    }

    public static void endResumeTrace(String activityName) {
        report(activityName, ActivityEvent.ON_RESUME, 1);
    }

    public static void pauseActivity(String activityName) {
        report(activityName, ActivityEvent.ON_PAUSE, 0);
    }

    public static void endPauseActivity(String activityName) {
        report(activityName, ActivityEvent.ON_PAUSE, 1);
    }

    /** The Activity last paused is being stopped. */
    public static void stopActivity() {
        report(lastActivity, ActivityEvent.ON_STOP, 0);
    }

    public static void finishActivity(String activityName) {
        report(activityName, ActivityEvent.FINISH, 0);
    }

    /**
     * The name is stored before the event is sent; e.g. pauseActivity("Main") then stopActivity()
     * sends ON_STOP for "Main".
     */
    private static void report(String activityName, String method, int phase) {
        if (ActivityEvent.ON_PAUSE.equals(method)) {
            lastActivity = activityName;
        }
        ActivityMonitor.getInstance().onActivityEvent(new ActivityEvent(activityName, method, phase));
    }
}
