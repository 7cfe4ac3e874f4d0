/*
 * Receives Java crash, native crash, ANR and app-state callbacks and turns them into messages on
 * the agent handler or tasks on the refresher's task queue; static helpers turn config-server
 * response codes into text and log them. startSdk sends message 1 and registers this object with
 * the app-state monitor, crash engine, native crash engine and ANR monitor, and stopSdk removes
 * those registrations and clears the handler queue. A foreground change queues message 4 once. A
 * background change replaces any pending message 3 with message 2 and records an exit time, and
 * each crash or ANR posts task 5 and saves the exit time at once. Collector and Uploader are built
 * lazily from the shared refresher.
 */
package com.welvilio.agent.comm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import app.ui.text.TextHelper;
import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.business.entity.ANRLogBean;
import com.welvilio.agent.android.engine.crash.CrashEngine;
import com.welvilio.agent.android.engine.crash.NativeCrashEngine;
import com.welvilio.agent.anr.AnrMonitor;
import com.welvilio.agent.state.AppState;
import com.welvilio.agent.appstate.AppStateListener;
import com.welvilio.agent.appstate.AppStateMonitor;
import com.welvilio.agent.collect.Collector;
import com.welvilio.agent.config.ConfigReporter;
import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.core.Storage;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.crashcallback.JavaCrashCallBackData;
import com.welvilio.agent.crashcallback.NativeCrashCallBackData;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.log.Logger2;
import com.welvilio.agent.upload.UploadResult;
import com.welvilio.agent.upload.Uploader;
import com.welvilio.agent.util.AndroidUtils;
import com.welvilio.agent.util.IoUtils;

import java.util.Collections;

/**
 * Implements the four listener interfaces so that one instance can be registered with every event
 * source in startSdk and removed from each in stopSdk; the same instance then routes every event
 * through the shared refresher's handler or task queue.
 */
public class SdkComm implements AnrMonitor.Listener, com.welvilio.agent.android.engine.crash.JavaCrashListener, com.welvilio.agent.android.engine.crash.NativeCrashListener, AppStateListener {

    // 计数上传调度间隔，单位：s
    public static final int DEFAULT_UPLOAD_INTERVAL_SECONDS = 60;

    /**
     * Supplies the handler, handler thread, task queue and ANR monitor that every scheduling
     * method uses; it is also passed to each lazily built Collector and Uploader.
     */
    public ActivityRefresher refresher;
    /**
     * Created on first use by getCollector, getCollectorState or getSender; while it is null,
     * getSessionTime returns 0, recordExitTime does nothing and isCollectionEnabled returns true.
     */
    public Collector collector;
    /**
     * Built once inside the synchronized getSender and holds the collector that existed at that
     * moment.
     */
    public Uploader uploader;
    public Logger2 logger;

    /**
     * Leaves every field null, including refresher and logger, which most instance methods read;
     * the other constructor sets both.
     */
    public SdkComm() {
    }

    public SdkComm(ActivityRefresher refresher) {
        this.refresher = refresher;
        this.logger = LogManager.getLogger();
    }

