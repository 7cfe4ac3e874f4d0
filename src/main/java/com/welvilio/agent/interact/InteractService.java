/*
 * Collects reports of slow user interactions, one activity window at a time. Callers post
 * activity, fragment and network events from any thread. A single HandlerThread turns begin events
 * (type 0) into pending entries and end events (type 1) into method, network and thread records
 * for the current window. A main-thread-style gap (thread type 0) longer than interactThresholdMs
 * flags a slow interaction and snapshots the activity. When the activity ends, the timeout fires
 * or pollInteractResults runs, recordInteractResult builds an InteractResultBean from the records
 * overlapping the window. Callers then drain these results. startWorker must run before posting,
 * otherwise events are dropped.
 */
package com.welvilio.agent.interact;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.welvilio.agent.android.business.entity.ActivityResultBean;
import com.welvilio.agent.android.business.entity.InteractResultBean;
import com.welvilio.agent.android.business.entity.MethodInfoBean;
import com.welvilio.agent.android.business.entity.NetworkInfoBean;
import com.welvilio.agent.android.business.entity.ThreadInfoBean;
import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.device.DeviceStateProvider;
import com.welvilio.agent.trace.TraceEvent;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.fragment.FragmentTracker;
import com.welvilio.agent.network.NetworkRecord;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.state.AppState;
import com.welvilio.agent.view.ActivityTracker;
import com.welvilio.agent.ao.UserTrackManager;
import com.welvilio.agent.util.IoUtils;
import com.welvilio.agent.util.StringUtils;
import com.welvilio.agent.util.NonNullConcurrentMap;
import app.ui.text.TextHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Used as a process-wide singleton through getInstance. Window state is written mostly on the
 * worker thread, while results are read by callers on other threads, so shared lists are
 * synchronized wrappers and several methods lock on them.
 */
public class InteractService {

    /**
     * Delay for the timeout message queued by scheduleTimeout, and the elapsed-time limit checked
     * by checkTimeout, in milliseconds (59.9 s).
     */
    public static final long TIMEOUT_MS = 59900L;
    /**
     * Upper bound on buffered InteractResultBean entries; the oldest is dropped when a new one
     * would exceed it.
     */
    public static final int MAX_RESULTS = 50;

    /**
     * Capacity used by networkMethods, threadInfos, networkInfos and methodInfos before an entry
     * is evicted on insert.
     */
    public static final int MAX_CACHE_SIZE = 100;
    /**
     * Slow-interaction threshold in milliseconds. finishEvent compares raw timestamp gaps against
     * it, while recordInteractResult multiplies it by 1000 to compare microsecond spans.
     */
    public final AtomicInteger interactThresholdMs = new AtomicInteger(1000);

    /**
     * Both are created by startWorker and nulled by stopWorker; isWorkerAlive requires both before
     * any message is sent.
     */
    public HandlerThread workerThread;
    public Handler workerHandler;

    /**
     * Set by app state changes and by pollInteractResults; copied into mIsQuit of each recorded
     * activity result.
     */
    public volatile boolean inBackground;
    /**
     * True once checkTimeout has recorded a result for the current window, so the later activity
     * end does not record it a second time.
     */
    public volatile boolean interactTimeout;
    /**
     * Raised by finishEvent when a method exceeds the threshold; recordInteractResult does nothing
     * unless it is set and clears it afterwards.
     */
    public volatile boolean hasSlowInteract;

    /**
     * Begin events waiting for their end, keyed by class name + declaring class + method name +
     * thread id.
     */
    public final Map<String, TraceEvent> pendingMethods = new NonNullConcurrentMap<String, TraceEvent>();
    /**
     * Network request begin events keyed by url + uuid; they stay here until a response matches
     * them or flushPendingNetworks turns them into unanswered records.
     */
    public final Map<String, MethodEvent> pendingNetworks = new NonNullConcurrentMap<String, MethodEvent>();
    /**
     * Method records of finished network calls, keyed by url + uuid, waiting to be attached to the
     * matching network record by takeNetworkMethod.
     */
    public final Map<String, MethodInfoBean> networkMethods = new NonNullConcurrentMap<String, MethodInfoBean>();
    /**
     * Thread descriptions keyed by thread id, filled the first time an event from that thread is
     * recorded in the window.
     */
    public final Map<Long, ThreadInfoBean> threadInfos = new NonNullConcurrentMap<Long, ThreadInfoBean>();
    /**
     * Finished results awaiting drainResults. The three lists are synchronized wrappers, and
     * iteration over them is done while holding the list's own monitor.
     */
    public final List<InteractResultBean> interactResults = TextHelper.newSynchronizedList();
    public final List<MethodInfoBean> methodInfos = TextHelper.newSynchronizedList();
    public final List<NetworkInfoBean> networkInfos = TextHelper.newSynchronizedList();

    /**
     * Class name of the latest activity begin event; updateQuitState compares the last result
     * against it.
     */
    public String activityName = "Launcher";
    /**
     * Reset to false at each activity start and set to true by recordInteractResult on end or
     * timeout paths; pollInteractResults runs updateQuitState only when it is true.
     */
    public final AtomicBoolean activityStarted = new AtomicBoolean(false);
    /**
     * Flag handed to recordInteractResult from pollInteractResults, kept apart from
     * activityStarted so a poll does not mark the activity as started.
     */
    public final AtomicBoolean pauseHandled = new AtomicBoolean(false);
    /**
     * Begin timestamp of the current window; 0 means no window. Events with earlier timestamps are
     * not recorded, and checkTimeout measures elapsed time from it with SystemClock.uptimeMillis.
     */
    public volatile long activityStartTimeUs;
    /**
     * Activity snapshot taken when the last slow method finished; used as the result body when the
     * window ends without a timeout.
     */
    public ActivityResultBean cacheActivity;

    /**
     * Returns the holder's instance, which the JVM creates on the first call.
     */
    public static InteractService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public InteractService() {

    }

    /**
     * Delegates to the no-argument constructor; InstanceHolder uses this form.
     */
    public InteractService(byte unused) {
        this();
    }

    /**
     * Delegates to TimeConverter.toMicros, the same conversion applied to event timestamps when
     * records are built.
     */
    public static long toMicroTime(long millis) {
        return TimeConverter.toMicros(millis);
    }

