/*
 * Collects timing spans for activity, fragment, method and network trace events and returns them
 * as time-windowed snapshots. Producers call the post methods, which queue each event on one
 * HandlerThread, and ViewHandler routes it to a static process method, so pairing and counting run
 * in order on that single worker thread. Start events (phase 0) wait in pendingMethods or
 * pendingRequests until a matching end event (phase 1) or a network response turns them into
 * MethodInfoBean or NetworkInfoBean records, and those stores are capped at MAX_CACHE_SIZE.
 * getSnapshot runs on the caller's thread, closes still-open spans at the current uptime and
 * filters the stores by a time window. startWorker must run before posting, or queued events are
 * silently dropped.
 */
package com.welvilio.agent.view;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.android.business.entity.ActivityResultBean;
import com.welvilio.agent.android.business.entity.MethodInfoBean;
import com.welvilio.agent.android.business.entity.NetworkInfoBean;
import com.welvilio.agent.android.business.entity.ReceivedData;
import com.welvilio.agent.android.business.entity.SnapshotBean;
import com.welvilio.agent.android.business.entity.ThreadInfoBean;
import com.welvilio.agent.android.engine.network.websocket.WebSocketMessage;
import com.google.gson.Gson;
import com.welvilio.agent.device.DeviceStateProvider;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.interact.NetworkData;
import com.welvilio.agent.network.NetworkRecord;
import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.state.AppState;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.trace.TraceEvent;
import com.welvilio.agent.util.IoUtils;
import com.welvilio.agent.util.StringUtils;
import com.welvilio.agent.util.NonNullConcurrentMap;

import app.ui.text.TextHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Trace events are recorded only after an activity start has set activityTime. They stop being
 * recorded once that activity reports its loaded end, unless a fragment is still active. The
 * worker thread writes the maps and lists while getSnapshot and the getters read them from other
 * threads, so multi-step updates and iterations lock the collection they touch.
 */
public final class ViewService {
    /**
     * Caps methodInfos, networkMethodInfos, threadInfos and networkInfos; pendingMethods and
     * pendingRequests have no cap here.
     */
    public static final int MAX_CACHE_SIZE = 100;
    /**
     * Values for Message.what; the handler's switch compares them as plain ints 1 to 6.
     */
    public static final byte MSG_ACTIVITY = 1;
    public static final byte MSG_FLUSH = 3;
    public static final byte MSG_FRAGMENT = 2;
    public static final byte MSG_H5_PAGE = 6;
    public static final byte MSG_NETWORK_CACHE = 4;
    public static final byte MSG_NETWORK_INFO = 5;
    /**
     * Timestamp of the latest activity start event, or 0 before any start and after reset. End
     * events and network responses older than this are dropped, and isDataAccepted treats 0 as "no
     * activity yet".
     */
    public long activityTime;
    /**
     * Finished network method spans keyed by url + requestId, waiting for getNetworkInfoList to
     * pair them with a network record; a match removes the entry.
     */
    public final Map<String, MethodInfoBean> networkMethodInfos;
    /**
     * Both stay null until startWorker and are set back to null by stopWorker; isWorkerReady
     * checks them before every send.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    public final ActivityCache activityCache;
    public final FragmentCache fragmentCache;
    /**
     * Number of fragments between a counted start and their END_METHOD end; while above 0, events
     * keep being recorded after the activity has loaded.
     */
    public volatile AtomicInteger activeFragmentCount;
    /**
     * Non-network start events keyed by class, display name, fragment id, method name and thread
     * id, waiting for their end event or for getSnapshot to close them.
     */
    public final Map<String, TraceEvent> pendingMethods;
    public final Gson gson;
    /**
     * Set by the activity's LOADED_METHOD end and cleared only by reset; once true, events are
     * kept only while activeFragmentCount is above 0.
     */
    public boolean activityLoaded;
    /**
     * Becomes true on the first fragment PRIMARY_START_METHOD; after that, SECONDARY_START_METHOD
     * starts no longer raise the fragment count.
     */
    public boolean fragmentStarted;
    /**
     * Network start events (method type 1) keyed by url + requestId. A matching response,
     * flushNetworkCache or reset removes them.
     */
    public final Map<String, MethodEvent> pendingRequests;
    /**
     * Completed or force-closed method spans in insertion order; when full, index 0 (the oldest)
     * is evicted before each add.
     */
    public final List<MethodInfoBean> methodInfos;
    /**
     * One ThreadInfoBean per thread id; the first event seen for an id supplies its name and type.
     */
    public final Map<Long, ThreadInfoBean> threadInfos;
    /**
     * Network request records in insertion order, oldest evicted first at the cap; snapshots read
     * them but never remove them.
     */
    public final List<NetworkInfoBean> networkInfos;

    /**
     * The nested holder class is initialized on the first getInstance call, so INSTANCE is created
     * lazily and once by the JVM's class-initialization rules.
     */
    public static final class Holder {
        public static final ViewService INSTANCE = new ViewService();
    }

    /**
     * Bound to the HandlerThread's looper, so every handleMessage call runs on that one thread,
     * one message at a time.
     */
    public final class ViewHandler extends Handler {
        /**
         * The enclosing ViewService instance, passed to the static process methods.
         */
        public ViewService service;

        public ViewHandler(Looper looper) {
            super(looper);
            this.service = ViewService.this;
        }

