package com.welvilio.agent.core;

import android.os.SystemClock;

import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The agent's clock and run settings. Events are stamped with SystemClock.uptimeMillis(); the
 * beans carry wall-clock microseconds, which toMicros gives from an uptime by the offset taken
 * when this class loads. The settings (token, configuration URL, switches) are set by Welvilio
 * and by the configuration answer.
 */
public final class TimeConverter {

    public static final Logger2 log = LogManager.getLogger();

    /** Wall clock less uptime, in milliseconds. */
    private static final long OFFSET_MS = System.currentTimeMillis() - SystemClock.uptimeMillis();

    private static final TimeConverter INSTANCE = new TimeConverter();

    public final AtomicBoolean debugEnabled = new AtomicBoolean(false);
    public final AtomicBoolean logEnabled = new AtomicBoolean(false);

    private volatile String appToken = "";
    private volatile String configUrl = "";
    private volatile boolean gzipEnabled;
    private volatile boolean reportEnabled = true;
    private volatile boolean lastCrashBySdk;
    private volatile boolean foreground;
    private volatile long agentStartTime;
    private volatile long agentStartElapsedTime;
    private volatile long appStartTime;

    public static TimeConverter getInstance() {
        return INSTANCE;
    }

    public static long getTimeOffset() {
        return OFFSET_MS;
    }

    /** An uptime in milliseconds as wall-clock microseconds. */
    public static long toMicros(long uptimeMillis) {
        return (uptimeMillis + OFFSET_MS) * 1000L;
    }

    public static long currentTimeUs() {
        return System.currentTimeMillis() * 1000L;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken == null ? "" : appToken;
    }

    /** The application token doubles as the app key in the logs. */
    public String getAppKey() {
        return appToken;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl == null ? "" : configUrl;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public boolean isLastCrashBySdk() {
        return lastCrashBySdk;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    /** Wall-clock milliseconds of the agent's start, 0 before it. */
    public long getAgentStartTime() {
        return agentStartTime;
    }

    public void setAgentStartTime(long agentStartTime) {
        this.agentStartTime = agentStartTime;
        if (appStartTime == 0) {
            appStartTime = agentStartTime;
        }
    }

    public void setAgentStartElapsedTime(long agentStartElapsedTime) {
        this.agentStartElapsedTime = agentStartElapsedTime;
    }

    public boolean hasLaunchTime() {
        return agentStartTime > 0;
    }

    public long getAppStartTime() {
        return appStartTime;
    }
}