    /**
     * Maps the given method records to their thread descriptions, keeping each thread once in
     * first-seen order. Threads evicted from threadInfos are silently skipped. It holds the
     * threadInfos monitor so addThreadInfo cannot evict entries during the lookup.
     */
    private List<ThreadInfoBean> getThreadInfos(List<MethodInfoBean> infos) {
        synchronized (threadInfos) {
            List<ThreadInfoBean> ret = new ArrayList<ThreadInfoBean>();
            for (MethodInfoBean info : infos) {
                long threadId = info.mThreadId;
                ThreadInfoBean thread = threadInfos.get(threadId);
                // contains() keeps the output free of duplicates when several methods ran on the
                // same thread.
                if (thread != null && !ret.contains(thread)) {
                    ret.add(thread);
                }
            }
            return ret;
        }
    }

    /**
     * Returns method records overlapping the window [ct, pt], both in microseconds. The unlocked
     * isEmpty check is only a fast path; the copy itself is taken under the list monitor.
     */
    private List<MethodInfoBean> filterMethodInfos(long ct, long pt) {
        List<MethodInfoBean> ret = new ArrayList<MethodInfoBean>();
        if (methodInfos.isEmpty()) {
            return ret;
        }

        synchronized (methodInfos) {
            for (MethodInfoBean method : methodInfos) {
                // Keeps records that span ct, lie inside the window, or span pt. Example with
                // ct=100 and pt=200: 50–120, 120–180 and 180–250 are kept, while 10–90 is dropped.
                if ((method.mStartTimeUs <= ct && method.mEndTimeUs >= ct)
                    || (method.mStartTimeUs >= ct && method.mEndTimeUs <= pt)
                    || (method.mStartTimeUs <= pt && method.mEndTimeUs >= pt)) {
                    ret.add(method);
                }
            }
            return ret;
        }
    }

    /**
     * Returns network records overlapping [ct, pt] that have a finished method record, and moves
     * those method records into the caller's list. Because of this, getThreadInfos must run after
     * this method to see their threads.
     */
    private List<NetworkInfoBean> filterNetworkInfos(long ct, long pt, List<MethodInfoBean> methodInfos) {
        List<NetworkInfoBean> ret = new ArrayList<NetworkInfoBean>();

        synchronized (networkInfos) {
            // Every still-pending request is first converted into an unanswered record ending now,
            // so calls that never got a response can still appear in the window.
            flushPendingNetworks(SystemClock.uptimeMillis());

            for (NetworkInfoBean networkInfo : networkInfos) {
                // Same overlap test as filterMethodInfos, except that a call ending exactly at ct
                // or starting exactly at pt is excluded.
                if ((networkInfo.startTimeUs <= ct && networkInfo.endTimeUs > ct)
                    || (networkInfo.startTimeUs >= ct && networkInfo.endTimeUs <= pt)
                    || (networkInfo.startTimeUs < pt && networkInfo.endTimeUs >= pt)) {

                    // The method record may be stored under the loadUrl or the url, so loadUrl +
                    // uuid is tried first and url + uuid is the fallback.
                    String netKey = networkInfo.loadUrl + networkInfo.uuid;
                    if (!networkMethods.containsKey(netKey)) {
                        netKey = networkInfo.url + networkInfo.uuid;
                    }
                    // A network record is reported only when its method record also overlaps the
                    // window; takeNetworkMethod then removes that method record so it is attached
                    // only once.
                    if (takeNetworkMethod(netKey, ct, pt, methodInfos)) {
                        // The stored record is left unchanged; a copy carries the clipped end
                        // time, so a later window sees the original times.
                        if (!networkInfo.isResponse) {
                            // requests without a response are cut off at the end of the interaction
                            NetworkInfoBean fakeInfo = new NetworkInfoBean();

                            fakeInfo.startTimeUs = networkInfo.startTimeUs;
                            fakeInfo.url = networkInfo.url;
                            fakeInfo.loadUrl = networkInfo.loadUrl;
                            fakeInfo.endTimeUs = pt;
                            fakeInfo.uuid = networkInfo.uuid;
                            fakeInfo.isResponse = networkInfo.isResponse;
                            ret.add(fakeInfo);
                            continue;
                        } else {
                            ret.add(networkInfo);
                        }
                    }
                } else {
                    LogManager.getLogger().debug("InteractService getNetworkInfoList filter ct %s st %s ni %s.", ct, pt, networkInfo);
                }
            }

            return ret;
        }
    }

    /**
     * Posts a typed message to the worker thread. If the worker is not running, or posting throws,
     * the event is dropped without notice.
     */
    private void sendMessage(byte what, Object object) {
        try {
            if (isWorkerAlive()) {
                Message msg = workerHandler.obtainMessage(what);
                msg.obj = object;
                workerHandler.sendMessage(msg);
            }
        } catch (Throwable ex) {
        }
    }

    public final void postActivityEvent(ActivityEvent event) {
        sendMessage(MSG_ACTIVITY, event);
    }

    public final void postFragmentEvent(FragmentEvent event) {
        // Fragment events travel under MSG_METHOD, which the handler routes to
        // dispatchFragmentEvent.
        sendMessage(MSG_METHOD, event);
    }

    public final void postNetworkRequest(MethodEvent event) {
        sendMessage(MSG_NETWORK_REQUEST, event);
    }

    /**
     * Copies the fields needed for matching into a NetworkData before posting, so the worker
     * thread does not read the NetworkRecord itself.
     */
    public final void postNetworkResponse(NetworkRecord record) {
        NetworkData event = new NetworkData();
        event.loadUrl = record.getLoadUrl();
        event.url = record.getUrl();
        event.uuid = record.getRequestId();
        event.threadId = record.getThreadId();
        event.startTimeMs = record.getStartTime();
        event.endTimeMs = record.getEndTime();

        sendMessage(MSG_NETWORK_RESPONSE, event);
    }

