/*
 * Exposes one static entry point over four shared managers (sessions, crashes, defined info and
 * custom pages), so every static call forwards to a manager shared by all module instances.
 * Instances only control the lifecycle. start registers with the app-state monitor so foreground
 * and background changes reach the page manager, and stop unregisters and wipes all collected data
 * through resetAll. The add, set and start/end calls feed data in, while the drain and getAllInfos
 * calls hand collected data back to the caller.
 */
package com.welvilio.agent.custom;

import com.welvilio.agent.android.business.entity.CustomActivityBean;
import com.welvilio.agent.android.business.entity.DefinedCrashLogBean;
import com.welvilio.agent.android.business.entity.DefinedInfoBean;
import com.welvilio.agent.android.business.entity.SessionBean;
import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.state.AppState;
import com.welvilio.agent.appstate.AppStateListener;
import com.welvilio.agent.appstate.AppStateMonitor;
import com.welvilio.agent.module.BaseModule;

import java.util.List;
import java.util.Map;

public final class CustomModule extends BaseModule implements AppStateListener {
	/**
	 * Static, so data recorded through the static methods outlives any one module instance and is
	 * shared by all of them.
	 */
	public static SessionManager sessionManager = new SessionManager();
	public static CustomCrashManager crashManager = new CustomCrashManager();
	public static DefinedInfoManager infoManager = new DefinedInfoManager();
	public static CustomViewManager viewManager = new CustomViewManager();
	public String label;
	public boolean started;
	
	public CustomModule(ActivityRefresher controller) {
		super(controller);
	}

	public static void initModule(){
	}

	public static void resetAll(){
		sessionManager.clearSessions();
		crashManager.clearCrashLogs();
		infoManager.clearInfos();
		viewManager.clearActivities();
	}
	
	public static List<SessionBean> getSessions() {
		return sessionManager.drainSessions();
	}

	public static void setUserId(String id) {
		infoManager.setUserId(id);
	}

	public static void addEvent(String name, String parameters) {
		// Records an event without custom fields; the null map goes straight to the session
		// manager.
		addSessionEvent(name, parameters, (Map) null);
	}

	public static void addCrashLog(String name, String reason, String stack) {
		crashManager.addCrashLog(name, reason, stack);
	}

	public static void addSessionEvent(String name, String parameters, Map<String, Object> custom) {
		sessionManager.addSessionEvent(name, parameters, custom);
	}

	public static void addInfo(String id, String info, boolean isSession) {
		infoManager.addInfo(id, info, isSession);
	}

	public static void setUserInfo(Map<String, Object> map) {
		infoManager.setUserInfo(map);
	}

	public static void setLogcatEnabled(boolean enabled) {
		crashManager.setLogcatEnabled(enabled);
	}

	public static List<CustomActivityBean> drainActivities() {
		return viewManager.drainActivities();
	}

	public static void setUserInfoJson(String jsonInfo) {
		infoManager.setUserInfoJson(jsonInfo);
	}

	public static void startActivity(String activityId, String activityName) {
		viewManager.startActivity(activityId, activityName);
	}

	public static void setSessionEnabled(boolean enabled) {
		sessionManager.setEnabled(enabled);
	}

	public static void endActivity(String activityId, String activityName) {
		// Only the id is forwarded, and the page manager matches on the id alone, so activityName
		// has no effect here.
		viewManager.endActivity(activityId);
	}

	public static void setViewEnabled(boolean enabled) {
		viewManager.setEnabled(enabled);
	}

	public static void setCrashEnabled(boolean enabled) {
		crashManager.setCrashEnabled(enabled);
	}

	public static List<CustomActivityBean> stopAndDrainActivities() {
		return viewManager.stopAndDrainActivities();
	}

	public static List<DefinedCrashLogBean> drainCrashLogs() {
		return crashManager.drainCrashLogs();
	}

	/**
	 * Maps a null user id to an empty string, so a missing id comes back as "" rather than null.
	 */
	public static String getUserId() {
		if (null == infoManager.getUserId()) {
			return "";
		} else {
			return infoManager.getUserId();
		}
	}

	public static String getUserInfoJson() {
		if (null == infoManager.getUserInfoJson()) {
			return "";
		} else {
			return infoManager.getUserInfoJson();
		}
	}

	public static List<DefinedInfoBean> getAllInfos() {
		return infoManager.getAllInfos();
	}

	/**
	 * STARTING is always reported first. The started flag, guarded by the synchronized method,
	 * then decides between STARTED with true and ALREADY_RUNNING with false, so a second start
	 * does not register a second listener.
	 */
	@Override
	public final synchronized boolean start() {
		reportState("UserCustom", ModuleState.STARTING);
		if (!started) {
			started = true;
			AppStateMonitor.getInstance().register(this);
			reportState("UserCustom", ModuleState.STARTED);
			return true;
		} else {
			reportState("UserCustom", ModuleState.ALREADY_RUNNING);
			return false;
		}
	}

	@Override
	public final synchronized boolean stop() {
		reportState("UserCustom", ModuleState.STOPPING);
		// Stopping clears every manager, so anything not yet drained is lost; stop returns true
		// even when the module was never started.
		started = false;
        AppStateMonitor.getInstance().unregister(this);
        //清除所有自定义数据
        resetAll();
        reportState("UserCustom", ModuleState.STOPPED);
		return true;
	}
	
	@Override
	public final void onAppStateChanged(AppState state) {
		// Only FOREGROUND and BACKGROUND act; null and any other state are ignored.
		if (state == null) {
			return;
		}
		if (state == AppState.FOREGROUND) {
			viewManager.onForeground();
		} else if(state==AppState.BACKGROUND){
			viewManager.onBackground();
		}
	}
}
