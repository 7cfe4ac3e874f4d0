/*
 * Collects timings of methods, threads and network requests during an app launch and turns them
 * into snapshots, with every time in microseconds since the process started. A start record (phase
 * 0) waits in pendingMethods or pendingRequests. Its end record (phase 1) turns a method into a
 * MethodInfoBean in methodInfos, or an HTTP call into one in networkMethods. A network response or
 * a flush turns the request into a NetworkInfoBean. Records arrive as messages on
 * AppStartHandler's thread, and an onResume end record closes the launch. buildSnapshot closes
 * anything still open and returns the records that overlap a time window.
 */
package app.startup;

import android.os.Handler;
import android.text.TextUtils;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import app.util.ListFactory;

import com.welvilio.agent.event.NetworkEventData;
import com.welvilio.agent.android.business.entity.AppStartResultBean;
import com.welvilio.agent.android.business.entity.MethodInfoBean;
import com.welvilio.agent.android.business.entity.NetworkInfoBean;
import com.welvilio.agent.android.business.entity.SnapshotBean;
import com.welvilio.agent.android.business.entity.ThreadInfoBean;
import com.welvilio.agent.util.StringUtils;
import com.welvilio.agent.util.NonNullConcurrentMap;
import com.welvilio.agent.trace.TraceEvent;
import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.device.DeviceStateProvider;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.service.HandlerThreadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AppStartTracker {

    public final AtomicInteger coldStartThreshold = new AtomicInteger(5000);
    public final AtomicInteger warmStartThreshold = new AtomicInteger(2000);
    /**
     * Open method calls, keyed by class name + display name + method name + thread id; the first
     * start for a key is kept until its end arrives.
     */
    public final Map<String, TraceEvent> pendingMethods;
    /**
     * Open HTTP requests keyed by url + request id. An end record leaves the entry in place. It
     * leaves only when AppStartHandler matches a response to it, or when flushPendingRequests
     * turns it into an unanswered request.
     */
    public final Map<String, MethodEvent> pendingRequests;
    /**
     * Finished HTTP method pairs keyed by url + request id, held until fillNetworkMethod moves
     * them into a snapshot; capped at 100 entries.
     */
    public final Map<String, MethodInfoBean> networkMethods;
    /**
     * One entry per thread id seen in recorded methods, at most 100.
     */
    public final Map<Long, ThreadInfoBean> threadInfos;
    /**
     * Finished method records, capped at 100 by dropping the entry at index 0; the loops and adds
     * here lock the list itself.
     */
    public final List<MethodInfoBean> methodInfos;
    /**
     * Request records built by addNetworkInfo, capped at 100 in the same way.
     */
    public final List<NetworkInfoBean> networkInfos;
    /**
     * Replaced by a new bean on an onRestart start record and cleared by reset; recordLoadTime
     * writes nothing while it is null.
     */
    public AppStartResultBean startResult;
    public long appStartToCreateUs;
    /**
     * Offset added to every stored record when a cold start's onCreate arrives 20 s or more after
     * process start.
     */
    public long bgRunningTimeUs;
    public long newColdStartTimeUs;
    public long pendingTimeUs;
    public String networkStandard;
    /**
     * Set once recordLoadTime has written the load time; an onRestart start clears it so the next
     * onResume can write again.
     */
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Once set, end records no longer add method pairs and network responses are no longer stored.
     */
    public volatile boolean launchFinished;
    /**
     * Null if creating AppStartHandler failed, in which case postMessage sends nothing.
     */
    public Handler handler;
    /**
     * Shown in place of the class name "Launcher" in method names.
     */
    public String launcherName = "Launcher";
    /**
     * When the app last went to the background (SystemClock.uptimeMillis()), 0 before that.
     */
    public long backgroundTime;
    /**
     * The latest activity start of this launch, in the timing's microseconds.
     */
    public long finishTime;

    /**
     * An uptime in milliseconds as microseconds since this process started, the time base of the
     * start-up records: a cold start begins at 0.
     */
    public static long sinceLaunchUs(long uptimeMillis) {
        // Example: with the process started at uptime 1000 ms, an uptime of 1250 ms gives (1250 -
        // 1000) * 1000 = 250000 µs.
        return (uptimeMillis - Process.getStartUptimeMillis()) * 1000L;
    }

    public AppStartTracker() {
        try {
            // Messages are handled on the looper of HandlerThreadManager's default thread; any
            // exception here leaves handler null.
            handler = new AppStartHandler(this, HandlerThreadManager.getInstance().getDefaultThread().getLooper());
        } catch (Exception e) {
            //ignore
        }
        this.pendingMethods = new NonNullConcurrentMap<>();
        this.pendingRequests = new NonNullConcurrentMap<>();
        this.networkMethods = new NonNullConcurrentMap<>();
        this.threadInfos = new NonNullConcurrentMap<>();
        this.methodInfos = ListFactory.newList();
        this.networkInfos = ListFactory.newList();
    }

    /**
     * The order matters. The time shift is applied to the previous startResult before an onRestart record
     * replaces it, every record then goes through onMethodEvent, and an onResume record in phase 1
     * ends the launch. All errors are swallowed.
     */
    public static void handleStartEvent(final AppStartTracker tracker, ActivityEvent record) {
        try {
            if (tracker.startResult != null) {
                if (tracker.startResult.isColdStart) {
                    // Only a cold start's onCreate start record can trigger the shift.
                    if (ActivityEvent.ON_CREATE.equals(record.getMethodName()) && record.getPhase() == 0) {
                        long realLaunchUs = sinceLaunchUs(record.getTimestamp());
                        // 达到20s时计算后台运行时间，并平移已记录的时间
                        if (realLaunchUs >= 20 * 1000000) {
                            tracker.bgRunningTimeUs = realLaunchUs - tracker.appStartToCreateUs;
                            tracker.newColdStartTimeUs = tracker.bgRunningTimeUs;
                            tracker.startResult.mStartTimeUs = tracker.newColdStartTimeUs;
                            LogManager.getLogger().debug("AppStartUpService loadTime max is %s, brBgRunningTime %s. appStartToCreateUs %s. newColdStartTimeUs %s", realLaunchUs, tracker.bgRunningTimeUs, tracker.appStartToCreateUs, tracker.newColdStartTimeUs);
                            // No shift is applied when the difference is not positive, such as
                            // when appStartToCreateUs exceeds realLaunchUs.
                            if (tracker.bgRunningTimeUs > 0) {
                                if (!tracker.networkInfos.isEmpty()) {
                                    synchronized (tracker.networkInfos) {
                                        for (NetworkInfoBean networkInfoBean : tracker.networkInfos) {
                                            if (null != networkInfoBean) {
                                                networkInfoBean.startTimeUs += tracker.bgRunningTimeUs;
                                                networkInfoBean.endTimeUs += tracker.bgRunningTimeUs;
                                            }
                                        }
                                    }
                                }
                                if (!tracker.methodInfos.isEmpty()) {
                                    synchronized (tracker.methodInfos) {
                                        for (MethodInfoBean methodInfoBean : tracker.methodInfos) {
                                            if (null != methodInfoBean) {
                                                methodInfoBean.mStartTimeUs += tracker.bgRunningTimeUs;
                                                methodInfoBean.mEndTimeUs += tracker.bgRunningTimeUs;
                                            }
                                        }
                                    }
                                }
                                if (!tracker.networkMethods.isEmpty()) {
                                    synchronized (tracker.networkMethods) {
                                        for (MethodInfoBean methodInfoBean : tracker.networkMethods.values()) {
                                            if (null != methodInfoBean) {
                                                methodInfoBean.mStartTimeUs += tracker.bgRunningTimeUs;
                                                methodInfoBean.mEndTimeUs += tracker.bgRunningTimeUs;
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            // Below 20 s no shift is applied and both values are cleared.
                            tracker.bgRunningTimeUs = 0L;
                            tracker.appStartToCreateUs = 0;
                        }
                    }
                }
            }
            // A restart begins a new measurement: its start record supplies the start time, and
            // loaded is cleared so the coming onResume can record a load time.
            if (ActivityEvent.RESTART.equals(record.getMethodName())) {
                if (record.getPhase() == 0) {
                    tracker.startResult = new AppStartResultBean();
                    tracker.startResult.mStartTimeUs = sinceLaunchUs(record.getTimestamp());
                    tracker.loaded.set(false);
                }
            }
            // Every record passed here, start-related or not, is also stored as a method event.
            tracker.onMethodEvent(record);
            // The onResume record is stored before launchFinished is set, so its own method pair
            // still enters methodInfos.
            if (ActivityEvent.ON_RESUME.equals(record.getMethodName())) {
                if (1 == record.getPhase()) {
                    tracker.launchFinished = true;
                    tracker.recordLoadTime(record.getTimestamp());
                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * The name is a prefix plus "/" plus the method name. A class name equal to "Launcher" is shown as launcherName.
     * With no exit record the end comes from uptime, and an uptime of 0 leaves the end unset.
     */
    public final MethodInfoBean createMethodInfo(TraceEvent data, TraceEvent exit, long uptime) {
        MethodInfoBean bean = new MethodInfoBean();
        bean.mStartTimeUs = sinceLaunchUs(data.getTimestamp());
        // A non-empty display name is used over the class name, each passed through
        // StringUtils.simplifyName. Example: empty display name, class "Launcher" and method
        // "onCreate" give launcherName + "/onCreate", which is "Launcher/onCreate" by default.
        bean.mName = (TextUtils.isEmpty((CharSequence) data.getDisplayName()) ? (TextUtils.isEmpty((CharSequence) data.getClassName()) || "Launcher".equals(data.getClassName()) ? launcherName : StringUtils.simplifyName(data.getClassName())) : StringUtils.simplifyName(data.getDisplayName())) + "/" + data.getMethodName();
        bean.mThreadId = data.getThreadId();
        // Type 1 marks an HTTP record, which must be a MethodEvent for the cast.
        if (data.getMethodType() == 1) {
            bean.mRequestUrl = ((MethodEvent) data).getUrl();
        }
        bean.mRequestGuid = "";
        bean.mResponseGuid = "";
        bean.mMethodType = data.getMethodType();
        if (exit != null) {
            bean.mEndTimeUs = sinceLaunchUs(exit.getTimestamp());
        } else {
            if (uptime != 0) {
                bean.mEndTimeUs = sinceLaunchUs(uptime);
            }
        }

        // A zero-length record is widened by 1000 µs on each side, and the start moves only when
        // it is above 1000 µs. Example: start and end 5000 become 4000 and 6000; start and end 800
        // become 800 and 1800.
        if (bean.mStartTimeUs == bean.mEndTimeUs) {
            if (bean.mStartTimeUs > 1000) {
                bean.mStartTimeUs -= 1000;
            }
            bean.mEndTimeUs += 1000;

        }
        return bean;
    }

    /**
     * 取出与区间 [ct, st] 重叠的方法信息
     */
    public final List<MethodInfoBean> getMethodInfoList(long ct, long st) {
        List<MethodInfoBean> result = new ArrayList<>();
        synchronized (this.methodInfos) {
            for (MethodInfoBean mi : methodInfos) {
                // A record is kept when it ends inside the window, lies wholly inside it, or
                // starts inside it. Example with ct 100 and st 200: [50,150], [120,180] and
                // [150,250] are kept, but [50,250] passes none of the three tests.
                if (((mi.mStartTimeUs <= ct && mi.mEndTimeUs >= ct && mi.mEndTimeUs <= st)
                        || (mi.mStartTimeUs >= ct && mi.mEndTimeUs <= st)
                        || (mi.mStartTimeUs <= st && mi.mEndTimeUs >= st && mi.mStartTimeUs >= ct))) {
                    // The stored bean itself is renamed, so the new name stays for later
                    // snapshots.
                    if (mi.mName.contains("Launcher")) {
                        mi.mName = mi.mName.replace("Launcher", launcherName);
                    }
                    result.add(mi);
                } else {
                    LogManager.getLogger().debug("AppStartUpService getMethodInfoList filter ct %s st %s ni %s.", ct, st, mi);
                }
            }
        }
        return result;
    }

    /**
     * 取出与区间 [ct, st] 重叠的网络请求，并把匹配的网络方法加入 methodInfoList
     */
    public final List<NetworkInfoBean> getNetworkInfoList(long ct, long st, List<MethodInfoBean> methodInfoList) {
        List<NetworkInfoBean> result = new ArrayList<>();
        if (networkInfos.isEmpty()) {
            return result;
        }
        synchronized (this.networkInfos) {
            for (NetworkInfoBean ni : networkInfos) {
                // Unlike getMethodInfoList, the first test puts no bound on the end, so a request
                // spanning the whole window is kept, such as [50,250] for ct 100 and st 200. A
                // request ending exactly at ct, such as [50,100], is dropped.
                if (((ni.startTimeUs <= ct && ni.endTimeUs > ct) || (ni.startTimeUs >= ct && ni.endTimeUs <= st)
                        || (ni.startTimeUs < st && ni.endTimeUs >= st))) {
                    // The key is loadUrl followed by uuid. It has to equal the url + request id key that
                    // addNetworkMethod stored, or the request is skipped.
                    if (fillNetworkMethod(ni.loadUrl + ni.uuid, ct, st, methodInfoList)) {
                        if (!ni.isResponse) {
                            // 未响应的请求以 st 作为结束时间
                            NetworkInfoBean newBean = new NetworkInfoBean();
                            // The copy leaves the stored bean unchanged, so a later snapshot still
                            // sees its own end time.
                            newBean.startTimeUs = ni.startTimeUs;
                            newBean.loadUrl = ni.loadUrl;
                            newBean.url = ni.url;
                            newBean.endTimeUs = st;
                            newBean.uuid = ni.uuid;
                            newBean.isResponse = ni.isResponse;
                            result.add(newBean);
                        } else {
                            result.add(ni);
                        }
                    }
                } else {
                    LogManager.getLogger().debug("AppStartUpService getNetworkInfoList filter ct %s st %s ni %s.", ct, st, ni);
                }
            }
        }

        return result;
    }

    /**
     * Returns one ThreadInfoBean per thread of the given methods, in first-seen order. A thread id
     * absent from threadInfos is skipped, and a bean already in the result is not added again.
     */
    public final List<ThreadInfoBean> getThreadInfoList(List<MethodInfoBean> mil) {
        synchronized (this.threadInfos) {
            List<ThreadInfoBean> tis = new ArrayList<>();
            for (MethodInfoBean mi : mil) {
                long id = mi.mThreadId;
                ThreadInfoBean ti = threadInfos.get(id);
                if (ti != null && !tis.contains(ti)) {
                    tis.add(ti);
                }
            }
            return tis;
        }
    }

    /**
     * Clears the records and the start result but leaves loaded, launchFinished, handler and
     * launcherName as they are.
     */
    public final void reset() {
        startResult = null;
        appStartToCreateUs = 0;
        bgRunningTimeUs = 0;
        newColdStartTimeUs = 0;
        methodInfos.clear();
        threadInfos.clear();
        networkInfos.clear();
        pendingMethods.clear();
        pendingRequests.clear();
        networkMethods.clear();
    }

    /**
     * The message is sent only when both HandlerThreadManager's default handler and this tracker's
     * handler have a looper. Otherwise, or if sending throws, the record is dropped. Handling
     * happens later on the handler thread, not inside this call.
     */
    public final void postMessage(int what, TraceEvent data) {
        boolean isPost = false;
        try {
            isPost = HandlerThreadManager.getInstance().getDefaultHandler() != null && HandlerThreadManager.getInstance().getDefaultHandler().getLooper() != null && handler != null && handler.getLooper() != null;
        } catch (Throwable t) {
            //ignore
        }
        if (isPost) {
            try {
                Message message = handler.obtainMessage(what);
                message.obj = data;
                handler.sendMessage(message);
            } catch (Throwable t) {
                //ignore
            }
        }
    }

    /**
     * Writes the load time once per start; the second check of loaded, made under its lock, stops
     * a second caller from writing again. Example: a start time of 0 and an onResume end at
     * process start + 1800 ms give mLoadTimeUs 1800000. Requests still open at that moment are
     * closed with this timestamp as their end. With no startResult, loaded stays false, so a later
     * call can still write.
     */
    public final void recordLoadTime(long timestamp) {
        try {
            if (!loaded.get()) {
                synchronized (loaded) {
                    if (!loaded.get()) {
                        if (startResult != null) {
                            startResult.mLoadTimeUs = sinceLaunchUs(timestamp) - startResult.mStartTimeUs;
                            networkStandard = DeviceStateProvider.getInstance().getNetworkStandard();
                            flushPendingRequests(timestamp);
                            loaded.set(true);
                        }
                    }
                }
            }
        } catch (Throwable t) {

        }
    }

    public final void onMethodEvent(TraceEvent data) {
        int state = data.getPhase();
        try {
            if (state == 0) {
                // A recordLaunchTime start record is stored at once as a zero-length record, which
                // createMethodInfo widens, instead of waiting for an end.
                if ("recordLaunchTime".equals(data.getMethodName())) {
                    addThreadInfo(data);
                    addMethodInfo(data, data.getTimestamp());
                    return;
                }
                // Example key: class "a.B", no display name, method "onCreate" and thread 1 give
                // "a.BonCreate1". The start and end records must build the same key to be paired.
                if (data.getMethodType() != 1) {
                    String key = "";
                    if (data.getClassName() != null) {
                        key = key + data.getClassName();
                    }
                    if (data.getDisplayName() != null) {
                        key = key + data.getDisplayName();
                    }
                    if (data.getMethodName() != null) {
                        key = key + data.getMethodName();
                    }
                    key = key + data.getThreadId();
                    // A repeated start on the same key, such as a recursive call, keeps the
                    // earliest start, and the first end closes it.
                    if (!pendingMethods.containsKey(key)) {
                        pendingMethods.put(key, data);
                    }
                } else {
                    // http
                    String key = "";
                    if (((MethodEvent) data).getUrl() != null) {
                        key += ((MethodEvent) data).getUrl();
                    }
                    if (((MethodEvent) data).getRequestId() != null) {
                        key += ((MethodEvent) data).getRequestId();
                    }
                    // As with methods, the earliest start of a url + request id stays until the
                    // entry is removed.
                    if (!pendingRequests.containsKey(key)) {
                        pendingRequests.put(key, (MethodEvent) data);
                    }
                }
            } else if (state == 1) {
                if (data.getMethodType() != 1) {
                    String key = "";
                    if (data.getClassName() != null) {
                        key = key + data.getClassName();
                    }
                    if (data.getDisplayName() != null) {
                        key = key + data.getDisplayName();
                    }
                    if (data.getMethodName() != null) {
                        key = key + data.getMethodName();
                    }
                    key = key + data.getThreadId();
                    TraceEvent beforeMethod = pendingMethods.get(key);
                    // The entry is removed even after the launch has finished, so ended calls do
                    // not stay in the map.
                    if (beforeMethod != null) {
                        pendingMethods.remove(key);
                        if (!launchFinished) {
                            addThreadInfo(beforeMethod);
                            addMethodPair(beforeMethod, data);
                        }
                    }
                } else {
                    // http
                    String key = "";
                    if (((MethodEvent) data).getUrl() != null) {
                        key += ((MethodEvent) data).getUrl();
                    }
                    if (((MethodEvent) data).getRequestId() != null) {
                        key += ((MethodEvent) data).getRequestId();
                    }
                    // The request stays in pendingRequests after this, so AppStartHandler can
                    // still pair it with its response, or flushPendingRequests can close it.
                    TraceEvent cacheBeforeMethod = pendingRequests.get(key);
                    if (cacheBeforeMethod != null) {
                        if (!launchFinished) {
                            addThreadInfo(cacheBeforeMethod);
                            addNetworkMethod((MethodEvent) cacheBeforeMethod, (MethodEvent) data);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            LogManager.getLogger().error("AppStartUpService is error %s.", t.getMessage());
        }
    }

    public final void addMethodInfo(TraceEvent data, long uptime) {
        if (data == null) {
            return;
        }
        MethodInfoBean methodInfo = createMethodInfo(data, null, uptime);
        synchronized (methodInfos) {
            // Capacity 100: the 101st record drops the one at index 0.
            if (methodInfos.size() >= 100) {
                methodInfos.remove(0);
            }
            methodInfos.add(methodInfo);
        }
    }

    public final void addMethodPair(TraceEvent tracePair, TraceEvent data) {
        if (tracePair == null || data == null) {
            return;
        }
        MethodInfoBean methodInfo = createMethodInfo(tracePair, data, 0L);
        synchronized (methodInfos) {
            if (methodInfos.size() >= 100) {
                methodInfos.remove(0);
            }
            methodInfos.add(methodInfo);
        }
    }

    public final void addNetworkMethod(MethodEvent be, MethodEvent ae) {
        if (be == null || ae == null) {
            return;
        }
        MethodInfoBean methodInfo = createMethodInfo(be, ae, 0L);
        synchronized (networkMethods) {
            if (networkMethods.size() >= 100) {
                // At 100 entries, the key that the map's iterator yields first is removed.
                String key = networkMethods.keySet().iterator().next();
                networkMethods.remove(key);
            }
            // Stored under the url + request id of the start record, the key that
            // getNetworkInfoList rebuilds from loadUrl + uuid.
            networkMethods.put(be.getUrl() + be.getRequestId(), methodInfo);
        }
    }

    /**
     * Builds an ActivityEvent from the current thread and posts it as code 1, so AppStartHandler
     * passes it to onMethodEvent rather than handleStartEvent. The name becomes the class name,
     * displayName the method name and type the phase; threadType is 1 off the main looper and 0 on
     * it.
     */
    public final void postRecord(final String name, final String displayName, int type, final long uptimeMillis) {
        TraceEvent data = new ActivityEvent(name, displayName, type);
        data.className = name;
        data.timestamp = uptimeMillis;
        data.methodName = displayName;
        data.phase = type;
        data.threadName = Thread.currentThread().getName();
        data.threadId = Thread.currentThread().getId();
        data.methodType = 0;
        data.threadType = Looper.myLooper() != Looper.getMainLooper() ? 1 : 0;
        postMessage(1, data);
    }

    /**
     * On a match the method moves out of networkMethods into methodInfoList, so it can appear in only one
     * snapshot. Returns true only in that case.
     */
    public final boolean fillNetworkMethod(String key, long ct, long st, List<MethodInfoBean> methodInfoList) {
        MethodInfoBean methodInfo = networkMethods.get(key);
        if (methodInfo != null && methodInfoList != null) {
            // Same overlap tests as getNetworkInfoList, applied to the method pair's own times.
            if (((methodInfo.mStartTimeUs <= ct && methodInfo.mEndTimeUs > ct)
                    || (methodInfo.mStartTimeUs >= ct && methodInfo.mEndTimeUs <= st)
                    || (methodInfo.mStartTimeUs < st && methodInfo.mEndTimeUs >= st))) {
                synchronized (networkMethods) {
                    networkMethods.remove(key);
                    methodInfoList.add(methodInfo);
                }
                return true;
            } else {
                LogManager.getLogger().debug("AppStartUpService getNetworkMethodInfo filter ct %s st %s mib %s.", ct, st, methodInfo);
            }
        }
        return false;
    }

    /**
     * Both bounds are microseconds since process start, the same base as the stored records.
     */
    public final SnapshotBean buildSnapshot(long startTimeUs, long stopTimeUs) {
        SnapshotBean snapshotBean = new SnapshotBean();
        long uptimeMillis = SystemClock.uptimeMillis();
        // 先保存一下没有结束的函数
        if (!pendingMethods.isEmpty()) {
            synchronized (pendingMethods) {
                Iterator<Map.Entry<String, TraceEvent>> entryIterator = pendingMethods.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, TraceEvent> entry = entryIterator.next();
                    TraceEvent data = entry.getValue();
                    // Each unfinished call is stored with now as its end and then removed, so a
                    // later end record for it finds nothing to pair.
                    if (null != data) {
                        addThreadInfo(data);
                        addMethodInfo(data, uptimeMillis);
                    }
                    entryIterator.remove();
                }
            }
        }

        // Open requests are closed the same way, as unanswered requests ending now.
        flushPendingRequests(SystemClock.uptimeMillis());
        snapshotBean.mMethodInfo = getMethodInfoList(startTimeUs, stopTimeUs);
        // Takes the method list built just above: matching network method pairs are appended to
        // it, so the thread list below covers them too.
        snapshotBean.mNetworkInfo = getNetworkInfoList(startTimeUs, stopTimeUs, snapshotBean.mMethodInfo);
        snapshotBean.mThreadInfo = getThreadInfoList(snapshotBean.mMethodInfo);
        snapshotBean.mDeviceStateInfo = DeviceStateProvider.getInstance().getDeviceStateInfo();
        snapshotBean.mNetworkStandard = networkStandard;
        return snapshotBean;
    }

    /**
     * Empties pendingRequests, turning each entry into an unanswered NetworkInfoBean with
     * timestamp as its end; addNetworkInfo drops entries whose method type is not 1.
     */
    public final void flushPendingRequests(long timestamp) {
        if (pendingRequests.isEmpty()) {
            return;
        }
        try {
            synchronized (pendingRequests) {
                Iterator<Map.Entry<String, MethodEvent>> entryIterator = pendingRequests.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, MethodEvent> entry = entryIterator.next();
                    MethodEvent bm = entry.getValue();
                    if (bm != null) {
                        LogManager.getLogger().debug("AppStartUpService addNetworkCache need add beforemi %s. ast %s", bm, TimeConverter.getInstance().getAgentStartTime());
                        addNetworkInfo(bm, null, timestamp);
                    } else {
                        LogManager.getLogger().debug("AppStartUpService addNetworkCache no need add beforemi %s. ast %s", bm, TimeConverter.getInstance().getAgentStartTime());

                    }
                    entryIterator.remove();
                }
            }
        } catch (Throwable t) {

        }
    }

    public final void addThreadInfo(TraceEvent data) {
        if (data == null) {
            return;
        }
        try {

            long id = data.getThreadId();
            // 线程信息只记录一次
            if (threadInfos.containsKey(id)) {
                return;
            }
            ThreadInfoBean bean = new ThreadInfoBean();
            // Thread records carry no time range.
            bean.mStartTimeUs = 0;
            bean.mEndTimeUs = 0;
            bean.mName = data.getThreadName();
            bean.mId = data.getThreadId();
            bean.mType = data.getThreadType();
            synchronized (threadInfos) {
                // At 100 threads, the id that the map's iterator yields first is dropped.
                if (threadInfos.size() >= 100) {
                    long firstKey = threadInfos.keySet().iterator().next();
                    threadInfos.remove(firstKey);
                }
                threadInfos.put(data.getThreadId(), bean);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only records with method type 1 are stored. With a NetworkEventData response the response fields are used;
     * otherwise the entry is marked unanswered.
     */
    public final void addNetworkInfo(TraceEvent be, TraceEvent ae, long endTime) {
        if (be == null || be.getMethodType() != 1) {
            return;
        }
        NetworkInfoBean bean = new NetworkInfoBean();
        String uuid = "";
        // In the response branch the urls come from the response and the end comes from its
        // endTime; the endTime argument is read only in the other branch.
        if (ae != null && ae instanceof NetworkEventData) {
            bean.loadUrl = ((NetworkEventData) ae).loadUrl;
            bean.url = ((NetworkEventData) ae).url;
            bean.startTimeUs = sinceLaunchUs(be.getTimestamp());
            bean.endTimeUs = sinceLaunchUs(((NetworkEventData) ae).endTime);
            bean.isResponse = true;
            uuid = ((MethodEvent) be).getRequestId();
        } else {
            // An unanswered request sets loadUrl to the request url, so loadUrl + uuid equals the
            // url + request id key used by networkMethods. Example: url "u" and request id "9"
            // give "u9" on both sides.
            bean.loadUrl = ((MethodEvent) be).getUrl();
            bean.url = ((MethodEvent) be).getUrl();
            bean.startTimeUs = sinceLaunchUs(be.getTimestamp());
            // An endTime of 0 means the current uptime.
            long uptimeMillis = endTime != 0 ? endTime : SystemClock.uptimeMillis();
            bean.endTimeUs = sinceLaunchUs(uptimeMillis);
            bean.isResponse = false;
            uuid = ((MethodEvent) be).getRequestId();
        }
        bean.uuid = uuid;
        synchronized (networkInfos) {
            if (networkInfos.size() >= 100) {
                networkInfos.remove(0);
            }
            networkInfos.add(bean);
        }
    }

}
