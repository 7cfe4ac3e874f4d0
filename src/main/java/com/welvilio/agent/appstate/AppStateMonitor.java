/*
 * Counts started Activities through the start and stop callbacks: FOREGROUND goes out when the
 * count leaves zero and BACKGROUND when it returns to zero, and the other callbacks do nothing.
 * register and unregister only forward to AppStateDispatcher, so listeners added before watch hear
 * later changes.
 */
package com.welvilio.agent.appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welvilio.agent.state.AppState;

/**
 * Tells foreground from background by counting the started Activities (through the
 * Application's lifecycle callbacks, from watch on) and reports each change through the
 * AppStateDispatcher, where its listeners register.
 */
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    private int startedActivities;
    private boolean watching;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public void register(AppStateListener listener) {
        AppStateDispatcher.getInstance().register(listener);
    }

    public void unregister(AppStateListener listener) {
        AppStateDispatcher.getInstance().unregister(listener);
    }

    /**
     * Registers with the Application once; a null application is ignored and leaves watching off.
     */
    public synchronized void watch(Application application) {
        if (!watching && application != null) {
            watching = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The old count is compared: the first start (0 to 1) sends FOREGROUND, and a second (1 to
        // 2) sends nothing.
        if (startedActivities++ == 0) {
            AppStateDispatcher.getInstance().dispatch(AppState.FOREGROUND);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count stays at zero or above, so the stop of an Activity started before watch is
        // ignored; e.g. 2 to 1 sends nothing and 1 to 0 sends BACKGROUND.
        if (startedActivities > 0 && --startedActivities == 0) {
            AppStateDispatcher.getInstance().dispatch(AppState.BACKGROUND);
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
