package com.welvilio.agent.activity;

/**
 * Where the Activity hooks (ActivityInfo) report: it keeps the Activity last created or resumed
 * and passes each event on through the ActivityEventDispatcher, where its listeners register.
 */
public final class ActivityMonitor {

    private static final ActivityMonitor INSTANCE = new ActivityMonitor();

    private volatile String currentActivity = "";

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    public void register(ActivityEventListener listener) {
        ActivityEventDispatcher.getInstance().register(listener);
    }

    public void unregister(ActivityEventListener listener) {
        ActivityEventDispatcher.getInstance().unregister(listener);
    }

    /** Class name of the Activity last created or resumed, "" before any. */
    public String getCurrentActivity() {
        return currentActivity;
    }

    public void onActivityEvent(ActivityEvent event) {
        if (event.getPhase() == 0 && (ActivityEvent.ON_CREATE.equals(event.getMethodName())
                || ActivityEvent.ON_RESUME.equals(event.getMethodName()))) {
            currentActivity = event.getActivityName();
        }
        ActivityEventDispatcher.getInstance().dispatch(event);
    }
}