    /**
     * 通过 response Code 解析服务器返回的数据所代表的具体信息
     *
     * @param shouldCapture 是否需要抓取数据
     * @param responseCode 服务器返回的responseCode
     */
    public static void logResponseCode(boolean shouldCapture, int responseCode) {
        // Every case and the default assign message, so it is always set before the log and banner
        // lines below use it.
        String message;
        // Uses the same code-to-text table as getResponseMessage; for example, responseCode 7
        // gives "App does not exist", and 15, which falls in a gap between 14 and 20, reaches the
        // default.
        switch (responseCode) {
            case 0:
                message = "Not http request";
                break;
            case 1:
                message = "The content length of Request is zero";
                break;
            case 2:
                message = "Read the content abnormal";
                break;
            case 3:
                message = "The channel reads data or the thread pool is experiencing an exception";
                break;
            case 4:
                message = "Protocol resolution exception";
                break;
            case 5:
                message = "Server internal exception";
                break;
            case 6:
                message = "Protocol configRequest is missing required parameters";
                break;
            case 7:
                message = "App does not exist";
                break;
            case 8:
                message = "App user does not exist";
                break;
            case 9:
                message = "App belongs to the user level does not exist";
                break;
            case 10:
                message = "App belongs to monthly control user does not exist";
                break;
            case 11:
                message = "App Monthly control User status does not exist";
                break;
            case 12:
                message = "App user status does not exist";
                break;
            case 13:
                message = "Return the response to redis cache";
                break;
            case 14:
                message = "Need to call the interface (config server return) to obtain a real ip address";
                break;
            case 20:
                message = "App Monthly control user is not enabled";
                break;
            case 21:
                message = "App Monthly control user has expired";
                break;
            case 22:
                message = "App Monthly control user has frozen";
                break;
            case 23:
                message = "App user is not enabled";
                break;
            case 24:
                message = "App user has expired";
                break;
            case 25:
                message = "App user has been frozen";
                break;
            case 26:
                message = "The client in the app client blacklist is filtered";
                break;
            case 27:
                message = "The sdk version is less than or equal to the configuration sdk version is filtered";
                break;
            case 30:
                message = "redis filter——> Does not meet the filter conditions directly return";
                break;
            case 31:
                message = "redis filter——> Did not participate in monthly live statistics and the current monthly control of the user monthly activity is unlimited and the current number of months is greater than the user live";
                break;
            case 32:
                message = "redis filter——> Not live in the live statistics of the current monthly live control users live more than the monthly living";
                break;
            case 33:
                message = "redis filter——> Not live in the live statistics of the current monthly survival of the user is greater than the configuration live";
                break;
            case 34:
                message = "redis filter——> The day has been sampled and does not allow repeated sampling and is not retry";
                break;
            case 35:
                message = "redis filter——> Do not participate in sampling on that day and the number of samples is not all and the current day activity> = user configuration day";
                break;
            case 40:
                message = "redis filter——> The day has been sampled and allowed to repeat sampling";
                break;
            case 41:
                message = "redis filter——> The day has been sampled and does not allow repeated sampling and is retry";
                break;
            case 42:
                message = "redis filter——> The day is not involved in sampling and the number of samples is all";
                break;
            case 43:
                message = "redis filter——> Monthly activity is unlimited and allows repeated sampling.";
                break;
            case 50:
                message = "redis filter——> Did not participate in monthly live statistics and the current monthly control of the user monthly activity is unlimited and the current number of months is greater than the user live";
                break;
            case 51:
                message = "redis filter——> Not live in the live statistics of the current monthly live control users live more than the monthly living";
                break;
            case 52:
                message = "redis filter——> Not live in the live statistics of the current monthly survival of the user is greater than the configuration live";
                break;
            case 53:
                message = "redis filter——> Has been involved in sampling and does not allow repeated sampling and is not retry";
                break;
            case 54:
                message = "redis filter——> No sample is sampled and the number of samples is not all and the current number of samples is sampled> = Number of samples configured";
                break;
            case 55:
                message = "redis filter——> No sample is sampled and the number of samples is not all and the current number of samples is sampled> = Number of samples configured";
                break;
            case 60:
                message = "redis filter——> Has been involved in sampling and allowed to repeat sampling";
                break;
            case 61:
                message = "redis filter——>Has been involved in sampling and does not allow repeated sampling and is retry";
                break;
            case 62:
                message = "redis filter——> The custom split scheme is selected without sampling and the number of samples is not all and the current sampled number <number of samples configured";
                break;
            case 63:
                message = "redis filter——> No sample is sampled and the number of samples is not all and the current sampled number less than number of samples configured";
                break;
            case 64:
                message = "redis filter——> No sample is sampled and the number of samples is all";
                break;
            default:
                message = "no such resposeCode";
                break;
        }
        // Logs the code, the shouldCapture flag, the message and the current process id, then
        // prints a multi-line banner with the app key, config URL, agent and class-rewriter
        // versions, and again the code and message.
        TimeConverter.log.info(TextHelper.appendTwoStrings(new StringBuilder().append("response code==").append(responseCode).append("(").append(shouldCapture)
                .append(": "), message, ") (%s)"), Process.myPid());
        // When shouldCapture is false, the banner reports that the server asked for no capture. When shouldCapture is
        // true, it also mentions crash-only mode if the previous run ended in an SDK crash.
        IoUtils.print(TextHelper.newBuilderDual(!shouldCapture ? "服务器返回不抓数据\n" :
                TimeConverter.getInstance().isLastCrashBySdk() ? "Config连接成功\n\n上次app发生acme崩溃，本次只启动崩溃收集功能" : "Config连接成功\n", "appkey为:")
                .append(TimeConverter.getInstance().getAppKey()).append("\nconfig地址为:").append(TimeConverter.getInstance().getConfigUrl())
                .append("\nsdk版本号为:").append(Agent.getAgentVersion()).append("/").append(Agent.getClassRewriterVersion())
                .append("\n(config返回状态码为：").append(responseCode).append(" ").append(message).append(")").toString());
    }

