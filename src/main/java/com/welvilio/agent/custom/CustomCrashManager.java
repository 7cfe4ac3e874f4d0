/*
 * Keeps a capped, in-memory queue of crashes reported by the caller. addCrashLog builds one record
 * from the given name, reason and stack, and adds device state, optional logcat text, the last app
 * version and the user track. drainCrashLogs hands the whole queue to the caller and empties it.
 * Two flags gate the work: crashEnabled controls recording at all and logcatEnabled controls
 * attaching logcat; both start false, so nothing is recorded until setCrashEnabled(true) is
 * called.
 */
package com.welvilio.agent.custom;

import com.welvilio.agent.android.business.entity.DefinedCrashLogBean;
import com.welvilio.agent.device.DeviceStateProvider;
import com.welvilio.agent.ao.UserTrackManager;
import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.log.Logger2;
import com.welvilio.agent.util.IoUtils;
import app.ui.text.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自定义数据模块 - 自定义崩溃
 */
public final class CustomCrashManager {
	/**
	 * Queue cap; when the queue is full, the oldest record at index 0 is dropped before each add,
	 * so the 21st crash evicts the first.
	 */
	public final static int MAX_CRASH_LOGS = 20;
	public final List<DefinedCrashLogBean> crashLogs = TextHelper.newSynchronizedList();
	public AtomicBoolean logcatEnabled = new AtomicBoolean(false);
	public AtomicBoolean crashEnabled = new AtomicBoolean(false);

	private boolean isLogcatEnabled() {
		return logcatEnabled.get();
	}

	private boolean isCrashEnabled() {
		return crashEnabled.get();
	}

	public final List<DefinedCrashLogBean> drainCrashLogs() {
		List<DefinedCrashLogBean> dup;
		synchronized (crashLogs) {
			// Copy and clear under one lock, so an add from addCrashLog cannot slip in between the
			// copy and the clear.
			dup = new ArrayList<DefinedCrashLogBean>(crashLogs);
			crashLogs.clear();
		}
		return dup;
	}

	public final void addCrashLog(String name, String reason, String stack) {
		if (!crashEnabled.get()) {
			return;
		}
		String cause = TextHelper.concatViaBuilder("Cause by: ", reason);
		String dump = TextHelper.concatThreeDirect(cause, "\r\n", stack);
		DefinedCrashLogBean crash = new DefinedCrashLogBean();
		// Wall-clock milliseconds times 1000 gives microseconds, e.g. 1,500 ms becomes 1,500,000.
		crash.mCrashTime = System.currentTimeMillis() * 1000;
		crash.mCrashStartTimeUs = TimeConverter.currentTimeUs();
		crash.mCausedBy = cause;
		crash.mCrashId = UUID.randomUUID().toString();
		crash.mErrorDump = dump;
		crash.mErrorName = name;
		crash.mDeviceStateInfo =  DeviceStateProvider.getInstance().getDeviceStateInfo();
		crash.mLogcatInfo = logcatEnabled.get() ? IoUtils.readLogcat(1000) : "";
		crash.mLastAppVersion = ActivityRefresher.getLastAppVersion();
		ActivityRefresher.refresh();
		crash.mUserTrack = UserTrackManager.getUserTrack();
		synchronized (crashLogs) {
			if (crashLogs.size() >= MAX_CRASH_LOGS) {
				crashLogs.remove(0);
			}
			crashLogs.add(crash);
		}
	}

	public final void setCrashEnabled(boolean enabled) {
		Logger2 lg = LogManager.getLogger();
		if(enabled){
			lg.info("UserCustom - CustomCrash is start.", new Object[0]);
		}else{
			lg.info("UserCustom - CustomCrash is stop.", new Object[0]);
		}
		crashEnabled.getAndSet(enabled);
	}
	
	public final void setLogcatEnabled(boolean enabled) {
		logcatEnabled.getAndSet(enabled);
	}

	public final void clearCrashLogs() {
		if (null != crashLogs && crashLogs.size() > 0) {
			crashLogs.clear();
		}
	}
}
