package com.welvilio.agent.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.welvilio.agent.anr.AnrMonitor;
import com.welvilio.agent.ao.UserTrackManager;
import com.welvilio.agent.comm.SdkComm;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.service.HandlerThreadManager;
import com.welvilio.agent.util.AndroidUtils;
import com.welvilio.agent.util.TaskExecutor;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The agent's worker: it owns the agent's handler thread, the ANR watchdog, the user-track feed
 * and the SdkComm, and runs the server work that SdkComm asks for by message:
 * 1 ask the configuration, 2 upload now (the app went to the background), 3 upload on the
 * period, 4 upload when the app comes to the front, 5 upload before the process ends (through
 * the task queue, off the handler thread).
 */
public final class ActivityRefresher {

    public static final int MSG_CONFIG = 1;
    public static final int MSG_UPLOAD = 2;
    public static final int MSG_UPLOAD_PERIODIC = 3;
    public static final int MSG_UPLOAD_FOREGROUND = 4;
    public static final int MSG_UPLOAD_EXIT = 5;
    public static final long CONFIG_RETRY_MS = 60000L;
    public static final long EXIT_UPLOAD_WAIT_MS = 3000L;
    public static final String LAST_APP_VERSION = "lastAppVersion";

    private static final ActivityRefresher INSTANCE = new ActivityRefresher();

    private static volatile String lastAppVersion;

    private final AnrMonitor anrMonitor = new AnrMonitor();
    private final UserTrackManager userTrackManager = new UserTrackManager();
    private final TaskQueue taskQueue = new TaskQueue();
    private volatile HandlerThread handlerThread;
    private volatile Handler handler;
    private volatile SdkComm sdkComm;

    /** Runs an upload off the handler thread and waits for it a short while. */
    public final class TaskQueue {

        public void post(int what) {
            SdkComm comm = sdkComm;
            if (comm == null) {
                return;
            }
            Future<?> done = TaskExecutor.SingleExecutorHolder.executor.submit(() -> comm.getSender().upload(what));
            try {
                done.get(EXIT_UPLOAD_WAIT_MS, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                LogManager.getLogger().logError("exit upload did not finish", e);
            }
        }
    }

    final class AgentHandler extends Handler {

        AgentHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            SdkComm comm = sdkComm;
            if (comm == null) {
                return;
            }
            try {
                if (msg.what == MSG_CONFIG) {
                    comm.getSender().requestConfig();
                    boolean configured = comm.getCollectorState() != 0;
                    if (configured) {
                        SdkComm.logResponseCode(comm.isCollectionEnabled(), comm.collector.getConfig().getResponseCode());
                        schedulePeriodic(comm);
                    } else {
                        sendEmptyMessageDelayed(MSG_CONFIG, CONFIG_RETRY_MS);
                    }
                } else if (msg.what == MSG_UPLOAD || msg.what == MSG_UPLOAD_FOREGROUND) {
                    comm.getSender().upload(msg.what);
                    schedulePeriodic(comm);
                } else if (msg.what == MSG_UPLOAD_PERIODIC) {
                    comm.getSender().upload(msg.what);
                    schedulePeriodic(comm);
                }
            } catch (Throwable e) {
                LogManager.getLogger().logError("agent message " + msg.what + " failed", e);
            }
        }

        private void schedulePeriodic(SdkComm comm) {
            removeMessages(MSG_UPLOAD_PERIODIC);
            if (comm.getCollectorState() != 0 && comm.isCollectionEnabled()) {
                sendEmptyMessageDelayed(MSG_UPLOAD_PERIODIC, comm.getUploadIntervalMillis());
            }
        }
    }

    public static ActivityRefresher getInstance() {
        return INSTANCE;
    }

    /** The app's version at the previous refresh (or in the previous run), "" when none. */
    public static String getLastAppVersion() {
        if (lastAppVersion == null) {
            SharedPreferences prefs = Storage.prefs();
            lastAppVersion = prefs == null ? "" : prefs.getString(LAST_APP_VERSION, "");
        }
        return lastAppVersion;
    }

    /** Takes the app's version as it is now as the last version, and keeps it for the next run. */
    public static void refresh() {
        Context context = AndroidUtils.getContext();
        if (context == null) {
            return;
        }
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            lastAppVersion = version == null ? "" : version;
            context.getSharedPreferences(Storage.PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(LAST_APP_VERSION, lastAppVersion).apply();
        } catch (Throwable e) {
            LogManager.getLogger().logError("app version unreadable", e);
        }
    }

    /** Starts the thread, the ANR watchdog, the user-track feed and the SdkComm, once. */
    public synchronized void start() {
        if (handler != null) {
            return;
        }
        getLastAppVersion();
        handlerThread = HandlerThreadManager.getInstance().getDefaultThread();
        handler = new AgentHandler(handlerThread.getLooper());
        anrMonitor.start();
        userTrackManager.start();
        sdkComm = new SdkComm(this);
        sdkComm.startSdk();
    }

    public Handler getHandler() {
        return handler;
    }

    public HandlerThread getHandlerThread() {
        return handlerThread;
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public AnrMonitor getAnrMonitor() {
        return anrMonitor;
    }

    public UserTrackManager getUserTrackManager() {
        return userTrackManager;
    }
}