    /**
     * Does the same logging and banner printing as logResponseCode, but prints the caller's
     * message text as given instead of looking it up from the code.
     */
    public static void logResponseDetail(boolean shouldCapture, int responseCode, String message) {
        TimeConverter.log.info(TextHelper.appendTwoStrings(new StringBuilder().append("response code==").append(responseCode).append("(").append(shouldCapture)
                .append(": "), message, ") (%s)"), Process.myPid());
        // The banner's opening line is chosen as in logResponseCode: no-capture when shouldCapture
        // is false, otherwise success, extended with the crash-only note when the last run's crash
        // is flagged by TimeConverter.
        IoUtils.print(TextHelper.newBuilderDual(!shouldCapture ? "服务器返回不抓数据\n" : TimeConverter.getInstance().isLastCrashBySdk() ?
                "Config连接成功\n\n上次app发生acme崩溃，本次只启动崩溃收集功能" : "Config连接成功\n", "appkey为:").append(TimeConverter.getInstance().getAppKey()).append("\nconfig地址为:")
                .append(TimeConverter.getInstance().getConfigUrl()).append("\nsdk版本号为:").append(Agent.getAgentVersion()).append("/")
                .append(Agent.getClassRewriterVersion()).append("\n(config返回状态码为：").append(responseCode).append(" ")
                .append(message).append(")").toString());
    }