        /**
         * The casts rely on each message code being sent only with the payload type its post
         * method creates.
         */
        @Override
        public final void handleMessage(Message message) {
            Object payload = message.obj;
            // The cases match the MSG_ constants. A message with a null payload is ignored; MSG_FLUSH
            // carries no payload.
            switch (message.what) {
                case 1:
                    if (payload != null) {
                        ViewService.processActivityEvent(this.service, (ActivityEvent) payload);
                    }
                    break;
                case 2:
                    if (payload != null) {
                        ViewService.processFragmentEvent(this.service, (FragmentEvent) payload);
                        return;
                    }
                    break;
                case 3:
                    ViewService.activityCacheOf(this.service).flush();
                    return;
                case 4:
                    if (payload != null) {
                        ViewService.processMethodEvent(this.service, (MethodEvent) payload);
                        return;
                    }
                    break;
                case 5:
                    if (payload != null) {
                        ViewService.processNetworkInfo(this.service, (NetworkData) payload);
                        return;
                    }
                    break;
                case 6:
                    if (payload != null) {
                        ViewService.processH5Page(this.service, (ReceivedData.PDBean) payload);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Always returns the same Holder instance; the public constructor can still create separate
     * instances that share none of this state.
     */
    public static ViewService getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Static accessor that lets ViewHandler reach the activity cache for MSG_FLUSH.
     */
    public static ActivityCache activityCacheOf(ViewService viewService) {
        return viewService.activityCache;
    }

    /**
     * Asynchronous: the event is queued for the worker thread, or dropped if the worker is not
     * running.
     */
    public final void postActivityEvent(ActivityEvent activityEvent) {
        sendMessage(MSG_ACTIVITY, activityEvent);
    }

    public final void postFragmentEvent(FragmentEvent fragmentEvent) {
        sendMessage(MSG_FRAGMENT, fragmentEvent);
    }

    /**
     * Network start and end method events go through the same cacheStart pairing as other trace
     * events, keyed by url + requestId.
     */
    public final void postNetworkCache(MethodEvent methodEvent) {
        sendMessage(MSG_NETWORK_CACHE, methodEvent);
    }

    /**
     * Copies the record's fields into a new NetworkData before queueing. Pairing later uses only
     * loadUrl, url, uuid and endTimeMs; the span's start comes from the matching request event,
     * not startTimeMs.
     */
    public final void postNetworkInfo(NetworkRecord networkRecord) {
        NetworkData networkData = new NetworkData();
        networkData.loadUrl = networkRecord.getLoadUrl();
        networkData.url = networkRecord.getUrl();
        networkData.uuid = networkRecord.getRequestId();
        networkData.threadId = networkRecord.getThreadId();
        networkData.startTimeMs = networkRecord.getStartTime();
        networkData.endTimeMs = networkRecord.getEndTime();
        sendMessage(MSG_NETWORK_INFO, networkData);
    }

    /**
     * Runs on the calling thread, not through the worker queue.
     */
    public final void onActivityEvent(int taskId) {
        this.activityCache.updateState(taskId);
    }

    /**
     * Parses the JSON text with Gson, keeps only pages whose URL starts with https:, http: or
     * file:, moves their times onto the uptime clock and queues them for the activity cache.
     */
    public final void onH5Message(WebSocketMessage message) {
        ReceivedData receivedData = (ReceivedData) this.gson.fromJson(message.getText(), ReceivedData.class);
        ReceivedData.PDBean data;
        // Missing JSON content or a missing PD section is logged and ignored.
        if (receivedData == null || receivedData.getPD() == null) {
            LogManager.getLogger().debug("ViewService H5Page receivedData is %s", receivedData);
            return;
        }
        data = receivedData.getPD();
        String url = data.getUrl();
        if (url.startsWith("https:") || url.startsWith("http:") || url.startsWith("file:")) {
            long currentTimeMillis = System.currentTimeMillis();
            long uptimeMillis = SystemClock.uptimeMillis();
            long ns = data.getNs();
            long lee = (long) data.getLee();
            // Rebases ns from wall-clock time to uptime by subtracting the elapsed time. With now
            // 1,000,000, uptime 50,000 and ns 999,400, the page is 600 old, so ns becomes 49,400.
            long uptimeNs = uptimeMillis - (currentTimeMillis - ns);
            data.setNs(uptimeNs);
            // lee is treated as an offset from ns and becomes an absolute uptime value; with lee
            // 300 the example gives 49,700. The sum is narrowed to int, so values beyond
            // Integer.MAX_VALUE wrap.
            data.setLee((int) (uptimeNs + lee));
            LogManager.getLogger().debug("ViewService H5Page updateTime before ns %s, lee %s, curTime %s, upTime %s, after ns %s, lee %s, agentStartTime %s.", Long.valueOf(ns), Long.valueOf(lee), Long.valueOf(currentTimeMillis), Long.valueOf(uptimeMillis), Long.valueOf(data.getNs()), Integer.valueOf(data.getLee()), Long.valueOf(TimeConverter.getInstance().getAgentStartTime()));
            sendMessage(MSG_H5_PAGE, data);
            return;
        }
        // Any other scheme is only logged; the page is not cached.
        LogManager.getLogger().debug("ViewService H5Page url is verify false %s", data.getUrl());
    }

    /**
     * Only FOREGROUND and BACKGROUND reach the activity cache; any other state does nothing.
     */
    public final void onAppStateChanged(AppState appState) {
        if (appState == AppState.FOREGROUND) {
            this.activityCache.onForeground();
        } else if (appState == AppState.BACKGROUND) {
            this.activityCache.onBackground();
        }
    }

    public final void setTrackingEnabled(boolean enabled) {
        this.activityCache.setEnabled(enabled);
    }

    /**
     * The getters below read the caches directly on the caller's thread.
     */
    public final ActivityResultBean getActivityResult() {
        return this.activityCache.getActivityResult();
    }

    public final ActivityResultBean.FragmentResultBean getLastFragmentResult() {
        return this.fragmentCache.getLastResult();
    }

    public final List<ActivityResultBean> getActivityResults() {
        return this.activityCache.getActivityResults();
    }

    public final List<ActivityResultBean> getCachedActivityResults() {
        return this.activityCache.getCachedActivityResults();
    }

    public final List<ActivityResultBean.FragmentResultBean> getFragmentResults() {
        return this.fragmentCache.getResults();
    }

    /**
     * The window bounds must use the same scale as TimeConverter.toMicros, because every stored
     * start and end time passes through it. Each call consumes open spans and matched network
     * method infos, so two calls can return different results for the same window.
     */
    public final SnapshotBean getSnapshot(long startTimeUs, long endTimeUs) {
        SnapshotBean snapshotBean = new SnapshotBean();
        long uptimeMillis = SystemClock.uptimeMillis();
        // Every start still waiting for its end is closed now, with the current uptime as its end
        // time, and moved into methodInfos. Its later end event will find no start and be skipped.
        if (!this.pendingMethods.isEmpty()) {
            synchronized (this.pendingMethods) {
                Iterator<Map.Entry<String, TraceEvent>> iterator = this.pendingMethods.entrySet().iterator();
                while (iterator.hasNext()) {
                    TraceEvent traceEvent = iterator.next().getValue();
                    if (traceEvent != null) {
                        recordThreadInfo(traceEvent);
                        MethodInfoBean methodInfoBean = buildMethodInfo(traceEvent, null, uptimeMillis);
                        synchronized (this.methodInfos) {
                            // Oldest entry out first, so the list never grows past MAX_CACHE_SIZE.
                            if (this.methodInfos.size() >= MAX_CACHE_SIZE) {
                                this.methodInfos.remove(0);
                            }
                            this.methodInfos.add(methodInfoBean);
                        }
                    }
                    // Removes the entry even when its value was null, so pendingMethods is empty
                    // after the loop.
                    iterator.remove();
                }
            }
        }
        // Turns every unanswered network request into a non-response record ending now, so
        // in-flight requests can appear in this snapshot.
        flushNetworkCache(SystemClock.uptimeMillis());
        snapshotBean.mMethodInfo = getMethodInfoList(startTimeUs, endTimeUs);
        // Runs after the method list is built because it appends matched network method infos to
        // that same list.
        snapshotBean.mNetworkInfo = getNetworkInfoList(startTimeUs, endTimeUs, snapshotBean.mMethodInfo);
        // Must run after the network list so that threads of the appended network methods are
        // included.
        snapshotBean.mThreadInfo = getThreadInfoList(snapshotBean.mMethodInfo);
        snapshotBean.mDeviceStateInfo = DeviceStateProvider.getInstance().getDeviceStateInfo();
        snapshotBean.mNetworkStandard = DeviceStateProvider.getInstance().getNetworkStandard();
        return snapshotBean;
    }

    /**
     * HandlerThread.getLooper blocks until the new thread has prepared its looper and returns null
     * if the thread is not alive; in that case no handler is created and sends are dropped.
     */
    public final void startWorker() {
        try {
            (this.handlerThread = new HandlerThread("BR-View-HandlerThread")).start();
            if (this.handlerThread.getLooper() != null) {
                this.handler = new ViewHandler(this.handlerThread.getLooper());
            }
        } catch (Exception e) {
            // Failures are only logged, leaving the service without a worker.
            LogManager.getLogger().logError("view-handler startWorker error ", e);
        }
    }

    /**
     * Queued messages that have not run yet are discarded, not processed.
     */
    public final void stopWorker() {
        try {
            if (this.handlerThread != null) {
                this.handlerThread.quit();
            }
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            LogManager.getLogger().logError("view-handler stopWorker error ", e);
        } finally {
            // Clearing both fields in finally makes isWorkerReady false even if quitting threw, so
            // later posts are dropped instead of reaching a dead looper.
            this.handlerThread = null;
            this.handler = null;
        }
    }

    /**
     * Clears all collected state first, then releases the activity cache.
     */
    public final void destroy() {
        reset();
        this.activityCache.release();
    }

    /**
     * Returns the gating state to "no activity seen" and empties every cache, pending map and
     * result list. It does not stop the worker, so events queued before the call can still arrive
     * afterwards.
     */
    public final void reset() {
        this.activityTime = 0L;
        this.activityLoaded = false;
        this.fragmentStarted = false;
        this.activeFragmentCount.set(0);
        this.activityCache.clear();
        this.fragmentCache.clear();
        if (this.pendingMethods.size() > 0) {
            this.pendingMethods.clear();
        }
        List<MethodInfoBean> methods = this.methodInfos;
        if (methods != null && methods.size() > 0) {
            this.methodInfos.clear();
        }
        if (this.threadInfos.size() > 0) {
            this.threadInfos.clear();
        }
        if (this.pendingRequests.size() > 0) {
            this.pendingRequests.clear();
        }
        List<NetworkInfoBean> networks = this.networkInfos;
        if (networks != null && networks.size() > 0) {
            this.networkInfos.clear();
        }
        if (this.networkMethodInfos.size() > 0) {
            this.networkMethodInfos.clear();
        }
    }

    /**
     * Builds empty stores and a fresh Gson; the worker thread is not started here.
     */
    public ViewService() {
        this.activeFragmentCount = new AtomicInteger(0);
        this.gson = new Gson();
        this.activityCache = new ActivityCache();
        this.fragmentCache = new FragmentCache();
        this.pendingMethods = new NonNullConcurrentMap<>();
        this.pendingRequests = new NonNullConcurrentMap<>();
        this.networkMethodInfos = new NonNullConcurrentMap<>();
        this.threadInfos = new NonNullConcurrentMap<>();
        this.methodInfos = TextHelper.newSynchronizedList();
        this.networkInfos = TextHelper.newSynchronizedList();
    }

    /**
     * Drops the payload silently when the worker is not ready, and swallows any failure from
     * obtaining or sending the message.
     */
    private void sendMessage(byte what, Object payload) {
        try {
            if (isWorkerReady()) {
                Message obtainMessage = this.handler.obtainMessage(what);
                obtainMessage.obj = payload;
                this.handler.sendMessage(obtainMessage);
            }
        } catch (Throwable throwable) {
        }
    }

    // Returns true when the event has to be ignored.
    private boolean isDataAccepted(TraceEvent traceEvent) {
        // Kept only when an activity start has been seen and either the activity has not loaded
        // yet or a fragment is still active. For example, with activityTime 0 every event is
        // filtered; after loading with two active fragments, events are kept.
        if (this.activityTime != 0L && (!this.activityLoaded || this.activeFragmentCount.get() > 0)) {
            return false;
        }
        LogManager.getLogger().debug("ViewService handleMethod filter data is %s", traceEvent);
        return true;
    }

    private FragmentCache getFragmentCache() {
        return this.fragmentCache;
    }

    /**
     * All five checks must pass; any exception thrown while checking counts as not ready.
     */
    private boolean isWorkerReady() {
        boolean ready = false;
        try {
            if (!(this.handlerThread == null || this.handler == null || !this.handlerThread.isAlive() || this.handlerThread.getLooper() == null || this.handler.getLooper() == null)) {
                ready = true;
            }
        } catch (Throwable throwable) {
        }
        return ready;
    }

    /**
     * Pairs start and end events. Phase 0 stores the start under a key, and phase 1 looks that key
     * up and records the finished span. Events with any other phase, or rejected by
     * isDataAccepted, are ignored.
     */
    private void cacheStart(TraceEvent traceEvent) {
        if (isDataAccepted(traceEvent)) {
            return;
        }
        int phase = traceEvent.getPhase();
        String key = "";
        if (phase == 0) {
            try {
                // Method type 1 marks a network method event, which is keyed by url + requestId;
                // every other type uses the class and method key below.
                if (traceEvent.getMethodType() != 1) {
                    StringBuilder stringBuilder;
                    // Key for a fragment event: class name, display name, non-zero fragment id,
                    // method name, then thread id, with null parts skipped. Class HomeFragment, no
                    // display name, id 5, method onResume and thread 1 give
                    // HomeFragment5onResume1.
                    if (traceEvent instanceof FragmentEvent) {
                        if (traceEvent.getClassName() != null) {
                            key = "" + traceEvent.getClassName();
                        }
                        if (traceEvent.getDisplayName() != null) {
                            key = key + traceEvent.getDisplayName();
                        }
                        if (((FragmentEvent) traceEvent).getFragmentId() != 0) {
                            key = key + ((FragmentEvent) traceEvent).getFragmentId();
                        }
                        String prefix = traceEvent.getMethodName() != null ? key + traceEvent.getMethodName() : key;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(prefix);
                        stringBuilder.append(traceEvent.getThreadId());
                    } else {
                        // Same key without the fragment id, so MainActivity, method onCreate and
                        // thread 2 give MainActivityonCreate2.
                        if (traceEvent.getClassName() != null) {
                            key = "" + traceEvent.getClassName();
                        }
                        if (traceEvent.getDisplayName() != null) {
                            key = key + traceEvent.getDisplayName();
                        }
                        String prefix = traceEvent.getMethodName() != null ? key + traceEvent.getMethodName() : key;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(prefix);
                        stringBuilder.append(traceEvent.getThreadId());
                    }
                    String cacheKey = stringBuilder.toString();
                    // If a start is already waiting under this key, the earlier start is kept and
                    // the new one is discarded.
                    if (!this.pendingMethods.containsKey(cacheKey)) {
                        this.pendingMethods.put(cacheKey, traceEvent);
                    }
                    return;
                }
                MethodEvent methodEvent = (MethodEvent) traceEvent;
                // A request with url U and requestId 7 is stored under U7; processNetworkInfo
                // rebuilds this key from loadUrl or url plus uuid.
                String cacheKey = methodEvent.getUrl() + methodEvent.getRequestId();
                if (!this.pendingRequests.containsKey(cacheKey)) {
                    this.pendingRequests.put(cacheKey, methodEvent);
                }
            } catch (Throwable throwable) {
                LogManager.getLogger().error("ViewService is error %s.", throwable.getMessage());
            }
            return;
        }
        if (phase == 1) {
            try {
                if (traceEvent.getMethodType() != 1) {
                    StringBuilder stringBuilder;
                    if (traceEvent instanceof FragmentEvent) {
                        if (traceEvent.getClassName() != null) {
                            key = "" + traceEvent.getClassName();
                        }
                        if (traceEvent.getDisplayName() != null) {
                            key = key + traceEvent.getDisplayName();
                        }
                        if (((FragmentEvent) traceEvent).getFragmentId() != 0) {
                            key = key + ((FragmentEvent) traceEvent).getFragmentId();
                        }
                        String prefix = traceEvent.getMethodName() != null ? key + traceEvent.getMethodName() : key;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(prefix);
                        stringBuilder.append(traceEvent.getThreadId());
                    } else {
                        if (traceEvent.getClassName() != null) {
                            key = "" + traceEvent.getClassName();
                        }
                        if (traceEvent.getDisplayName() != null) {
                            key = key + traceEvent.getDisplayName();
                        }
                        String prefix = traceEvent.getMethodName() != null ? key + traceEvent.getMethodName() : key;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(prefix);
                        stringBuilder.append(traceEvent.getThreadId());
                    }
                    String cacheKey = stringBuilder.toString();
                    // An end with no stored start (never seen, filtered, or already closed by
                    // getSnapshot) is ignored.
                    TraceEvent startEvent = this.pendingMethods.get(cacheKey);
                    if (startEvent == null) {
                        return;
                    }
                    // The start is removed even when the end is then rejected by the timestamp
                    // check, so a stale pair cannot match later.
                    this.pendingMethods.remove(cacheKey);
                    // Ends older than the current activity start belong to an earlier screen and
                    // are not recorded.
                    if (traceEvent.getTimestamp() >= this.activityTime) {
                        recordThreadInfo(startEvent);
                        recordMethodPair(startEvent, traceEvent);
                    }
                    return;
                }
                MethodEvent methodEvent = (MethodEvent) traceEvent;
                String cacheKey = methodEvent.getUrl() + methodEvent.getRequestId();
                // The start is read but left in pendingRequests, so a later network response or
                // flushNetworkCache can still turn it into a NetworkInfoBean.
                MethodEvent startEvent = this.pendingRequests.get(cacheKey);
                if (startEvent == null) {
                    return;
                }
                if (traceEvent.getTimestamp() >= this.activityTime) {
                    recordThreadInfo(startEvent);
                    // Stores the finished span in networkMethodInfos rather than methodInfos; it
                    // reaches a snapshot only together with a matching network record.
                    recordNetworkMethod(startEvent, (MethodEvent) traceEvent);
                }
            } catch (Throwable throwable) {
                LogManager.getLogger().error("ViewService is error %s.", throwable.getMessage());
            }
        }
    }

    /**
     * Same effect as processH5Page, called on this instance.
     */
    private void cacheH5Page(ReceivedData.PDBean pdBean) {
        this.activityCache.addH5Page(pdBean);
    }

    /**
     * Same scheme test that onH5Message applies inline; a null url throws.
     */
    public static boolean isHttpUrl(String url) {
        return url.startsWith("https:") || url.startsWith("http:") || url.startsWith("file:");
    }

    public static long convertTime(long time) {
        return TimeConverter.toMicros(time);
    }

    /**
     * Runs the same steps as processActivityEvent on this instance, in the same order.
     */
    private void handleActivityEvent(ActivityEvent activityEvent) {
        if (activityEvent == null) {
            return;
        }
        if (activityEvent.getPhase() == 0 && (ActivityEvent.PRIMARY_START_METHOD.equals(activityEvent.getMethodName()) || ActivityEvent.SECONDARY_START_METHOD.equals(activityEvent.getMethodName()))) {
            this.activityTime = activityEvent.getTimestamp();
        }
        this.activityCache.onActivityEvent(activityEvent);
        cacheStart((TraceEvent) activityEvent);
        if (ActivityEvent.LOADED_METHOD.equals(activityEvent.getMethodName()) && 1 == activityEvent.getPhase()) {
            this.activityLoaded = true;
            if (this.activeFragmentCount.get() <= 0) {
                flushNetworkCache(activityEvent.getTimestamp());
            }
        }
    }

    /**
     * Runs the same steps as processFragmentEvent on this instance, in the same order.
     */
    private void handleFragmentEvent(FragmentEvent fragmentEvent) {
        if (fragmentEvent == null) {
            return;
        }
        this.fragmentCache.onFragmentEvent(fragmentEvent);
        if (fragmentEvent.getPhase() == 0 && FragmentEvent.PRIMARY_START_METHOD.equals(fragmentEvent.getMethodName())) {
            this.activeFragmentCount.incrementAndGet();
            this.fragmentStarted = true;
        } else if (fragmentEvent.getPhase() == 0 && FragmentEvent.SECONDARY_START_METHOD.equals(fragmentEvent.getMethodName()) && !this.fragmentStarted) {
            this.activeFragmentCount.incrementAndGet();
        }
        cacheStart((TraceEvent) fragmentEvent);
        if (1 == fragmentEvent.getPhase() && FragmentEvent.END_METHOD.equals(fragmentEvent.getMethodName())) {
            this.activeFragmentCount.decrementAndGet();
            if (this.activeFragmentCount.get() <= 0) {
                flushNetworkCache(fragmentEvent.getTimestamp());
            }
        }
    }

    /**
     * Stores a start event under the same keys as cacheStart phase 0, but without the
     * isDataAccepted gate and without checking the phase.
     */
    private void cachePendingStart(TraceEvent traceEvent) {
        if (traceEvent == null) {
            return;
        }
        try {
            String key = "";
            if (traceEvent.getMethodType() != 1) {
                StringBuilder stringBuilder;
                if (traceEvent instanceof FragmentEvent) {
                    if (traceEvent.getClassName() != null) {
                        key = "" + traceEvent.getClassName();
                    }
                    if (traceEvent.getDisplayName() != null) {
                        key = key + traceEvent.getDisplayName();
                    }
                    if (((FragmentEvent) traceEvent).getFragmentId() != 0) {
                        key = key + ((FragmentEvent) traceEvent).getFragmentId();
                    }
                    String prefix = traceEvent.getMethodName() != null ? key + traceEvent.getMethodName() : key;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(prefix);
                    stringBuilder.append(traceEvent.getThreadId());
                } else {
                    if (traceEvent.getClassName() != null) {
                        key = "" + traceEvent.getClassName();
                    }
                    if (traceEvent.getDisplayName() != null) {
                        key = key + traceEvent.getDisplayName();
                    }
                    String prefix = traceEvent.getMethodName() != null ? key + traceEvent.getMethodName() : key;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(prefix);
                    stringBuilder.append(traceEvent.getThreadId());
                }
                String cacheKey = stringBuilder.toString();
                if (!this.pendingMethods.containsKey(cacheKey)) {
                    this.pendingMethods.put(cacheKey, traceEvent);
                }
                return;
            }
            MethodEvent methodEvent = (MethodEvent) traceEvent;
            String cacheKey = methodEvent.getUrl() + methodEvent.getRequestId();
            if (!this.pendingRequests.containsKey(cacheKey)) {
                this.pendingRequests.put(cacheKey, methodEvent);
            }
        } catch (Throwable throwable) {
            LogManager.getLogger().error("ViewService is error %s.", throwable.getMessage());
        }
    }

    /**
     * Closes a pending start the way cacheStart phase 1 does, but without the isDataAccepted gate.
     */
    private void finishMethod(TraceEvent traceEvent) {
        if (traceEvent == null) {
            return;
        }
        try {
            String key = "";
            if (traceEvent.getMethodType() == 1) {
                MethodEvent methodEvent = (MethodEvent) traceEvent;
                String cacheKey = methodEvent.getUrl() + methodEvent.getRequestId();
                MethodEvent startEvent = this.pendingRequests.get(cacheKey);
                if (startEvent == null) {
                    return;
                }
                // Network ends older than activityTime are dropped before anything is built; the
                // start stays in pendingRequests.
                if (traceEvent.getTimestamp() < this.activityTime) {
                    return;
                }
                recordThreadInfo(startEvent);
                MethodInfoBean methodInfoBean = buildMethodInfo(startEvent, (MethodEvent) traceEvent, 0L);
                synchronized (this.networkMethodInfos) {
                    if (this.networkMethodInfos.size() >= MAX_CACHE_SIZE) {
                        // At the cap, evicts whichever key the map's iterator yields first before
                        // adding.
                        this.networkMethodInfos.remove(this.networkMethodInfos.keySet().iterator().next());
                    }
                    this.networkMethodInfos.put(startEvent.getUrl() + startEvent.getRequestId(), methodInfoBean);
                }
            } else {
                StringBuilder stringBuilder;
                if (traceEvent instanceof FragmentEvent) {
                    if (traceEvent.getClassName() != null) {
                        key = "" + traceEvent.getClassName();
                    }
                    if (traceEvent.getDisplayName() != null) {
                        key = key + traceEvent.getDisplayName();
                    }
                    if (((FragmentEvent) traceEvent).getFragmentId() != 0) {
                        key = key + ((FragmentEvent) traceEvent).getFragmentId();
                    }
                    String prefix = traceEvent.getMethodName() != null ? key + traceEvent.getMethodName() : key;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(prefix);
                    stringBuilder.append(traceEvent.getThreadId());
                } else {
                    if (traceEvent.getClassName() != null) {
                        key = "" + traceEvent.getClassName();
                    }
                    if (traceEvent.getDisplayName() != null) {
                        key = key + traceEvent.getDisplayName();
                    }
                    String prefix = traceEvent.getMethodName() != null ? key + traceEvent.getMethodName() : key;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(prefix);
                    stringBuilder.append(traceEvent.getThreadId());
                }
                String cacheKey = stringBuilder.toString();
                TraceEvent startEvent = this.pendingMethods.get(cacheKey);
                if (startEvent == null) {
                    return;
                }
                // Removed before the timestamp test, so a rejected end still clears its start.
                this.pendingMethods.remove(cacheKey);
                if (traceEvent.getTimestamp() >= this.activityTime) {
                    recordThreadInfo(startEvent);
                    MethodInfoBean methodInfoBean = buildMethodInfo(startEvent, traceEvent, 0L);
                    synchronized (this.methodInfos) {
                        if (this.methodInfos.size() >= MAX_CACHE_SIZE) {
                            this.methodInfos.remove(0);
                        }
                        this.methodInfos.add(methodInfoBean);
                    }
                }
            }
        } catch (Throwable throwable) {
            LogManager.getLogger().error("ViewService is error %s.", throwable.getMessage());
        }
    }

    private void recordThreadInfo(TraceEvent traceEvent) {
        if (traceEvent != null) {
            try {
                long threadId = traceEvent.getThreadId();
                // The first event seen for a thread id fixes its name and type; later events for
                // that id change nothing.
                if (!this.threadInfos.containsKey(Long.valueOf(threadId))) {
                    ThreadInfoBean threadInfoBean = new ThreadInfoBean();
                    // Thread start and end times are always written as 0 here.
                    threadInfoBean.mStartTimeUs = 0;
                    threadInfoBean.mEndTimeUs = 0;
                    threadInfoBean.mName = traceEvent.getThreadName();
                    threadInfoBean.mId = traceEvent.getThreadId();
                    threadInfoBean.mType = traceEvent.getThreadType();
                    synchronized (this.threadInfos) {
                        // At the cap, evicts whichever key the map's iterator yields first, which
                        // need not be the oldest thread.
                        if (this.threadInfos.size() >= MAX_CACHE_SIZE) {
                            this.threadInfos.remove(this.threadInfos.keySet().iterator().next());
                        }
                        this.threadInfos.put(Long.valueOf(traceEvent.getThreadId()), threadInfoBean);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Converts every waiting network request into an unanswered record that ends at time, then
     * empties pendingRequests. It runs when the activity loads with no active fragment, when the
     * last fragment ends, and from getSnapshot.
     */
    private void flushNetworkCache(long time) {
        if (!this.pendingRequests.isEmpty()) {
            try {
                synchronized (this.pendingRequests) {
                    Iterator<Map.Entry<String, MethodEvent>> it = this.pendingRequests.entrySet().iterator();
                    while (it.hasNext()) {
                        MethodEvent methodEvent = it.next().getValue();
                        if (methodEvent != null) {
                            LogManager.getLogger().debug("ViewService addNetworkCache need add ct %s, st %s, beforemi %s. ast %s", Long.valueOf(this.activityTime), Long.valueOf(time), methodEvent, Long.valueOf(TimeConverter.getInstance().getAgentStartTime()));
                            recordThreadInfo(methodEvent);
                            recordNetworkInfo(methodEvent, null, time);
                        }
                        // Entries are removed even when their value is null, so the map is empty
                        // afterwards.
                        it.remove();
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Builds a NetworkInfoBean only from a network-type start event; any other type is ignored.
     */
    private void recordNetworkInfo(TraceEvent traceEvent, TraceEvent traceEvent2, long time) {
        if (traceEvent != null && traceEvent.getMethodType() == 1) {
            String requestId;
            NetworkInfoBean networkInfoBean = new NetworkInfoBean();
            // A NetworkData second argument marks an answered request, which takes its URLs and
            // end time from the response data. Otherwise the request is treated as unanswered and
            // its URL fills both fields.
            if (traceEvent2 != null && (traceEvent2 instanceof NetworkData)) {
                NetworkData networkData = (NetworkData) traceEvent2;
                networkInfoBean.loadUrl = networkData.loadUrl;
                networkInfoBean.url = networkData.url;
                // The start always comes from the request event's timestamp, not from the
                // response's start time.
                networkInfoBean.startTimeUs = TimeConverter.toMicros(traceEvent.getTimestamp());
                networkInfoBean.endTimeUs = TimeConverter.toMicros(networkData.endTimeMs);
                networkInfoBean.isResponse = true;
                requestId = ((MethodEvent) traceEvent).getRequestId();
            } else {
                MethodEvent methodEvent = (MethodEvent) traceEvent;
                networkInfoBean.loadUrl = methodEvent.getUrl();
                networkInfoBean.url = methodEvent.getUrl();
                networkInfoBean.startTimeUs = TimeConverter.toMicros(traceEvent.getTimestamp());
                // A time of 0 means "now", so an open request ends at the current uptime.
                networkInfoBean.endTimeUs = TimeConverter.toMicros(time == 0L ? SystemClock.uptimeMillis() : time);
                networkInfoBean.isResponse = false;
                requestId = methodEvent.getRequestId();
            }
            networkInfoBean.uuid = requestId;
            synchronized (this.networkInfos) {
                // Oldest record out first, keeping the list at MAX_CACHE_SIZE or fewer.
                if (this.networkInfos.size() >= MAX_CACHE_SIZE) {
                    this.networkInfos.remove(0);
                }
                this.networkInfos.add(networkInfoBean);
            }
        }
    }

    /**
     * Both events are required; the span is stored under the start's url + requestId, replacing
     * any earlier span for that key.
     */
    private void recordNetworkMethod(MethodEvent methodEvent, MethodEvent methodEvent2) {
        if (methodEvent != null && methodEvent2 != null) {
            MethodInfoBean methodInfoBean = buildMethodInfo(methodEvent, methodEvent2, 0L);
            synchronized (this.networkMethodInfos) {
                if (this.networkMethodInfos.size() >= MAX_CACHE_SIZE) {
                    this.networkMethodInfos.remove(this.networkMethodInfos.keySet().iterator().next());
                }
                this.networkMethodInfos.put(methodEvent.getUrl() + methodEvent.getRequestId(), methodInfoBean);
            }
        }
    }

    /**
     * Returns true only when a stored method info exists under key and overlaps the window. In
     * that case it moves the info from networkMethodInfos into methodInfoList.
     */
    private boolean collectNetworkMethod(String key, long startTimeUs, long endTimeUs, List<MethodInfoBean> methodInfoList) {
        MethodInfoBean methodInfoBean = this.networkMethodInfos.get(key);
        if (methodInfoBean == null) {
            return false;
        }
        // Same overlap rule as the network records. With window 100..200, spans 50..150, 120..180,
        // 150..250 and 50..250 pass, while 50..100 and 200..250 fail because only touching an edge
        // does not count.
        if ((methodInfoBean.mStartTimeUs <= startTimeUs && methodInfoBean.mEndTimeUs > startTimeUs) || ((methodInfoBean.mStartTimeUs >= startTimeUs && methodInfoBean.mEndTimeUs <= endTimeUs) || (methodInfoBean.mStartTimeUs < endTimeUs && methodInfoBean.mEndTimeUs >= endTimeUs))) {
            synchronized (this.methodInfos) {
                // A matched info is removed so it cannot appear in a later snapshot; one outside
                // the window stays for the next call.
                this.networkMethodInfos.remove(key);
                methodInfoList.add(methodInfoBean);
            }
            return true;
        }
        LogManager.getLogger().debug("ViewService getNetworkMethodInfo filter ct %s st %s mib %s.", Long.valueOf(startTimeUs), Long.valueOf(endTimeUs), methodInfoBean);
        return false;
    }

    /**
     * Records a span whose end is the given time rather than a second event; a time of 0 leaves
     * the end unset.
     */
    private void recordMethod(TraceEvent traceEvent, long time) {
        if (traceEvent != null) {
            MethodInfoBean methodInfoBean = buildMethodInfo(traceEvent, null, time);
            synchronized (this.methodInfos) {
                if (this.methodInfos.size() >= MAX_CACHE_SIZE) {
                    this.methodInfos.remove(0);
                }
                this.methodInfos.add(methodInfoBean);
            }
        }
    }

    private void recordMethodPair(TraceEvent traceEvent, TraceEvent traceEvent2) {
        if (traceEvent != null && traceEvent2 != null) {
            MethodInfoBean methodInfoBean = buildMethodInfo(traceEvent, traceEvent2, 0L);
            synchronized (this.methodInfos) {
                if (this.methodInfos.size() >= MAX_CACHE_SIZE) {
                    this.methodInfos.remove(0);
                }
                this.methodInfos.add(methodInfoBean);
            }
        }
    }

    /**
     * Closes every waiting start at time and empties pendingMethods, like the first stage of
     * getSnapshot.
     */
    private void flushPendingMethods(long time) {
        if (!this.pendingMethods.isEmpty()) {
            synchronized (this.pendingMethods) {
                Iterator<Map.Entry<String, TraceEvent>> it = this.pendingMethods.entrySet().iterator();
                while (it.hasNext()) {
                    TraceEvent traceEvent = it.next().getValue();
                    if (traceEvent != null) {
                        recordThreadInfo(traceEvent);
                        recordMethod(traceEvent, time);
                    }
                    it.remove();
                }
            }
        }
    }

    /**
     * Runs the same matching as processNetworkInfo on this instance.
     */
    private void matchNetworkInfo(NetworkData networkData) {
        if (!isDataAccepted(networkData)) {
            String key = networkData.loadUrl + networkData.uuid;
            MethodEvent methodEvent = this.pendingRequests.get(key);
            if (methodEvent == null) {
                key = networkData.url + networkData.uuid;
                methodEvent = this.pendingRequests.get(key);
            }
            this.pendingRequests.remove(key);
            if (methodEvent == null || methodEvent.getTimestamp() < this.activityTime) {
                LogManager.getLogger().debug("ViewService NetworkInfo match fail, activity ct is %s, beforeNet %s. afterNet %s", Long.valueOf(this.activityTime), methodEvent, networkData);
                return;
            }
            LogManager.getLogger().debug("ViewService NetworkInfo match success. url is %s.", methodEvent.getUrl());
            recordNetworkInfo(methodEvent, networkData, 0L);
        }
    }

    /**
     * Method infos stay in methodInfos after being returned, so one span can appear in several
     * snapshots.
     */
    private List<MethodInfoBean> getMethodInfoList(long startTimeUs, long endTimeUs) {
        List<MethodInfoBean> arrayList = new ArrayList<>();
        if (this.methodInfos.isEmpty()) {
            return arrayList;
        }
        synchronized (this.methodInfos) {
            for (MethodInfoBean methodInfoBean : this.methodInfos) {
                // Unlike the network filter, a span that starts before the window and ends after
                // it is excluded. With window 100..200, spans 50..150, 120..180 and 150..250 are
                // kept; 50..250 and 50..100 are dropped.
                if ((methodInfoBean.mStartTimeUs <= startTimeUs && methodInfoBean.mEndTimeUs > startTimeUs && methodInfoBean.mEndTimeUs <= endTimeUs) || ((methodInfoBean.mStartTimeUs >= startTimeUs && methodInfoBean.mEndTimeUs <= endTimeUs) || (methodInfoBean.mStartTimeUs < endTimeUs && methodInfoBean.mEndTimeUs >= endTimeUs && methodInfoBean.mStartTimeUs >= startTimeUs))) {
                    arrayList.add(methodInfoBean);
                } else {
                    LogManager.getLogger().debug("ViewService getMethodInfoList filter ct %s st %s mi %s.", Long.valueOf(startTimeUs), Long.valueOf(endTimeUs), methodInfoBean);
                }
            }
        }
        return arrayList;
    }

    private List<NetworkInfoBean> getNetworkInfoList(long startTimeUs, long endTimeUs, List<MethodInfoBean> methodInfoList) {
        List<NetworkInfoBean> arrayList = new ArrayList<>();
        if (this.networkInfos.isEmpty()) {
            return arrayList;
        }
        synchronized (this.networkInfos) {
            for (NetworkInfoBean networkInfoBean : this.networkInfos) {
                // Here a 50..250 span around a 100..200 window does pass. A network record is
                // emitted only if the method info stored under loadUrl + uuid or url + uuid is also
                // found and overlaps. That method info is then removed, so each request reaches at
                // most one snapshot.
                if ((networkInfoBean.startTimeUs <= startTimeUs && networkInfoBean.endTimeUs > startTimeUs) || ((networkInfoBean.startTimeUs >= startTimeUs && networkInfoBean.endTimeUs <= endTimeUs) || (networkInfoBean.startTimeUs < endTimeUs && networkInfoBean.endTimeUs >= endTimeUs))) {
                    // The loadUrl key is tried first and the url key only if that fails. A match
                    // appends to the snapshot's method list, which the caller passed in and later
                    // uses for the thread list.
                    if (collectNetworkMethod(networkInfoBean.loadUrl + networkInfoBean.uuid, startTimeUs, endTimeUs, methodInfoList) || collectNetworkMethod(networkInfoBean.url + networkInfoBean.uuid, startTimeUs, endTimeUs, methodInfoList)) {
                        // For an unanswered request, a copy is returned with its end clamped to
                        // the window end. A request from 150 to 300 in window 100..200 is reported
                        // as 150..200, and the stored record keeps 300.
                        if (!networkInfoBean.isResponse) {
                            NetworkInfoBean networkInfoBean2 = new NetworkInfoBean();
                            networkInfoBean2.startTimeUs = networkInfoBean.startTimeUs;
                            networkInfoBean2.loadUrl = networkInfoBean.loadUrl;
                            networkInfoBean2.url = networkInfoBean.url;
                            networkInfoBean2.endTimeUs = endTimeUs;
                            networkInfoBean2.uuid = networkInfoBean.uuid;
                            arrayList.add(networkInfoBean2);
                        } else {
                            // Answered requests are returned as the stored object itself, not a
                            // copy.
                            arrayList.add(networkInfoBean);
                        }
                    }
                } else {
                    LogManager.getLogger().debug("ViewService getNetworkInfoList filter ct %s st %s ni %s.", Long.valueOf(startTimeUs), Long.valueOf(endTimeUs), networkInfoBean);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns each thread referenced by the method list once, in order of first appearance; ids
     * with no stored ThreadInfoBean are skipped.
     */
    private List<ThreadInfoBean> getThreadInfoList(List<MethodInfoBean> methodInfoList) {
        synchronized (this.threadInfos) {
            List<ThreadInfoBean> arrayList = new ArrayList<>();
            for (MethodInfoBean methodInfoBean : methodInfoList) {
                long threadId = methodInfoBean.mThreadId;
                ThreadInfoBean threadInfoBean = this.threadInfos.get(Long.valueOf(threadId));
                if (threadInfoBean != null && !arrayList.contains(threadInfoBean)) {
                    arrayList.add(threadInfoBean);
                }
            }
            return arrayList;
        }
    }

    /**
     * The end comes from the second event if given, else from time if it is non-zero; otherwise it
     * is not set here.
     */
    private MethodInfoBean buildMethodInfo(TraceEvent traceEvent, TraceEvent traceEvent2, long time) {
        MethodInfoBean methodInfoBean = new MethodInfoBean();
        methodInfoBean.mStartTimeUs = TimeConverter.toMicros(traceEvent.getTimestamp());
        // Uses the display name when it is not empty, otherwise the class name, then appends a
        // slash and the method name.
        methodInfoBean.mName = StringUtils.simplifyName(!IoUtils.isEmpty((CharSequence) traceEvent.getDisplayName()) ? traceEvent.getDisplayName() : traceEvent.getClassName()) + "/" + traceEvent.getMethodName();
        methodInfoBean.mThreadId = traceEvent.getThreadId();
        // Only network-type events carry a request URL; the GUID fields are always empty strings.
        if (traceEvent.getMethodType() == 1) {
            methodInfoBean.mRequestUrl = ((MethodEvent) traceEvent).getUrl();
        }
        methodInfoBean.mRequestGuid = "";
        methodInfoBean.mResponseGuid = "";
        methodInfoBean.mMethodType = traceEvent.getMethodType();
        if (traceEvent2 != null) {
            methodInfoBean.mEndTimeUs = TimeConverter.toMicros(traceEvent2.getTimestamp());
        } else if (time != 0) {
            methodInfoBean.mEndTimeUs = TimeConverter.toMicros(time);
        }
        // Zero-length spans are widened so they stay visible.
        if (methodInfoBean.mStartTimeUs == methodInfoBean.mEndTimeUs) {
            // With start and end both 5,000,000, the span becomes 4,999,000 to 5,001,000.
            methodInfoBean.mStartTimeUs -= 1000;
            methodInfoBean.mEndTimeUs += 1000;
        }
        return methodInfoBean;
    }

    /**
     * Same ns and lee rebasing that onH5Message performs inline, applied to the given bean in
     * place.
     */
    public static void updateTimes(ReceivedData.PDBean pdBean) {
        long currentTimeMillis = System.currentTimeMillis();
        long uptimeMillis = SystemClock.uptimeMillis();
        long ns = pdBean.getNs();
        long lee = (long) pdBean.getLee();
        long uptimeNs = uptimeMillis - (currentTimeMillis - ns);
        pdBean.setNs(uptimeNs);
        pdBean.setLee((int) (uptimeNs + lee));
        LogManager.getLogger().debug("ViewService H5Page updateTime before ns %s, lee %s, curTime %s, upTime %s, after ns %s, lee %s, agentStartTime %s.", Long.valueOf(ns), Long.valueOf(lee), Long.valueOf(currentTimeMillis), Long.valueOf(uptimeMillis), Long.valueOf(pdBean.getNs()), Integer.valueOf(pdBean.getLee()), Long.valueOf(TimeConverter.getInstance().getAgentStartTime()));
    }

    /**
     * Entry point for MSG_NETWORK_CACHE; the event goes straight to cacheStart pairing.
     */
    public static void processMethodEvent(ViewService viewService, TraceEvent traceEvent) {
        viewService.cacheStart(traceEvent);
    }

    /**
     * Entry point for MSG_H5_PAGE; the page, already rebased to uptime, goes to the activity
     * cache.
     */
    public static void processH5Page(ViewService viewService, ReceivedData.PDBean pdBean) {
        viewService.activityCache.addH5Page(pdBean);
    }

    /**
     * Entry point for MSG_ACTIVITY.
     */
    public static void processActivityEvent(ViewService viewService, ActivityEvent activityEvent) {
        if (activityEvent != null) {
            // A phase-0 primary or secondary start moves activityTime forward, so later ends and
            // responses older than it are dropped.
            if (activityEvent.getPhase() == 0 && (ActivityEvent.PRIMARY_START_METHOD.equals(activityEvent.getMethodName()) || ActivityEvent.SECONDARY_START_METHOD.equals(activityEvent.getMethodName()))) {
                viewService.activityTime = activityEvent.getTimestamp();
            }
            viewService.activityCache.onActivityEvent(activityEvent);
            // Runs after activityTime is set so that isDataAccepted already sees an activity and
            // accepts this start event itself.
            viewService.cacheStart((TraceEvent) activityEvent);
            // activityLoaded is set only after cacheStart, so the loaded end event is still paired
            // and recorded. With no active fragment, open network requests are then closed at the
            // load timestamp.
            if (ActivityEvent.LOADED_METHOD.equals(activityEvent.getMethodName()) && 1 == activityEvent.getPhase()) {
                viewService.activityLoaded = true;
                if (viewService.activeFragmentCount.get() <= 0) {
                    viewService.flushNetworkCache(activityEvent.getTimestamp());
                }
            }
        }
    }

    /**
     * Entry point for MSG_FRAGMENT; the fragment cache sees every fragment event before any
     * filtering here.
     */
    public static void processFragmentEvent(ViewService viewService, FragmentEvent fragmentEvent) {
        if (fragmentEvent != null) {
            viewService.fragmentCache.onFragmentEvent(fragmentEvent);
            // The count rises before cacheStart, so a fragment start after the activity has loaded
            // passes isDataAccepted.
            if (fragmentEvent.getPhase() == 0 && FragmentEvent.PRIMARY_START_METHOD.equals(fragmentEvent.getMethodName())) {
                viewService.activeFragmentCount.incrementAndGet();
                viewService.fragmentStarted = true;
            } else if (fragmentEvent.getPhase() == 0 && FragmentEvent.SECONDARY_START_METHOD.equals(fragmentEvent.getMethodName()) && !viewService.fragmentStarted) {
                viewService.activeFragmentCount.incrementAndGet();
            }
            viewService.cacheStart((TraceEvent) fragmentEvent);
            // The decrement happens after cacheStart, so the end event is still accepted. When the
            // count drops to 0 or below, waiting network requests are closed at this fragment's
            // end time.
            if (1 == fragmentEvent.getPhase() && FragmentEvent.END_METHOD.equals(fragmentEvent.getMethodName())) {
                viewService.activeFragmentCount.decrementAndGet();
                if (viewService.activeFragmentCount.get() <= 0) {
                    viewService.flushNetworkCache(fragmentEvent.getTimestamp());
                }
            }
        }
    }

    /**
     * Entry point for MSG_NETWORK_INFO; pairs a network response with its waiting request to
     * produce an answered NetworkInfoBean.
     */
    public static void processNetworkInfo(ViewService viewService, NetworkData networkData) {
        if (!viewService.isDataAccepted(networkData)) {
            // With loadUrl L, url U and uuid 7, U7 is tried only if L7 finds nothing.
            String key = networkData.loadUrl + networkData.uuid;
            MethodEvent methodEvent = viewService.pendingRequests.get(key);
            if (methodEvent == null) {
                key = networkData.url + networkData.uuid;
                methodEvent = viewService.pendingRequests.get(key);
            }
            // Removes whichever key was tried last: L7 on a first-try match, otherwise U7, even
            // when neither matched.
            viewService.pendingRequests.remove(key);
            // A request that started before the current activity start is dropped, though it has
            // already been removed from pendingRequests.
            if (methodEvent == null || methodEvent.getTimestamp() < viewService.activityTime) {
                LogManager.getLogger().debug("ViewService NetworkInfo match fail, activity ct is %s, beforeNet %s. afterNet %s", Long.valueOf(viewService.activityTime), methodEvent, networkData);
                return;
            }
            LogManager.getLogger().debug("ViewService NetworkInfo match success. url is %s.", methodEvent.getUrl());
            // The response supplies the end time and URLs; the request event supplies the start
            // time and uuid.
            viewService.recordNetworkInfo(methodEvent, networkData, 0L);
        }
    }
}