    /**
     * Starts the single worker thread that serializes all event handling. HandlerThread.getLooper
     * waits until the thread's looper is ready, so the handler is bound to a prepared looper.
     */
    public final void startWorker() {
        try {
            workerThread = new HandlerThread("BR-Interact-HandlerThread");
            workerThread.start();
            // getLooper returns null if the thread already died; in that case no handler is
            // created and isWorkerAlive stays false.
            if (workerThread.getLooper() != null) {
                workerHandler = new WorkerHandler(workerThread.getLooper(), (byte) 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.getLogger().error("interact-handler startWorker error ", e);
        }
    }

    /**
     * Quits the looper, drops queued messages and nulls both references, so later posts are
     * ignored until startWorker runs again.
     */
    public final void stopWorker() {
        try {
            if (workerThread != null) {
                workerThread.quit();
            }

            if (workerHandler != null) {
                // A null token removes all callbacks and messages, including a pending timeout.
                workerHandler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable ex) {
            LogManager.getLogger().error("interact-handler stopWorker error ", ex);
        } finally {
            // Nulled in finally so the service counts as stopped even if quitting threw.
            workerThread = null;
            workerHandler = null;
        }
    }

    /**
     * Returns the newest method record, whose end time recordInteractResult uses as the window
     * end. The size is checked again under the lock because the list may be cleared between the
     * two checks.
     */
    private MethodInfoBean getLastMethodInfo() {
        if (methodInfos.isEmpty()) {
            return null;
        }

        synchronized (methodInfos) {
            if (methodInfos.size() > 0) {
                return methodInfos.get(methodInfos.size() - 1);
            }

            return null;
        }
    }

    /**
     * Takes effect for the next comparison in finishEvent or recordInteractResult; values are in
     * milliseconds.
     */
    public final void setInteractThresholdMs(int time) {
        interactThresholdMs.getAndSet(time);
    }

    private Handler getHandler() {
        if (isWorkerAlive()) {
            return workerHandler;
        }

        return null;
    }

    /**
     * Any exception while probing the thread or looper counts as not alive.
     */
    private boolean isWorkerAlive() {
        try {
            return workerThread != null
                && workerHandler != null
                && workerThread.isAlive()
                && workerThread.getLooper() != null
                && workerHandler.getLooper() != null;
        } catch (Throwable ex) {
            return false;
        }
    }

    /**
     * Clears the window state in the same way the activity-end branch does; hasSlowInteract and
     * the result buffer are not touched.
     */
    private void reset() {
        inBackground = false;
        interactTimeout = false;

        activityStartTimeUs = 0;

        pendingMethods.clear();
        methodInfos.clear();
        threadInfos.clear();
        pendingNetworks.clear();
        networkInfos.clear();
        networkMethods.clear();
    }

    /**
     * Marks the newest result as a quit of the current screen. This applies when its activity
     * matches the current activity name (or is "Launcher") and either its first fragment is the
     * last resumed fragment or it has an empty fragment list. Any failure is swallowed.
     */
    private void updateQuitState() {
        try {
            if (interactResults.isEmpty()) {
                return;
            }

            synchronized (interactResults) {
                if (interactResults.size() > 0) {
                    InteractResultBean result = interactResults.get(interactResults.size() - 1);
                    if (result == null) {
                        return;
                    }

                    ActivityResultBean ar = result.mActivityResult;
                    if (ar == null) {
                        return;
                    }

                    // Calls equals on the stored name, so a result whose activity name is null
                    // throws here and is left unchanged by the catch.
                    boolean isUpdate = ar.mActivityName.equals(activityName) || "Launcher".equals(ar.mActivityName);
                    if (isUpdate) {
                        final String lastResumedFragment = FragmentTracker.getLastResumedFragment();

                        if (lastResumedFragment != null && ar.mFragmentResults != null
                            && ar.mFragmentResults.size() > 0
                            && lastResumedFragment.equals(ar.mFragmentResults.get(0).mFragmentName)) {
                            ar.mIsQuit = true;
                        }

                        // A null fragment list does not count as empty here, so such a result is
                        // only marked as quit through the fragment-name match above.
                        if (ar.mFragmentResults != null && ar.mFragmentResults.size() == 0) {
                            ar.mIsQuit = true;
                        }

                        LogManager.getLogger()
                            .debug("InteractService updateIsQuitState activity %s, fragment %s", activityName, lastResumedFragment);
                    }
                }

            }

        } catch (Throwable ex) {
        }
    }

    /**
     * States other than FOREGROUND and BACKGROUND leave the flag unchanged.
     */
    public final void onAppStateChanged(AppState stateEvent) {
        if (stateEvent == AppState.FOREGROUND) {
            inBackground = false;
        } else if (stateEvent == AppState.BACKGROUND) {
            inBackground = true;
        }
    }

    /**
     * Message codes sent to WorkerHandler; the handler switch has no case for MSG_RESERVED.
     */
    public static final byte MSG_ACTIVITY = 1;
    public static final byte MSG_METHOD = 2;
    public static final byte MSG_NETWORK_REQUEST = 3;
    public static final byte MSG_RESERVED = 4;
    public static final byte MSG_NETWORK_RESPONSE = 5;
    public static final byte MSG_TIMEOUT = 6;

    /**
     * Runs on the worker looper, so every event and the timeout check for this service are handled
     * one at a time on that thread.
     */
    public final class WorkerHandler extends Handler {
        public InteractService interactService;

        public WorkerHandler(Looper looper, byte unused) {
            super(looper);
            interactService = InteractService.this;
        }

        /**
         * Casts each payload by its message code, so a sender must pair each code with the
         * matching payload type. A null payload is skipped, and the timeout message needs no
         * payload.
         */
        @Override
        public final void handleMessage(Message msg) {
            Object payload = msg.obj;
            switch (msg.what) {
            case MSG_ACTIVITY: {
                if (payload != null) {
                    dispatchActivityEvent(interactService, (ActivityEvent) payload);
                }
                break;
            }

            case MSG_METHOD: {
                if (payload != null) {
                    dispatchFragmentEvent(interactService, (FragmentEvent) payload);
                }
                break;
            }

            case MSG_NETWORK_REQUEST: {
                if (payload != null) {
                    dispatchNetworkRequest(interactService, (MethodEvent) payload);
                }
                break;
            }
            case MSG_NETWORK_RESPONSE: {
                if (payload != null) {
                    dispatchNetworkResponse(interactService, (NetworkData) payload);
                }
                break;
            }
            // The boolean result of checkTimeout is not used here.
            case MSG_TIMEOUT: {
                interactService.checkTimeout();
                break;
            }
            }
        }

    }

    /**
     * Handles activity events on the worker thread. A begin event (type 0) opens a window on start
     * or restart and is cached. An end event (type 1) is paired, and on TIMING_END it records the
     * result and clears the window.
     */
    public static void dispatchActivityEvent(InteractService interactService, ActivityEvent activityEvent) {
        if (activityEvent == null) {
            return;
        }

        // Any begin event updates activityName, even when it does not open a window.
        if (activityEvent.getEventType() == 0) {
            interactService.activityName = activityEvent.getClassName();

            // Start and restart always reopen the window: they reset the flags and restart the
            // timeout timer.
            if (ActivityEvent.TIMING_START.equals(activityEvent.getMethodName())
                || ActivityEvent.TIMING_RESTART.equals(activityEvent.getMethodName())) {
                interactService.activityStartTimeUs = activityEvent.getTimestamp();

                interactService.activityStarted.set(false);
                interactService.pauseHandled.set(false);
                interactService.interactTimeout = false;
                interactService.scheduleTimeout();
            }

            // The fallback start opens a window only when none is open, so it never overrides a
            // real start or restart.
            if (interactService.activityStartTimeUs <= 0
                && ActivityEvent.TIMING_FALLBACK_START.equals(activityEvent.getMethodName())) {
                interactService.activityStartTimeUs = activityEvent.getTimestamp();

                interactService.activityStarted.set(false);
                interactService.pauseHandled.set(false);
                interactService.interactTimeout = false;
                interactService.scheduleTimeout();
            }

            interactService.cacheEvent(activityEvent);
        } else if (activityEvent.getEventType() == 1) {
            // finishEvent runs before recording so the ending lifecycle call is already in
            // methodInfos and can set the window end used by recordInteractResult.
            interactService.finishEvent(activityEvent);

            if (ActivityEvent.TIMING_END.equals(activityEvent.getMethodName())) {
                // Skipped if the timeout already recorded this window, so one window produces at
                // most one result.
                if (!interactService.interactTimeout) {
                    interactService.recordInteractResult(false, activityEvent.getTimestamp(), interactService.activityStarted);
                }

                // Clearing follows recording because recordInteractResult reads these buffers; the
                // next window then starts empty.
                interactService.cancelTimeout();
                interactService.inBackground = false;
                interactService.interactTimeout = false;
                interactService.activityStartTimeUs = 0;
                interactService.pendingMethods.clear();
                interactService.methodInfos.clear();
                interactService.threadInfos.clear();
                interactService.pendingNetworks.clear();
                interactService.networkInfos.clear();
                interactService.networkMethods.clear();
            }
        }

    }

    /**
     * Begin fragment events become pending entries and end events are paired by finishEvent; other
     * event types are ignored.
     */
    public static void dispatchFragmentEvent(InteractService interactService, FragmentEvent fragmentEvent) {
        if (fragmentEvent == null) {
            return;
        }

        if (fragmentEvent.getEventType() == 0) {
            interactService.cacheEvent(fragmentEvent);
        } else if (fragmentEvent.getEventType() == 1) {
            interactService.finishEvent(fragmentEvent);
        }
    }

    /**
     * Only event types 0 and 1 are handled; the request itself is paired with a response later in
     * dispatchNetworkResponse.
     */
    public static void dispatchNetworkRequest(InteractService interactService, MethodEvent methodEvent) {
        if (methodEvent == null) {
            return;
        }

        if (methodEvent.getEventType() == 0) {
            interactService.cacheEvent(methodEvent);
        } else if (methodEvent.getEventType() == 1) {
            interactService.finishEvent(methodEvent);
        }
    }

    /**
     * Pairs a response with its pending request and stores a network record with the response's
     * end time. The request's begin timestamp must be at or after the window start.
     */
    public static void dispatchNetworkResponse(InteractService interactService, NetworkData networkData) {
        if (networkData == null) {
            return;
        }

        // Tries loadUrl + uuid first, then url + uuid, because cacheEvent keys requests by url +
        // uuid only.
        String netKey = networkData.loadUrl + networkData.uuid;
        MethodEvent beforeNet = interactService.pendingNetworks.get(netKey);
        if (beforeNet == null) {
            netKey = networkData.url + networkData.uuid;
            beforeNet = interactService.pendingNetworks.get(netKey);
        }

        // The pending entry is removed even when the match is rejected, so flushPendingNetworks
        // does not later report it as unanswered.
        interactService.pendingNetworks.remove(netKey);

        // A request that began before the current window (including one from an earlier window) is
        // only logged, never recorded.
        if (beforeNet != null && beforeNet.getTimestamp() >= interactService.activityStartTimeUs) {
            LogManager.getLogger().debug("InteractService NetworkInfo match success. url is %s.", beforeNet.getUrl());
            interactService.addNetworkInfo(beforeNet, networkData, 0);
        } else {
            LogManager.getLogger()
                .debug(
                    "InteractService NetworkInfo match fail, activity ct is %s, \r\n beforeNet %s.\r\n afterNet %s \r\n netKey %s.",
                    interactService.activityStartTimeUs, beforeNet, networkData, netKey);
        }
    }

    /**
     * Instance form of dispatchNetworkResponse with the same key fallback, removal and window
     * check.
     */
    private void matchNetworkResponse(NetworkData networkData) {
        if (networkData == null) {
            return;
        }

        String netKey = networkData.loadUrl + networkData.uuid;
        MethodEvent beforeNet = pendingNetworks.get(netKey);
        if (beforeNet == null) {
            netKey = networkData.url + networkData.uuid;
            beforeNet = pendingNetworks.get(netKey);
        }

        pendingNetworks.remove(netKey);

        if (beforeNet != null && beforeNet.getTimestamp() >= activityStartTimeUs) {
            LogManager.getLogger().debug("InteractService NetworkInfo match success. url is %s.", beforeNet.getUrl());
            addNetworkInfo(beforeNet, networkData, 0);
        } else {
            LogManager.getLogger()
                .debug(
                    "InteractService NetworkInfo match fail, activity ct is %s, \r\n beforeNet %s.\r\n afterNet %s \r\n netKey %s.",
                    activityStartTimeUs, beforeNet, networkData, netKey);
        }
    }

    /**
     * Stores a begin event until its end arrives. If an entry with the same key already exists,
     * the first begin is kept, so a nested call of the same method on the same thread is timed
     * from its outer entry.
     */
    public void cacheEvent(TraceEvent event) {
        if (event == null) {
            return;
        }

        // method type 1 marks a network request
        if (event.getMethodType() == 1) {
            MethodEvent method = (MethodEvent) event;
            // Network requests are keyed by url + uuid, which is the key finishEvent and the
            // response matching look up.
            String key = method.getUrl() + method.getUuid();
            if (!pendingNetworks.containsKey(key)) {
                pendingNetworks.put(key, method);
            }
        } else {
            // The thread id is part of the key so that the same method running on two threads is
            // timed separately.
            String key = event.getClassName() + event.getDeclaringClassName() + event.getMethodName() + event.getThreadId();
            if (!pendingMethods.containsKey(key)) {
                pendingMethods.put(key, event);
            }
        }

    }

    /**
     * Pairs an end event with its cached begin and records the result if the end falls inside the
     * current window. An end without a begin is dropped.
     */
    private void finishEvent(TraceEvent event) {
        if (event == null) {
            return;
        }

        if (event.getMethodType() == 1) {
            MethodEvent method = (MethodEvent) event;
            String key = method.getUrl() + method.getUuid();
            // The pending request is only read, not removed, so a later response can still be
            // matched to it.
            MethodEvent beforeNet = pendingNetworks.get(key);
            if (beforeNet == null) {
                return;
            }

            // The method record for the call goes into networkMethods, and filterNetworkInfos
            // later attaches it to the matching network record.
            if (event.getTimestamp() >= activityStartTimeUs) {
                addThreadInfo(beforeNet);
                MethodInfoBean mi = buildMethodInfo(beforeNet, method);

                synchronized (networkMethods) {
                    // At capacity, whichever key the map's iterator yields first is removed before
                    // inserting.
                    if (networkMethods.size() >= MAX_CACHE_SIZE) {
                        String firstKey = networkMethods.keySet().iterator().next();
                        networkMethods.remove(firstKey);
                    }

                    networkMethods.put(beforeNet.getUrl() + beforeNet.getUuid(), mi);
                }
            }
        } else {
            String key = event.getClassName() + event.getDeclaringClassName() + event.getMethodName() + event.getThreadId();
            TraceEvent beforeMethod = pendingMethods.get(key);
            if (beforeMethod == null) {
                return;
            }

            // Removed before any check, so a second end with the same key finds nothing.
            pendingMethods.remove(key);

            // Only pairs where both sides have thread type 0 and the method type is not 0 can flag
            // a slow interaction.
            if (beforeMethod.getThreadType() == 0 && event.getThreadType() == 0 && beforeMethod.getMethodType() != 0) {
                long delta = event.getTimestamp() - beforeMethod.getTimestamp();
                // Timestamps are compared in raw event units against the millisecond threshold.
                // Example with threshold 1000: begin 5000 and end 6200 give delta 1200, which
                // flags the interaction and snapshots the activity.
                if (delta > interactThresholdMs.get()) {
                    hasSlowInteract = true;

                    ActivityRefresher.refresh();
                    cacheActivity = ActivityTracker.getActivityResult();

                    LogManager.getLogger()
                        .debug("happen interact method %s execute time is %d, activity is %s. ", beforeMethod.getMethodName(), delta,
                            cacheActivity);

                }

            }

            // The slow check above runs even for events from before the window; only recording is
            // limited to the window.
            if (event.getTimestamp() >= activityStartTimeUs) {
                addThreadInfo(beforeMethod);
                addMethodInfo(beforeMethod, event);
            }
        }

    }

    /**
     * Same threshold test and activity snapshot as the slow check inside finishEvent, applied to a
     * given pair of events.
     */
    private void checkSlowInteract(TraceEvent beforeEvent, TraceEvent afterEvent) {
        long delta = afterEvent.getTimestamp() - beforeEvent.getTimestamp();
        if (delta > interactThresholdMs.get()) {
            hasSlowInteract = true;

            ActivityRefresher.refresh();
            cacheActivity = ActivityTracker.getActivityResult();

            LogManager.getLogger()
                .debug("happen interact method %s execute time is %d, activity is %s. ", beforeEvent.getMethodName(), delta,
                    cacheActivity);
        }
    }

    /**
     * Records a thread description the first time an event from that thread is recorded. Start and
     * end times are left at 0, and errors are swallowed.
     */
    private void addThreadInfo(TraceEvent event) {
        if (event == null) {
            return;
        }

        try {
            long threadId = event.getThreadId();
            // This check runs before taking the lock; the put below replaces any entry added in
            // between.
            if (threadInfos.containsKey(threadId)) {
                return;
            }

            ThreadInfoBean threadInfo = new ThreadInfoBean();
            threadInfo.mStartTimeUs = 0;
            threadInfo.mEndTimeUs = 0;
            threadInfo.mName = event.getThreadName();
            threadInfo.mId = event.getThreadId();
            threadInfo.mType = event.getThreadType();

            synchronized (threadInfos) {
                // The main looper's thread is never evicted. With a full map, exactly one other
                // entry is removed before the put.
                if (threadInfos.size() >= MAX_CACHE_SIZE) {
                    // evict the first entry that is not the main thread
                    Iterator<Map.Entry<Long, ThreadInfoBean>> iterator = threadInfos.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Long, ThreadInfoBean> entry = iterator.next();
                        if (entry.getValue() != null && entry.getValue().mId != Looper.getMainLooper().getThread().getId()) {
                            iterator.remove();
                            break;
                        }
                    }
                }

                threadInfos.put(event.getThreadId(), threadInfo);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Builds a method record from a begin/end pair, with times converted by TimeConverter.toMicros
     * and a name of the form simplified class/method.
     */
    private MethodInfoBean buildMethodInfo(TraceEvent beforeEvent, TraceEvent afterEvent) {
        final MethodInfoBean methodInfo = new MethodInfoBean();
        methodInfo.mStartTimeUs = TimeConverter.toMicros(beforeEvent.getTimestamp());

        // The declaring class is preferred when it is non-empty; otherwise the runtime class name
        // is used.
        String className = !IoUtils.isEmpty((CharSequence) beforeEvent.getDeclaringClassName())
            ? beforeEvent.getDeclaringClassName() : beforeEvent.getClassName();
        methodInfo.mName = StringUtils.simplifyName(className) + "/" + beforeEvent.getMethodName();
        methodInfo.mThreadId = beforeEvent.getThreadId();

        if (beforeEvent.getMethodType() == 1) {
            methodInfo.mRequestUrl = ((MethodEvent) beforeEvent).getUrl();
        }

        methodInfo.mRequestGuid = "";
        methodInfo.mResponseGuid = "";
        methodInfo.mEndTimeUs = TimeConverter.toMicros(afterEvent.getTimestamp());
        methodInfo.mMethodType = beforeEvent.getMethodType();
        // A zero-length call is widened by 1000 on each side so it still overlaps the window
        // tests. Example: 5,000,000–5,000,000 becomes 4,999,000–5,001,000.
        if (methodInfo.mStartTimeUs == methodInfo.mEndTimeUs) {
            methodInfo.mStartTimeUs = methodInfo.mStartTimeUs - 1 * 1000;
            methodInfo.mEndTimeUs = methodInfo.mEndTimeUs + 1 * 1000;
        }

        return methodInfo;
    }

    /**
     * Turns every pending request into an unanswered network record ending at endTimeMs and
     * empties pendingNetworks. Errors stop the loop silently.
     */
    private void flushPendingNetworks(long endTimeMs) {
        try {
            Iterator<Map.Entry<String, MethodEvent>> iterator = pendingNetworks.entrySet().iterator();
            while (iterator.hasNext()) {
                MethodEvent beforeNet = iterator.next().getValue();
                if (beforeNet != null) {
                    LogManager.getLogger()
                        .debug("InteractService addNetworkCache need add ct %s, beforemi %s. ast %s", activityStartTimeUs,
                            beforeNet, TimeConverter.getInstance().getAppStartTime());
                    // Passing null as the response makes addNetworkInfo build an unanswered record
                    // using endTimeMs.
                    addNetworkInfo(beforeNet, null, endTimeMs);
                } else {
                    LogManager.getLogger()
                        .debug("InteractService addNetworkCache no need add ct %s, beforemi %s. ast %s", activityStartTimeUs,
                            beforeNet, TimeConverter.getInstance().getAppStartTime());
                }

                // Each entry is removed through the iterator as soon as it has been handled.
                iterator.remove();
            }
        } catch (Throwable ex) {

        }
    }

    /**
     * Instance form of dispatchActivityEvent with the same window opening, caching, recording and
     * clearing rules.
     */
    public void finishActivityEvent(ActivityEvent event) {
        if (event == null) {
            return;
        }

        if (event.getEventType() == 0) {
            activityName = event.getClassName();
            if (ActivityEvent.TIMING_START.equals(event.getMethodName())
                || ActivityEvent.TIMING_RESTART.equals(event.getMethodName())) {
                activityStartTimeUs = event.getTimestamp();

                activityStarted.set(false);
                pauseHandled.set(false);
                interactTimeout = false;
                scheduleTimeout();
            }

            if (activityStartTimeUs <= 0 && ActivityEvent.TIMING_FALLBACK_START.equals(event.getMethodName())) {
                activityStartTimeUs = event.getTimestamp();

                activityStarted.set(false);
                pauseHandled.set(false);
                interactTimeout = false;
                scheduleTimeout();
            }

            cacheEvent(event);
        } else if (event.getEventType() == 1) {
            finishEvent(event);

            if (ActivityEvent.TIMING_END.equals(event.getMethodName())) {
                if (!interactTimeout) {
                    recordInteractResult(false, event.getTimestamp(), activityStarted);
                }

                cancelTimeout();
                inBackground = false;
                interactTimeout = false;
                activityStartTimeUs = 0;
                pendingMethods.clear();
                methodInfos.clear();
                threadInfos.clear();
                pendingNetworks.clear();
                networkInfos.clear();
                networkMethods.clear();
            }
        }
    }

    /**
     * Same begin/end routing as dispatchFragmentEvent, called on this instance.
     */
    private void finishFragmentEvent(FragmentEvent event) {
        if (event == null) {
            return;
        }

        if (event.getEventType() == 0) {
            cacheEvent(event);
        } else if (event.getEventType() == 1) {
            finishEvent(event);
        }
    }

    /**
     * Same begin/end routing as dispatchNetworkRequest, called on this instance.
     */
    private void finishNetworkEvent(MethodEvent event) {
        if (event == null) {
            return;
        }

        if (event.getEventType() == 0) {
            cacheEvent(event);
        } else if (event.getEventType() == 1) {
            finishEvent(event);
        }

    }

    /**
     * Appends a network record for a request. With a NetworkData response the response's urls and
     * end time are used and the record is answered. Otherwise the request url is used and the
     * record ends at httpTime, or at the current uptime when httpTime is 0. Non-network events are
     * ignored.
     */
    private void addNetworkInfo(TraceEvent beforeEvent, TraceEvent afterEvent, long httpTime) {
        if (beforeEvent == null) {
            return;
        }

        if (beforeEvent.getMethodType() == 1) {
            NetworkInfoBean networkInfo = new NetworkInfoBean();

            String uuid;
            // Any response that is not NetworkData is treated as missing.
            if (afterEvent == null || !(afterEvent instanceof NetworkData)) {
                networkInfo.loadUrl = ((MethodEvent) beforeEvent).getUrl();
                networkInfo.url = ((MethodEvent) beforeEvent).getUrl();
                networkInfo.startTimeUs = TimeConverter.toMicros(beforeEvent.getTimestamp());
                // httpTime is in uptime milliseconds like SystemClock.uptimeMillis, so both are
                // converted the same way.
                networkInfo.endTimeUs = TimeConverter.toMicros(httpTime == 0 ? SystemClock.uptimeMillis() : httpTime);
                networkInfo.isResponse = false;
                uuid = ((MethodEvent) beforeEvent).getUuid();
            } else {
                networkInfo.loadUrl = ((NetworkData) afterEvent).loadUrl;
                networkInfo.url = ((NetworkData) afterEvent).url;
                networkInfo.startTimeUs = TimeConverter.toMicros(beforeEvent.getTimestamp());
                networkInfo.endTimeUs = TimeConverter.toMicros(((NetworkData) afterEvent).endTimeMs);
                networkInfo.isResponse = true;
                uuid = ((MethodEvent) beforeEvent).getUuid();
            }

            networkInfo.uuid = uuid;

            synchronized (networkInfos) {
                // At capacity the oldest record (index 0) is removed first, so the list holds at
                // most MAX_CACHE_SIZE records.
                if (networkInfos.size() >= MAX_CACHE_SIZE) {
                    networkInfos.remove(0);
                }

                networkInfos.add(networkInfo);
            }

        }
    }

    /**
     * Stores the method record of a finished network call under url + uuid, with the same
     * first-key eviction as finishEvent.
     */
    private void addNetworkMethodInfo(MethodEvent beforeNet, MethodEvent afterNet) {
        if (beforeNet == null || afterNet == null) {
            return;
        }

        MethodInfoBean mi = buildMethodInfo(beforeNet, afterNet);
        synchronized (networkMethods) {
            if (networkMethods.size() >= MAX_CACHE_SIZE) {
                String firstKey = networkMethods.keySet().iterator().next();
                networkMethods.remove(firstKey);
            }

            networkMethods.put(beforeNet.getUrl() + beforeNet.getUuid(), mi);
        }
    }

    /**
     * Moves the method record stored under key into methodInfoList and returns true only if that
     * record overlaps [ct, st]. Otherwise the record stays for a later window and false is
     * returned.
     */
    private boolean takeNetworkMethod(String key, long ct, long st, List<MethodInfoBean> methodInfoList) {
        MethodInfoBean mi = networkMethods.get(key);
        if (mi == null) {
            return false;
        }

        // Same strictness as the network overlap test: a call touching ct or st only at its edge
        // does not match.
        boolean isMatchNet = (mi.mStartTimeUs <= ct && mi.mEndTimeUs > ct)
            || (mi.mStartTimeUs >= ct && mi.mEndTimeUs <= st)
            || (mi.mStartTimeUs < st && mi.mEndTimeUs >= st);

        if (isMatchNet) {
            synchronized (methodInfos) {
                // Removal ensures the same method record is attached to at most one result.
                networkMethods.remove(key);
                methodInfoList.add(mi);
            }
            return true;
        }

        LogManager.getLogger().debug("InteractService getNetworkMethodInfo filter ct %s st %s mib %s.", ct, st, mi);
        return false;
    }

    /**
     * Appends the paired method record. When full, the oldest record is evicted before adding.
     */
    private void addMethodInfo(TraceEvent beforeEvent, TraceEvent afterEvent) {
        if (beforeEvent == null || afterEvent == null) {
            return;
        }

        MethodInfoBean mi = buildMethodInfo(beforeEvent, afterEvent);
        synchronized (methodInfos) {
            // If every record has method type 0 or 5, nothing is removed and the list grows beyond
            // MAX_CACHE_SIZE.
            if (methodInfos.size() >= MAX_CACHE_SIZE) {
                // evict the oldest entry whose method type is neither 0 nor 5
                Iterator<MethodInfoBean> iter = methodInfos.iterator();
                while (iter.hasNext()) {
                    MethodInfoBean oldMi = iter.next();
                    if (oldMi.mMethodType != 0
                        && oldMi.mMethodType != 5) {
                        iter.remove();
                        break;
                    }
                }
            }

            methodInfos.add(mi);
        }
    }

    /**
     * Restarts the timeout timer. The earlier message is removed first, so at most one timeout
     * message is pending.
     */
    public final void scheduleTimeout() {
        try {
            if (workerHandler != null) {
                workerHandler.removeMessages(MSG_TIMEOUT);
            }
        } catch (Throwable ex) {

        }

        try {
            if (workerHandler != null) {
                // Delivered to WorkerHandler as MSG_TIMEOUT after TIMEOUT_MS, where checkTimeout
                // decides whether the window has really timed out.
                workerHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
            }
        } catch (Throwable ex) {

        }
    }

    /**
     * Removes the pending timeout so an ended window is not reported again by the timer.
     */
    private void cancelTimeout() {
        try {
            if (workerHandler != null) {
                workerHandler.removeMessages(MSG_TIMEOUT);
            }
        } catch (Throwable ex) {

        }

    }

    /**
     * Returns true when the window has timed out and records a result for it at most once per
     * window. With no open window, it opens one at the current uptime instead.
     */
    public final boolean checkTimeout() {
        // Once timed out, the window stays timed out until a new start or an activity end resets
        // the flag.
        if (interactTimeout) {
            return this.interactTimeout;
        }

        // Example: a window opened at uptime 10,000 and checked at 69,900 has elapsed 59,900,
        // which meets TIMEOUT_MS, so the result is recorded.
        if (this.activityStartTimeUs > 0
            && SystemClock.uptimeMillis() - this.activityStartTimeUs >= TIMEOUT_MS) {
            this.interactTimeout = true;

            recordInteractResult(true, SystemClock.uptimeMillis(), activityStarted);

            return true;
        } else if (this.activityStartTimeUs == 0) {
            // A check with no open window starts one at the current uptime.
            this.activityStartTimeUs = SystemClock.uptimeMillis();
            return false;
        }

        // A window still within the limit is marked as not timed out.
        this.interactTimeout = false;

        return false;
    }

    /**
     * Builds and stores a result in the same way as recordInteractResult, but without checking or
     * clearing hasSlowInteract or setting a started flag.
     */
    private void collectInteractResult(boolean isTimeout, long endTimeMs) {
        try {
            InteractResultBean result = new InteractResultBean();

            if (isTimeout) {
                ActivityRefresher.refresh();
                result.mActivityResult = ActivityTracker.getActivityResult();

                LogManager.getLogger().debug("interact type is overtime cacheActivity is %s.", result.mActivityResult);
            } else {
                result.mActivityResult = cacheActivity;

                LogManager.getLogger().debug("interact type is onPause cacheActivity is %s.", result.mActivityResult);
            }

            // Without an activity snapshot there is nothing to report.
            if (result.mActivityResult == null) {
                return;
            }

            long ct = result.mActivityResult.mCreateTimeUs;
            // When a fragment exists, the window starts at the first fragment's creation and only
            // that fragment receives the end time.
            if (result.mActivityResult.mFragmentResults != null && result.mActivityResult.mFragmentResults.size() > 0) {
                ActivityResultBean.FragmentResultBean beInterWindow = result.mActivityResult.mFragmentResults.get(0);
                if (beInterWindow != null) {
                    beInterWindow.mEndTimeUs = TimeConverter.toMicros(endTimeMs);
                    result.mActivityResult.mEndTimeUs = 0;
                    ct = beInterWindow.mCreateTimeUs;
                }
            } else {
                result.mActivityResult.mEndTimeUs = TimeConverter.toMicros(endTimeMs);
            }

            // Records whether the app was in the background when the window ended.
            result.mActivityResult.mIsQuit = inBackground;

            result.mDeviceStateInfo = DeviceStateProvider.getInstance().getDeviceStateInfo();
            result.mNetworkStandard = DeviceStateProvider.getInstance().getNetworkStandard();

            MethodInfoBean lastMethod = getLastMethodInfo();
            long now = SystemClock.uptimeMillis() * 1000;
            // The window ends at the newest method's end, or at the current uptime in microseconds
            // if no method was recorded.
            long pt = lastMethod != null ? lastMethod.mEndTimeUs : now;

            int ml = interactThresholdMs.get();

            ActivityRefresher.refresh();
            result.mUserTrack = UserTrackManager.getUserTrack();

            // Spans are in microseconds, so the threshold is multiplied by 1000. Example: with
            // 1000 ms the limit is 1,000,000; a span of 800,000 is only logged.
            if (pt - result.mActivityResult.mCreateTimeUs <= ml * 1000L) {
                LogManager.getLogger()
                    .debug("interact time %d < %d, ar is %s , last methodInfo is %s ",
                        (pt - result.mActivityResult.mCreateTimeUs), ml, result.mActivityResult, lastMethod);

                return;
            }

            // filterNetworkInfos adds network method records to result.mMethodInfo, so thread
            // lookup must come after it.
            result.mMethodInfo = filterMethodInfos(ct, pt);
            result.mNetworkInfo = filterNetworkInfos(ct, pt, result.mMethodInfo);
            result.mThreadInfo = getThreadInfos(result.mMethodInfo);

            if (interactResults.size() >= MAX_RESULTS) {
                interactResults.remove(0);
            }

            interactResults.add(result);
        } catch (Throwable ex) {

        }
    }

    /**
     * Turns a flagged slow interaction into a stored result. The body comes from a fresh snapshot
     * on timeout or from cacheActivity otherwise. The result is kept only if the window is longer
     * than the threshold.
     */
    private void recordInteractResult(boolean isTimeout, long endTimeMs, AtomicBoolean isActivityStarted) {
        // The unlocked check is a fast path; it is repeated under the lock so that two callers
        // cannot both record the same interaction.
        if (!hasSlowInteract) {
            return;
        }

        synchronized (interactResults) {

            if (!hasSlowInteract) {
                return;
            }

            try {
                InteractResultBean result = new InteractResultBean();

                // A timeout records the screen as it is now; other paths use the snapshot taken
                // when the slow method finished.
                if (isTimeout) {
                    ActivityRefresher.refresh();
                    result.mActivityResult = ActivityTracker.getActivityResult();

                    LogManager.getLogger().debug("interact type is overtime cacheActivity is %s.", result.mActivityResult);
                } else {
                    result.mActivityResult = cacheActivity;

                    LogManager.getLogger().debug("interact type is onPause cacheActivity is %s.", result.mActivityResult);
                }

                // A missing snapshot skips building the result, but the flags below are still
                // updated.
                if (result.mActivityResult != null) {
                    long ct = result.mActivityResult.mCreateTimeUs;
                    // When a fragment exists, the first fragment sets the window start and
                    // receives the end time, and the activity end is left at 0.
                    if (result.mActivityResult.mFragmentResults != null && result.mActivityResult.mFragmentResults.size() > 0) {
                        ActivityResultBean.FragmentResultBean beInterWindow = result.mActivityResult.mFragmentResults.get(0);
                        if (beInterWindow != null) {
                            beInterWindow.mEndTimeUs = TimeConverter.toMicros(endTimeMs);
                            result.mActivityResult.mEndTimeUs = 0;
                            ct = beInterWindow.mCreateTimeUs;
                        }
                    } else {
                        result.mActivityResult.mEndTimeUs = TimeConverter.toMicros(endTimeMs);
                    }

                    result.mActivityResult.mIsQuit = inBackground;

                    result.mDeviceStateInfo = DeviceStateProvider.getInstance().getDeviceStateInfo();
                    result.mNetworkStandard = DeviceStateProvider.getInstance().getNetworkStandard();

                    MethodInfoBean lastMethod = getLastMethodInfo();
                    // The default is the current uptime in microseconds; the newest method end
                    // replaces it when one exists.
                    long pt = SystemClock.uptimeMillis() * 1000;
                    if (lastMethod != null) {
                        pt = lastMethod.mEndTimeUs;
                    }

                    int ml = interactThresholdMs.get();

                    ActivityRefresher.refresh();
                    result.mUserTrack = UserTrackManager.getUserTrack();

                    // The span is measured from the activity's creation even when ct was taken
                    // from a fragment. Example: create 1,800,000 and pt 3,500,000 give 1,700,000,
                    // which exceeds 1,000,000, so the result is kept.
                    boolean needCache = pt - result.mActivityResult.mCreateTimeUs > ml * 1000L;

                    // This is the same filter order as collectInteractResult: methods, then
                    // networks (which add their method records), then threads.
                    if (needCache) {
                        result.mMethodInfo = filterMethodInfos(ct, pt);
                        result.mNetworkInfo = filterNetworkInfos(ct, pt, result.mMethodInfo);
                        result.mThreadInfo = getThreadInfos(result.mMethodInfo);

                        // At MAX_RESULTS the oldest result is dropped before adding.
                        if (interactResults.size() >= MAX_RESULTS) {
                            interactResults.remove(0);
                        }

                        interactResults.add(result);
                    } else {
                        LogManager.getLogger()
                            .debug("interact time %d < %d, ar is %s , last methodInfo is %s ",
                                (pt - result.mActivityResult.mCreateTimeUs), ml, result.mActivityResult, lastMethod);
                    }
                }

            } catch (Throwable ex) {

            }

            // These run even if building failed or the result was dropped, so each flagged
            // interaction is handled once.
            isActivityStarted.set(true);
            hasSlowInteract = false;
        }
    }

    /**
     * The unlocked isEmpty check skips locking when there is nothing to clear.
     */
    public final void clearResults() {
        if (interactResults.isEmpty()) {
            return;
        }

        synchronized (interactResults) {
            interactResults.clear();
        }
    }

    /**
     * Closes the current window as if the app went to the background and returns all stored
     * results, clearing the buffer.
     */
    public final List<InteractResultBean> pollInteractResults() {
        // Set first so a result recorded by this poll has mIsQuit set to true; it stays true until
        // a foreground change or an activity end.
        inBackground = true;

        // pauseHandled is passed so the poll does not set activityStarted; only end or timeout
        // recording sets it.
        recordInteractResult(false, SystemClock.uptimeMillis(), pauseHandled);

        // Quit marking runs only when an end or timeout path has already recorded a result for
        // this activity.
        if (this.activityStarted.get()) {
            updateQuitState();
        }

        return drainResults();
    }

    /**
     * Copies and clears under the list monitor so no result added concurrently is lost between the
     * copy and the clear. clearResults takes the same monitor again, which Java allows for the
     * owning thread.
     */
    public final List<InteractResultBean> drainResults() {
        synchronized (interactResults) {
            List<InteractResultBean> ret = new ArrayList<InteractResultBean>(interactResults);
            clearResults();
            return ret;
        }
    }

    /**
     * Holder class: the JVM creates INSTANCE once, when getInstance first touches this class, and
     * class initialization keeps that creation to a single thread.
     */
    public static final class InstanceHolder {
        public static final InteractService INSTANCE = new InteractService((byte) 0);
    }
}