    /**
     * 解析服务器返回的具体信息
     */
    public static String getResponseMessage(int responseCode) {
        // Pure lookup with no logging; it covers codes 0–14, 20–27, 30–35, 40–43, 50–55 and 60–64,
        // and every other value drops out of the switch.
        switch (responseCode) {
            case 0:
                return "Not http request";
            case 1:
                return "The content length of Request is zero";
            case 2:
                return "Read the content abnormal";
            case 3:
                return "The channel reads data or the thread pool is experiencing an exception";
            case 4:
                return "Protocol resolution exception";
            case 5:
                return "Server internal exception";
            case 6:
                return "Protocol configRequest is missing required parameters";
            case 7:
                return "App does not exist";
            case 8:
                return "App user does not exist";
            case 9:
                return "App belongs to the user level does not exist";
            case 10:
                return "App belongs to monthly control user does not exist";
            case 11:
                return "App Monthly control User status does not exist";
            case 12:
                return "App user status does not exist";
            case 13:
                return "Return the response to redis cache";
            case 14:
                return "Need to call the interface (config server return) to obtain a real ip address";
            case 20:
                return "App Monthly control user is not enabled";
            case 21:
                return "App Monthly control user has expired";
            case 22:
                return "App Monthly control user has frozen";
            case 23:
                return "App user is not enabled";
            case 24:
                return "App user has expired";
            case 25:
                return "App user has been frozen";
            case 26:
                return "The client in the app client blacklist is filtered";
            case 27:
                return "The sdk version is less than or equal to the configuration sdk version is filtered";
            case 30:
                return "redis filter——> Does not meet the filter conditions directly return";
            case 31:
                return "redis filter——> Did not participate in monthly live statistics and the current monthly control of the user monthly activity is unlimited and the current number of months is greater than the user live";
            case 32:
                return "redis filter——> Not live in the live statistics of the current monthly live control users live more than the monthly living";
            case 33:
                return "redis filter——> Not live in the live statistics of the current monthly survival of the user is greater than the configuration live";
            case 34:
                return "redis filter——> The day has been sampled and does not allow repeated sampling and is not retry";
            case 35:
                return "redis filter——> Do not participate in sampling on that day and the number of samples is not all and the current day activity> = user configuration day";
            case 40:
                return "redis filter——> The day has been sampled and allowed to repeat sampling";
            case 41:
                return "redis filter——> The day has been sampled and does not allow repeated sampling and is retry";
            case 42:
                return "redis filter——> The day is not involved in sampling and the number of samples is all";
            case 43:
                return "redis filter——> Monthly activity is unlimited and allows repeated sampling.";
            case 50:
                return "redis filter——> Did not participate in monthly live statistics and the current monthly control of the user monthly activity is unlimited and the current number of months is greater than the user live";
            case 51:
                return "redis filter——> Not live in the live statistics of the current monthly live control users live more than the monthly living";
            case 52:
                return "redis filter——> Not live in the live statistics of the current monthly survival of the user is greater than the configuration live";
            case 53:
                return "redis filter——> Has been involved in sampling and does not allow repeated sampling and is not retry";
            case 54:
                return "redis filter——> No sample is sampled and the number of samples is not all and the current number of samples is sampled> = Number of samples configured";
            case 55:
                return "redis filter——> No sample is sampled and the number of samples is not all and the current number of samples is sampled> = Number of samples configured";
            case 60:
                return "redis filter——> Has been involved in sampling and allowed to repeat sampling";
            case 61:
                return "redis filter——>Has been involved in sampling and does not allow repeated sampling and is retry";
            case 62:
                return "redis filter——> The custom split scheme is selected without sampling and the number of samples is not all and the current sampled number <number of samples configured";
            case 63:
                return "redis filter——> No sample is sampled and the number of samples is not all and the current sampled number less than number of samples configured";
            case 64:
                return "redis filter——> No sample is sampled and the number of samples is all";
        }
        // Reached for any unlisted code, such as -1, 15 or 65.
        return "no such resposeCode";
    }

    /**
     * Returns 0 when no collector exists yet, the same value recordExitTime treats as "no session"
     * and skips.
     */
    private long getSessionTime() {
        if (collector != null) {
            return collector.getSessionTime();
        }
        return 0;
    }

    /**
     * Builds the collector from the refresher on first call and returns the cached instance
     * afterwards.
     */
    private Collector getCollector() {
        if (collector == null) {
            collector = new Collector(refresher);
        }
        return collector;
    }

    private void scheduleFlushOnForeground() {
        // The hasMessages check keeps at most one message 4 waiting in the queue, so repeated
        // calls before it is handled add nothing more.
        if (refresher != null && refresher.getHandler() != null && !refresher.getHandler().hasMessages(4)) {
            refresher.getHandler().sendEmptyMessage(4);
        }
    }

    private void scheduleFlushOnResume() {
        // Same guard and message as scheduleFlushOnForeground, so either one queues message 4 only
        // if none is pending.
        if (refresher != null && refresher.getHandler() != null && !refresher.getHandler().hasMessages(4)) {
            refresher.getHandler().sendEmptyMessage(4);
        }
    }

