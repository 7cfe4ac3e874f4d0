/*
 * Forwards Activity events, Fragment events and app-state changes to the ViewService singleton
 * while it is registered as their listener. start and stop are synchronized on this tracker. The
 * started flag lets start register only once until stop is called. Callers read the current load
 * through the static getActivityResult, which also attaches the fragment loads.
 */
package com.welvilio.agent.view;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.activity.ActivityEventDispatcher;
import com.welvilio.agent.activity.ActivityEventListener;
import com.welvilio.agent.android.business.entity.ActivityResultBean;
import com.welvilio.agent.appstate.AppStateDispatcher;
import com.welvilio.agent.appstate.AppStateListener;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.fragment.FragmentEventListener;
import com.welvilio.agent.fragment.FragmentTracker;
import com.welvilio.agent.state.AppState;

/**
 * Feeds ViewService: while started, the Activity and Fragment events and the app-state changes
 * go to its worker, which turns them into ActivityResultBeans.
 */
public final class ActivityTracker implements ActivityEventListener, FragmentEventListener, AppStateListener {

    private boolean started;

    /** The Activity load in progress or last finished, with the fragment loads finished since. */
    public static ActivityResultBean getActivityResult() {
        ActivityResultBean result = ViewService.getInstance().getActivityResult();
        // The fragment results are fetched only for a non-null result; before any Activity load
        // this returns null and leaves the fragment results in ViewService.
        if (result != null) {
            result.mFragmentResults = ViewService.getInstance().getFragmentResults();
        }
        return result;
    }

    public synchronized void start() {
        // A repeated start does nothing, so the worker is not started twice and no listener is
        // registered twice.
        if (!started) {
            started = true;
            // The worker is started before any listener is registered, so it already runs when the
            // first event is posted.
            ViewService.getInstance().startWorker();
            ActivityEventDispatcher.getInstance().register(this);
            FragmentTracker.getInstance().register(this);
            AppStateDispatcher.getInstance().register(this);
        }
    }

    /**
     * stop does not check the flag: it clears it and unregisters even if start never ran, and it
     * stops the worker only after all three listeners are removed.
     */
    public synchronized void stop() {
        started = false;
        ActivityEventDispatcher.getInstance().unregister(this);
        FragmentTracker.getInstance().unregister(this);
        AppStateDispatcher.getInstance().unregister(this);
        ViewService.getInstance().stopWorker();
    }

    @Override
    public void onActivityEvent(ActivityEvent event) {
        // The listener callbacks are not synchronized and do not check started; each event goes
        // straight to ViewService.
        ViewService.getInstance().postActivityEvent(event);
    }

    @Override
    public void onFragmentEvent(FragmentEvent event) {
        ViewService.getInstance().postFragmentEvent(event);
    }

    @Override
    public void onAppStateChanged(AppState state) {
        ViewService.getInstance().onAppStateChanged(state);
    }
}
