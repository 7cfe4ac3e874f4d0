package com.welvilio.agent.collect;

import android.os.SystemClock;

import com.welvilio.agent.android.business.entity.transfer.ConfigRequestBean;
import com.welvilio.agent.android.business.entity.transfer.ConfigResponseBean;
import com.welvilio.agent.android.business.entity.transfer.SDKRequestBean;
import com.welvilio.agent.android.business.entity.transfer.UploadDataBean;
import com.welvilio.agent.config.ConfigReporter;
import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.custom.CustomModule;
import com.welvilio.agent.device.DeviceStateProvider;
import com.welvilio.agent.interact.InteractiveMonitor;
import com.welvilio.agent.settings.KeyValueStore;
import com.welvilio.agent.startup.AppStartUpService;
import com.welvilio.agent.usertrack.UserTrackRecorder;
import com.welvilio.agent.view.ViewService;

import java.util.ArrayList;

/**
 * Holds the configuration that the server answered and gathers, for each upload, what the
 * services have made since the last one into an UploadDataBean.
 */
public final class Collector {

    public static final int STATE_NO_CONFIG = 0;
    public static final int STATE_COLLECTING = 1;
    public static final int STATE_DISABLED = 2;

    /** The configuration as the uploads read it. */
    public static final class Config {

        private final ConfigResponseBean response;

        Config(ConfigResponseBean response) {
            this.response = response;
        }

        /** Whether the server wants data from this app. */
        public boolean isEnabled() {
            return response.mNeedTrace;
        }

        /** The server's response code (SdkComm.logResponseCode tells what it means). */
        public int getResponseCode() {
            return response.mResponseCode;
        }

        /** Upload periods in seconds; the first one is used. */
        public int[] getUploadIntervals() {
            return response.mDataBackCycleSec;
        }
    }

    private volatile ConfigResponseBean response;
    private volatile Config config;
    private volatile long sessionTime;

    /** The collector reads the services directly; the refresher runs its uploads. */
    public Collector(ActivityRefresher refresher) {
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Takes the server's answer and hands its settings to the services: the interaction
     * threshold, the start thresholds, how many track steps each batch carries, the logcat tail
     * of crash logs, and the module switches when the answer has them.
     */
    public void setConfig(ConfigResponseBean response) {
        if (response == null) {
            return;
        }
        this.response = response;
        this.config = new Config(response);
        this.sessionTime = SystemClock.uptimeMillis();
        if (response.mInteractThresholdTimeMs > 0) {
            InteractiveMonitor.setInteractiveLimit(response.mInteractThresholdTimeMs);
        }
        if (response.mAppLaunchThreshold > 0) {
            AppStartUpService.getInstance().setColdStartThreshold(response.mAppLaunchThreshold);
        }
        if (response.mWarmBootThreshold > 0) {
            AppStartUpService.getInstance().setWarmStartThreshold(response.mWarmBootThreshold);
        }
        UserTrackRecorder.getInstance().setMaxFragments(response.mActivityTrackSize);
        CustomModule.setLogcatEnabled(response.mSystemLogcat);
        if (response.module != null) {
            ViewService.getInstance().setTrackingEnabled(response.module.mIsOpenViewPerformance);
            CustomModule.setSessionEnabled(response.module.mIsOpenUserDefinedEvent);
            CustomModule.setViewEnabled(response.module.mIsOpenUserDefinedPage);
            CustomModule.setCrashEnabled(response.module.mIsOpenUserDefinedCrash);
        }
    }

    /** STATE_NO_CONFIG until the server answered, then STATE_COLLECTING or STATE_DISABLED. */
    public int getState() {
        Config current = config;
        return current == null ? STATE_NO_CONFIG : current.isEnabled() ? STATE_COLLECTING : STATE_DISABLED;
    }

    /** Uptime (ms) of the session's last activity: the configuration or the last batch; 0 before. */
    public long getSessionTime() {
        return sessionTime;
    }

    /** Where the batches go: the data address of the configuration, else the configuration URL. */
    public String getDataUrl() {
        ConfigResponseBean current = response;
        if (current != null && current.mDataServerAddress != null && !current.mDataServerAddress.isEmpty()) {
            return current.mDataServerAddress;
        }
        return TimeConverter.getInstance().getConfigUrl();
    }

    public SDKRequestBean buildConfigRequest() {
        ConfigRequestBean request = new ConfigRequestBean();
        request.mDeviceStateInfo = DeviceStateProvider.getInstance().getDeviceStateInfo();
        request.mNetStateInfo = DeviceStateProvider.getInstance().getNetState();
        request.mIsRetry = false;
        request.mLastExitTime = KeyValueStore.getLong("exitTime");
        request.mCrashLog = new ArrayList<>();
        SDKRequestBean sdkRequest = new SDKRequestBean();
        sdkRequest.mSdkProtoHeader = ConfigReporter.createProtoHeader();
        sdkRequest.mConfigRequest = request;
        return sdkRequest;
    }

    /** What the services have made since the last batch; each source hands its records over. */
    public UploadDataBean collect() {
        ConfigResponseBean current = response;
        UploadDataBean batch = new UploadDataBean();
        if (current != null) {
            batch.mStatmainId = current.mStatmainId;
            batch.mConfigMonitorTime = current.mMonitorTime;
        }
        batch.mAgentStartTime = TimeConverter.getInstance().getAgentStartTime();
        batch.mActivityResult = ViewService.getInstance().getActivityResults();
        batch.mNetResult = new ArrayList<>();
        batch.mCustomEventResult = CustomModule.getSessions();
        batch.mCustomActivityResult = CustomModule.drainActivities();
        batch.mInteractResult = InteractiveMonitor.getInteractResults();
        batch.mLag = new ArrayList<>();
        batch.mWebViewInfos = new ArrayList<>();
        batch.mWebViewErrors = new ArrayList<>();
        batch.mCustomCrashLogs = CustomModule.drainCrashLogs();
        batch.mDefinedInfoBeans = CustomModule.getAllInfos();
        batch.mActivityTracks = UserTrackRecorder.getInstance().collectTracks();
        batch.mNetStateInfo = DeviceStateProvider.getInstance().getNetState();
        batch.mAppStartResult = AppStartUpService.getInstance().buildStartUpBean(false);
        sessionTime = SystemClock.uptimeMillis();
        return batch;
    }
}