    /**
     * Reads refresher without a null check, so refresher must be set. The upload message goes out
     * only when the handler exists and its thread is alive; otherwise only a warning is logged.
     */
    private void sendUploadMessage() {
        Handler handler = refresher.getHandler();
        HandlerThread thread = refresher.getHandlerThread();
        if (handler != null && thread != null && thread.isAlive()) {
            // Drops any pending message 3 before queueing message 2, so the two are not left
            // waiting together.
            handler.removeMessages(3);
            // sendEmptyMessage returns false when the message cannot be queued; that failure is
            // logged only when logging is enabled.
            if (!handler.sendEmptyMessage(2) && TimeConverter.getInstance().logEnabled.get()) {
                logger.error("send upload failed , agentHandlerThread isDead:" + !thread.isAlive());
            }
            // Called even when sendEmptyMessage fails. It passes false, unlike the crash path,
            // which passes true.
            recordExitTime(false);
        } else if (TimeConverter.getInstance().logEnabled.get()) {
            StringBuilder stringBuilder = new StringBuilder("send upload message fail:agent handler:")
                    .append(handler).append(", agent handler thread is dead:");
            // Logs null when the thread is missing and true when the thread exists but has died.
            Object valueOf = thread == null ? null : Boolean.valueOf(!thread.isAlive());
            String message = stringBuilder.append(valueOf).toString();
            logger.warn(message);
            TimeConverter.log.warn(message);
        }
    }

    /**
     * Used by all three crash and ANR callbacks: posts task 5 to the refresher's task queue, then
     * saves the exit time with now set to true.
     */
    private void sendExitUpload() {
        refresher.getTaskQueue().post(5);
        recordExitTime(true);
    }

    /**
     * Creates the collector if needed, so it never returns a state for a null collector.
     */
    public final int getCollectorState() {
        if (collector == null) {
            collector = new Collector(refresher);
        }
        return collector.getState();
    }

    /**
     * Any exception from getSender or getResult, or a null result, gives -1; otherwise the
     * result's code is returned.
     */
    public final int queryStatus(int what) {
        UploadResult result;
        try {
            result = getSender().getResult(what);
        } catch (Throwable th) {
            result = null;
        }
        return result != null ? result.getCode() : -1;
    }

    @Override
    public final void onSessionEvent(JavaCrashCallBackData javaCrashCallBackData) {
        // Wraps the single crash log built from the callback data in a one-element list and sends
        // it through a new ConfigReporter before the exit upload is posted.
        new ConfigReporter(AndroidUtils.getContext(), logger, null)
                .sendCrashConfig(Collections.singletonList(CrashEngine.buildCrashLog(javaCrashCallBackData)));
        sendExitUpload();
    }

    /**
     * A native crash skips the ConfigReporter step that Java crashes take and only posts the exit
     * upload.
     */
    @Override
    public final void onSessionEndEvent(NativeCrashCallBackData nativeCrashCallBackData) {
        sendExitUpload();
    }

    /**
     * An ANR log is handled like a native crash: the bean is not read, and only the exit upload is
     * posted.
     */
    @Override
    public final void onAnrLog(ANRLogBean aNRLogBean) {
        sendExitUpload();
    }

    /**
     * 应用状态发生变化时触发
     */
    @Override
    public final void onAppStateChanged(AppState appState) {
        // A null state is ignored; only FOREGROUND and BACKGROUND cause work, so other AppState
        // values do nothing.
        if (appState != null) {
            if (appState == AppState.FOREGROUND) {
                // The foreground flag is updated before message 4 is queued, so the flag is
                // already set when the handler processes that message.
                TimeConverter.getInstance().setForeground(true);
                if (refresher != null && refresher.getHandler() != null) {
                    // Same single-pending check as scheduleFlushOnForeground, keeping at most one
                    // message 4 queued.
                    if (!refresher.getHandler().hasMessages(4)) {
                        refresher.getHandler().sendEmptyMessage(4);
                    }
                }
            } else if (appState == AppState.BACKGROUND) {
                // This branch repeats sendUploadMessage step for step; keep both in sync when
                // changing upload scheduling.
                TimeConverter.getInstance().setForeground(false);
                Handler handler = refresher.getHandler();
                HandlerThread thread = refresher.getHandlerThread();
                if (handler != null && thread != null && thread.isAlive()) {
                    // Any pending message 3 is removed before message 2 is queued, as in
                    // sendUploadMessage.
                    handler.removeMessages(3);
                    if (!handler.sendEmptyMessage(2) && TimeConverter.getInstance().logEnabled.get()) {
                        logger.error("send upload failed , agentHandlerThread isDead:" + !thread.isAlive());
                    }
                    // Passes false, while sendExitUpload passes true for crashes.
                    recordExitTime(false);
                } else if (TimeConverter.getInstance().logEnabled.get()) {
                    StringBuilder stringBuilder = new StringBuilder("send upload message fail:agent handler:").append(handler)
                            .append(", agent handler thread is dead:");
                    Object valueOf = thread == null ? null : Boolean.valueOf(!thread.isAlive());
                    String valueOf2 = stringBuilder.append(valueOf).toString();
                    logger.warn(valueOf2);
                    TimeConverter.log.warn(valueOf2);
                }
            }
        }
    }

