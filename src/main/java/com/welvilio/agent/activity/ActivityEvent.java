package com.welvilio.agent.activity;

import com.welvilio.agent.trace.TraceEvent;

/**
 * An Activity lifecycle call as the hooks report it (ActivityInfo): the Activity's class name and
 * the lifecycle method, entering (phase 0) or leaving (phase 1).
 */
public class ActivityEvent extends TraceEvent {

    public static final String ON_CREATE = "onCreate";
    public static final String ON_START = "onStart";
    public static final String ON_RESUME = "onResume";
    public static final String ON_PAUSE = "onPause";
    public static final String ON_STOP = "onStop";
    public static final String RESTART = "onRestart";
    public static final String FINISH = "finish";
    public static final String BACK = "onBackPressed";
    public static final String RELOAD = "onNewIntent";

    /** The method that starts an Activity's launch (its creation). */
    public static final String METHOD_NAME = ON_CREATE;
    /** A view's load starts with onCreate, or with onRestart when it comes back. */
    public static final String PRIMARY_START_METHOD = ON_CREATE;
    public static final String SECONDARY_START_METHOD = RESTART;
    /** A view counts as loaded when its onResume returns. */
    public static final String LOADED_METHOD = ON_RESUME;
    /** Interactive time runs from onCreate (or onRestart, or onStart when neither was seen) to the end of onResume. */
    public static final String TIMING_START = ON_CREATE;
    public static final String TIMING_RESTART = RESTART;
    public static final String TIMING_FALLBACK_START = ON_START;
    public static final String TIMING_END = ON_RESUME;

    public ActivityEvent(String activityName, String methodName, int phase) {
        super(activityName, methodName, phase);
    }

    public String getActivityName() {
        return className;
    }

    /** The lifecycle method, e.g. onCreate. */
    public String getName() {
        return methodName;
    }

    public String getEventName() {
        return methodName;
    }

    public int getEventType() {
        return phase;
    }

    public int getType() {
        return phase;
    }
}
