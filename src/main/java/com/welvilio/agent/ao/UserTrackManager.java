/*
 * Bridges the agent's event sources to UserTrackRecorder. start starts the recorder's worker and
 * registers this object with the Activity, Fragment and method dispatchers. Each callback then
 * passes its event, unchanged, to the recorder's matching send method, and stop undoes both steps.
 * getUserTrack reads the recorder for a snapshot of the track.
 */
package com.welvilio.agent.ao;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.activity.ActivityEventDispatcher;
import com.welvilio.agent.activity.ActivityEventListener;
import com.welvilio.agent.android.business.entity.UserTrackBean;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.fragment.FragmentEventListener;
import com.welvilio.agent.fragment.FragmentTracker;
import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.method.MethodEventDispatcher;
import com.welvilio.agent.method.MethodEventListener;
import com.welvilio.agent.usertrack.UserTrackRecorder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Feeds the UserTrackRecorder: while started, the Activity, Fragment and method (click) events
 * go to its worker, which turns them into the user's track.
 */
public final class UserTrackManager implements ActivityEventListener, FragmentEventListener, MethodEventListener {

    /**
     * Guards start only, so repeated start calls register once; stop clears it and unregisters in
     * any case.
     */
    private boolean started;

    /** The user's recent track steps with the screen in progress, for a crash or an interaction. */
    public static List<UserTrackBean> getUserTrack() {
        // The array is copied into an ArrayList, so the caller gets a resizable list that does not
        // write back into the array.
        return new ArrayList<>(Arrays.asList(UserTrackRecorder.getInstance().getTracksWithCurrent()));
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            UserTrackRecorder.getInstance().startWorker();
            ActivityEventDispatcher.getInstance().register(this);
            FragmentTracker.getInstance().register(this);
            MethodEventDispatcher.getInstance().register(this);
        }
    }

    /**
     * Runs in full even when never started; the listeners are removed before the worker stops, so
     * these callbacks stop feeding the recorder before its worker ends.
     */
    public synchronized void stop() {
        started = false;
        ActivityEventDispatcher.getInstance().unregister(this);
        FragmentTracker.getInstance().unregister(this);
        MethodEventDispatcher.getInstance().unregister(this);
        UserTrackRecorder.getInstance().stopWorker();
    }

    @Override
    public void onActivityEvent(ActivityEvent event) {
        UserTrackRecorder.getInstance().sendActivityEvent(event);
    }

    @Override
    public void onFragmentEvent(FragmentEvent event) {
        UserTrackRecorder.getInstance().sendFragmentEvent(event);
    }

    @Override
    public void onEventRecorded(MethodEvent event) {
        UserTrackRecorder.getInstance().sendMethodEvent(event);
    }
}