    /**
     * Stores time offset plus session time under the key "exitTime"; for example, offset 1000 and
     * session time 5000 save 6000, and the now flag is handed to Storage.save unchanged.
     */
    public final void recordExitTime(boolean now) {
        if (collector != null) {
            try {
                // A session time of 0 means nothing is saved, which also covers a collector that
                // has no session yet.
                if (collector.getSessionTime() != 0) {
                    // Any throwable from the collector or Storage is swallowed, so callers in the
                    // crash path never fail here.
                    Storage.save("exitTime", TimeConverter.getTimeOffset() + collector.getSessionTime(), now);
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one Uploader. It also creates the
     * collector under the lock when none exists, so the uploader always receives a non-null
     * collector.
     */
    public final synchronized Uploader getSender() {
        if (uploader == null) {
            if (collector == null) {
                collector = new Collector(refresher);
            }
            uploader = new Uploader(refresher, collector);
        }
        return uploader;
    }

    /**
     * Always returns true, even when nothing is registered because refresher or its handler is
     * missing.
     */
    public final boolean startSdk() {
        if (TimeConverter.getInstance().logEnabled.get()) {
            logger.info("SDKComm started...");
        }
        if (refresher != null && refresher.getHandler() != null) {
            // Message 1 is sent before the listeners are registered, so it is queued ahead of any
            // message those callbacks may send.
            refresher.getHandler().sendEmptyMessage(1);
            AppStateMonitor.getInstance().register(this);
            CrashEngine.getInstance().addListener(this);
            NativeCrashEngine.getInstance().registerService(this);
            // Dereferences the ANR monitor without the null check that stopSdk performs.
            refresher.getAnrMonitor().addListener(this);
        }
        return true;
    }

    /**
     * 停止SDK
     */
    public final boolean stopSdk() {
        // Unregisters from the app-state monitor first, so later foreground or background changes
        // do not reach this object.
        AppStateMonitor.getInstance().unregister(this);
        if (!(refresher == null || refresher.getHandler() == null)) {
            // A null token makes the Android Handler remove every pending message and callback,
            // including messages 1 to 4 queued by this class.
            refresher.getHandler().removeCallbacksAndMessages(null);
        }
        CrashEngine.getInstance().removeListener(this);
        NativeCrashEngine.getInstance().unRegisterService(this);
        // Reads refresher without a null check, so it must be set; the ANR monitor itself may be
        // null here.
        if (refresher.getAnrMonitor() != null) {
            refresher.getAnrMonitor().removeListener(this);
        }
        if (TimeConverter.getInstance().logEnabled.get()) {
            logger.info("SDKComm stopped...");
        }
        return true;
    }

    /**
     * Returns true when no collector exists yet, false when the collector has no config, and
     * otherwise the config's own enabled flag.
     */
    public final boolean isCollectionEnabled() {
        return collector == null || (collector.getConfig() != null ? collector.getConfig().isEnabled() : false);
    }

    /**
     * Reads collector and its config directly, so both must be non-null before calling.
     */
    public final long getUploadIntervalMillis() {
        int[] intervals = collector.getConfig().getUploadIntervals();
        // 未配置或配置无效时使用默认间隔
        if (intervals == null || intervals.length <= 0 || intervals[0] <= 0 || intervals[0] == DEFAULT_UPLOAD_INTERVAL_SECONDS) {
            return 60000;
        }
        // Converts seconds to milliseconds; for example, a first interval of 30 gives 30000, while
        // 0, a negative value, 60, or a missing or empty array gives 60000.
        return (long) (intervals[0] * 1000);
    }
}
