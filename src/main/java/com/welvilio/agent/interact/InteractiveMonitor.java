/*
 * Connects the agent's event dispatchers to the shared InteractService instance that tracks
 * interactive-time results. start starts the service worker and timeout schedule, then registers
 * this object with the activity, fragment, method, network and app-state dispatchers; stop
 * unregisters it, clears results and stops the worker. Each callback ignores null input and, once
 * the service's checkTimeout reports true, drops the event (a few activity events excepted); the
 * rest are forwarded to the service. Activity events are also paired by phase through lastEventKey
 * and pendingCount, so only some of them reach finishActivityEvent.
 */
package com.welvilio.agent.interact;

import com.welvilio.agent.android.business.entity.InteractResultBean;
import com.welvilio.agent.method.MethodEventListener;
import com.welvilio.agent.method.MethodEventDispatcher;
import com.welvilio.agent.net.NetworkListener;
import com.welvilio.agent.netmonitor.NetworkDispatcher;
import com.welvilio.agent.network.NetworkRecord;
import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.activity.ActivityEventDispatcher;
import com.welvilio.agent.activity.ActivityEventListener;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.fragment.FragmentEventListener;
import com.welvilio.agent.fragment.FragmentTracker;
import com.welvilio.agent.state.AppState;
import com.welvilio.agent.appstate.AppStateDispatcher;
import com.welvilio.agent.appstate.AppStateListener;
import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.service.BaseService;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class InteractiveMonitor extends BaseService implements AppStateListener, MethodEventListener,
        NetworkListener, ActivityEventListener, FragmentEventListener {

    /**
     * Changed only inside the synchronized start and stop, so the listeners are never registered
     * twice.
     */
    public volatile boolean      started;

    /**
     * Name plus phase of the last activity event handled, such as "X0"; the next phase-0 event is
     * compared with it to detect a repeat. It starts empty, so the first phase-0 event never
     * matches.
     */
    public volatile String       lastEventKey = "";
    public String pendingName;
    /**
     * Count of repeated phase-0 activity events that phase-1 events have not yet matched.
     */
    public volatile AtomicInteger pendingCount = new AtomicInteger(0);

    public InteractiveMonitor(ActivityRefresher refresher) {
        super(refresher);
    }

    /***
     * 设置可交互时间
     * 
     * @param limit
     */
    public static void setInteractiveLimit(int limit) {
        // Passes the threshold in milliseconds to the shared service; these static helpers act on
        // that one instance whether or not start has been called.
        InteractService.InstanceHolder.INSTANCE.setInteractThresholdMs(limit);
    }

    /**
     * Returns what the service's drainResults gives, while getPendingResults below returns
     * pollInteractResults instead.
     */
    public static List<InteractResultBean> getInteractResults() {
        return InteractService.InstanceHolder.INSTANCE.drainResults();
    }

    public static List<InteractResultBean> getPendingResults() {
        return InteractService.InstanceHolder.INSTANCE.pollInteractResults();
    }

    public static void resetInteractData() {
        InteractService.InstanceHolder.INSTANCE.clearResults();
    }

    /**
     * The first call sets started, starts the worker and timeout schedule, registers with all five
     * dispatchers and returns true; later calls only log and return false until stop runs.
     */
    @Override
    public synchronized boolean start() {

        final String TAG = "Interactive";

        logState(TAG,State.STARTING);

        if (!started) {
            started = true;

            InteractService.InstanceHolder.INSTANCE.startWorker();
            InteractService.InstanceHolder.INSTANCE.scheduleTimeout();
            ActivityEventDispatcher.getInstance().register(this);
            FragmentTracker.getInstance().register(this);
            MethodEventDispatcher.getInstance().register(this);
            NetworkDispatcher.getInstance().register(this);
            AppStateDispatcher.getInstance().register(this);

            logState(TAG,State.STARTED);

            return true;
        } else {
            logState(TAG,State.ALREADY_STARTED);
        }
        
        return false;
    }

    /**
     * Runs even when not started and always returns true; clearing started lets a later start
     * register everything again.
     */
    @Override
    public synchronized boolean stop() {

        final String TAG = "Interactive";
        
        logState(TAG,State.STOPPING);

        started = false;
        ActivityEventDispatcher.getInstance().unregister(this);
        FragmentTracker.getInstance().unregister(this);
        MethodEventDispatcher.getInstance().unregister(this);
        NetworkDispatcher.getInstance().unregister(this);
        AppStateDispatcher.getInstance().unregister(this);
        InteractService.InstanceHolder.INSTANCE.clearResults();
        InteractService.InstanceHolder.INSTANCE.stopWorker();

        logState(TAG,State.STOPPED);

        return true;
    }

    @Override
    public void onAppStateChanged(AppState state) { // NO_UCD
        if (state == null) {
            return;
        }

        InteractService.InstanceHolder.INSTANCE.onAppStateChanged(state);
    }

    /**
     * 监听JS加载结束
     * 
     * @param event
     */
    @Override
    public void onJsEvent(MethodEvent event) { // NO_UCD
        if (event == null) {
            return;
        }
        // Once the service reports a timeout, method events are no longer cached.
        if (InteractService.InstanceHolder.INSTANCE.checkTimeout()) {
            return;
        }

        InteractService.InstanceHolder.INSTANCE.cacheEvent(event);
    }

    /**
     * 监听网络结束
     * 
     * @param record
     */
    @Override
    public void onNetworkEvent(NetworkRecord record) { // NO_UCD
        if (record == null) {
            return;
        }
        if (InteractService.InstanceHolder.INSTANCE.checkTimeout()) {
            return;
        }

        InteractService.InstanceHolder.INSTANCE.postNetworkResponse(record);
    }

    @Override
    public void onIdle() {
    }

    /***
     * 监听Activity生命周期
     * 
     * @param event
     */
    @Override
    public void onActionEvent(ActivityEvent event) { // NO_UCD

        if (event == null) {
            return;
        }

        // After the timeout only RESTART, BACK and RELOAD events continue into the pairing below;
        // every other event returns here.
        if (InteractService.InstanceHolder.INSTANCE.checkTimeout()) {
            // 超时后仍需处理这几类Activity事件
            if (!ActivityEvent.RESTART.equals(event.getName()) && !ActivityEvent.BACK.equals(event.getName())) {
                if (!ActivityEvent.RELOAD.equals(event.getName())) {
                    return;
                }
            }
        }
        // Any Throwable from the pairing or from the service is swallowed, so the dispatcher
        // calling this listener never sees it.
        try {
            String className = "";
            // Trace for name X: the first X phase 0 differs from lastEventKey, so the count resets
            // to 0 and the event is finished; a second X phase 0 matches "X0" and raises the count
            // to 1; the next X phase 1 only lowers it to 0; a further X phase 1 finds 0 and is
            // finished.
            if ((event.getPhase() == 0)) {
                if (null != this.lastEventKey) {
                    className = event.getName() + String.valueOf(event.getPhase());
                    if (this.lastEventKey.equals(className)) {
                        this.pendingCount.incrementAndGet();
                    } else {
                        this.pendingCount.getAndSet(0);
                        InteractService.InstanceHolder.INSTANCE.finishActivityEvent(event);
                    }
                } else {
                    this.pendingCount.incrementAndGet();
                }
            } else if ((event.getPhase() == 1)) {
                if (this.pendingCount.get() != 0) {
                    this.pendingCount.decrementAndGet();
                } else {
                    InteractService.InstanceHolder.INSTANCE.finishActivityEvent(event);
                }
            }

            this.lastEventKey = "";
            // Recorded for every phase, so a phase-1 event between two phase-0 events of the same
            // name keeps the second one from counting as a repeat.
            this.lastEventKey = (event.getName() + String.valueOf(event.getPhase()));
        } catch (Throwable e) {

        }
    }

    /***
     * 监听Fragment生命周期
     * 
     * @param event
     */
    @Override
    public void onFragmentEvent(FragmentEvent event) { // NO_UCD

        // Fragment events without a target are ignored, just like null events.
        if ((event == null) || (event.getTarget() == null)) {
            return;
        }
        if (InteractService.InstanceHolder.INSTANCE.checkTimeout()) {
            return;
        }

        InteractService.InstanceHolder.INSTANCE.cacheEvent(event);
    }

}
