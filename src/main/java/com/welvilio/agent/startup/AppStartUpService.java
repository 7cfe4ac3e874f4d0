/*
 * Tracks app launch timing for the main process. The first main-process onAppAttach fixes the
 * launch origin, builds an AppStartTracker in startUpData and calls start(). start() registers
 * this object with the activity, fragment, method, network and app-state monitors. Those callbacks
 * forward records to the tracker while launchFinished is false, and going to background clears
 * that flag again. buildStartUpBean later closes the load time, adds a snapshot when a threshold
 * is reached, resets the tracker and returns the result.
 */
package com.welvilio.agent.startup;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import app.startup.AppStartTracker;
import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.activity.ActivityEventListener;
import com.welvilio.agent.activity.ActivityMonitor;
import com.welvilio.agent.android.business.entity.AppStartResultBean;
import com.welvilio.agent.core.ServiceConfig;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.event.NetworkEventData;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.fragment.FragmentEventListener;
import com.welvilio.agent.fragment.FragmentTracker;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.method.MethodEventListener;
import com.welvilio.agent.method.MethodEventMonitor;
import com.welvilio.agent.net.NetworkListener;
import com.welvilio.agent.net.NetworkMonitor;
import com.welvilio.agent.network.NetworkRecord;
import com.welvilio.agent.service.BaseService;
import com.welvilio.agent.state.AppState;
import com.welvilio.agent.appstate.AppStateListener;
import com.welvilio.agent.appstate.AppStateMonitor;
import com.welvilio.agent.util.AndroidUtils;
import com.welvilio.agent.util.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用来监控App启动时间（冷启动与热启动）。
 */
public final class AppStartUpService extends BaseService implements AppStateListener,MethodEventListener,NetworkListener,
		ActivityEventListener,FragmentEventListener{
 
		public String activityName;
		
		/**
		 * Name plus type of the previous activity event; it starts empty, so the first type-0
		 * event never matches it.
		 */
		public volatile String lastActivityKey = "";
		
		/**
		 * Counts type-0 events that repeated the previous key, so that many type-1 events are
		 * swallowed before one is posted again.
		 */
		public volatile AtomicInteger nestedCount = new AtomicInteger(0);
		
		/**
		 * Cleared by the first main-process onAppAttach, so launch setup runs once per instance;
		 * stop() does not set it back.
		 */
		public AtomicBoolean launchPending = new AtomicBoolean(true);
		
		public AppStartTracker startUpData;
		
		/**
		 * Keeps start() from registering the listeners twice until stop() clears it.
		 */
		public volatile AtomicBoolean started = new AtomicBoolean(false);
		
		public static AppStartUpService getInstance() {
			return Holder.INSTANCE;
		}

		public static final class Holder {
			public static final AppStartUpService INSTANCE = new AppStartUpService(null);

		}

		public AppStartUpService(ServiceConfig config) {
			super(config);
		}

		@Override
		public final void reset() {
			// nothing to do
		}
		
		@Override
		public final boolean start() {
			logState("AppStartUpService", State.STARTING);
			if(!started.get()) {
				started.getAndSet(true);
				if(startUpData == null) {
					startUpData = new AppStartTracker();
				}
				
				ActivityMonitor.getInstance().register(this);
				FragmentTracker.getInstance().register(this);
				MethodEventMonitor.getInstance().register(this);
				NetworkMonitor.getInstance().register(this);
				AppStateMonitor.getInstance().register(this);
				logState("AppStartUpService", State.STARTED);
			}
			logState("AppStartUpService", State.START_FINISHED);
			return false;
		}

		@Override
		public final boolean stop() {
			logState("AppStartUpService", State.STOPPING);
			// Listeners are removed and the tracker is reset and dropped, so later callbacks
			// return early on their null check.
			started.getAndSet(false);
			ActivityMonitor.getInstance().unregister(this);
			FragmentTracker.getInstance().unregister(this);
			MethodEventMonitor.getInstance().unregister(this);
			NetworkMonitor.getInstance().unregister(this);
			AppStateMonitor.getInstance().unregister(this);
			
			releaseStartUpData();
			logState("AppStartUpService", State.STOPPED);
			
			return false;
		}
		
		private void releaseStartUpData(){
			if(startUpData != null) {
				startUpData.reset();
			}
			startUpData = null;
		}
		
		/**
		 * Outside the main process it only stores the application and context and returns. For
		 * attachBaseContext calls the check uses the base context, and a null base context skips
		 * it; other calls check the application.
		 */
		public final synchronized void onAppAttach(Application application,Context context,String method) {
			if (application == null) {
				TimeConverter.log.error("Application context is NULL !!!  Base Context: " + context);
				return;
			}
			if(context == null){
				TimeConverter.log.debug("base context is Null, application context :" + application);
			}
			if("attachBaseContext".equals(method)){
				if(context != null && !AndroidUtils.isMainProcess(context)){
					AndroidUtils.setApplication(application);
					AndroidUtils.setContext(context);
					return;
				}
				
			}else{
				
				if(!AndroidUtils.isMainProcess(application)){
					
					AndroidUtils.setApplication(application);
					if(context != null){
						AndroidUtils.setContext(context);
					}
					return;
				}
			}
			
			if(launchPending.get()) {

				launchPending.set(false);

				long agentStartTime = TimeConverter.getInstance().getAgentStartTime();

				/**
				 * <p>
				 * 获取当前线程cpu花费的时间
				 * </p>
				 * <p>
				 * {@link SystemClock#currentThreadTimeMillis()}<br>
				 * {@link SystemClock#uptimeMillis()}<br>
				 * {@link SystemClock#elapsedRealtime()}<br>
				 */
				long cpuThreadTime = 0L;

				//这里强制将起始时间定为主线程的启动时间
				if (Looper.getMainLooper() == Looper.myLooper()) {
					// CPU time this thread has used; subtracting it from uptime estimates when the
					// main thread began, e.g. uptime 5000 ms and CPU 300 ms give 4700 ms. Off the
					// main thread it stays 0, so timeDiff equals uptime.
					cpuThreadTime = SystemClock.currentThreadTimeMillis();
				}

				final long uptime = SystemClock.uptimeMillis();
				final long timeDiff;

				boolean tcb = true;

				// A recordLaunchTime call when a launch time already exists leaves the agent start
				// time untouched.
				if("recordLaunchTime".equals(method) && TimeConverter.getInstance().hasLaunchTime()){
					timeDiff = 0;
					tcb = false;
				}
				else{
					timeDiff = uptime - cpuThreadTime;
				}

				// Only moves the agent start earlier: a stored 4800 with timeDiff 4700 becomes
				// 4700, while 4900 changes nothing.
				if (tcb && agentStartTime > timeDiff) {
					TimeConverter.getInstance().setAgentStartTime(timeDiff);
					TimeConverter.getInstance().setAgentStartElapsedTime(SystemClock.elapsedRealtime() - cpuThreadTime);
				}
				if(startUpData == null) {
					startUpData = new AppStartTracker();
				}
				// A fresh result counts as a cold start beginning at 0 µs; the application class
				// name becomes the first launcher name.
				AppStartResultBean bean = new AppStartResultBean();
				startUpData.startResult = bean;
				bean.mStartTimeUs = 0L;
				bean.isColdStart = true;
				startUpData.launcherName = StringUtils.simplifyName(application.getClass().getName());
				//调用recording
				startUpData.postRecord(startUpData.launcherName,method,0,uptime);
				
				AndroidUtils.setApplication(application);
				if (context != null) {
					AndroidUtils.setContext(context);
				}
				
				//进行初始化
				start();

			}
	}
		
		/**
		 * Phase 0 of an activity record; the activity becomes the launcher name. It is ignored
		 * once the launch is finished.
		 */
		public final void onActivityCreate(String activity) {
			if(activity == null) {
				return;
			}

			if(startUpData == null || startUpData.launchFinished){
				return;
			}
			
			startUpData.launcherName = StringUtils.simplifyName(activity);
			startUpData.postRecord(activity, ActivityEvent.METHOD_NAME, 0, SystemClock.uptimeMillis());
		}
		


		/**
		 * Phase 1 of the activity record; its uptime, converted to microseconds, becomes the
		 * tracker's finish time.
		 */
		public final void onActivityStart(String activity) {
			if(activity == null) {
				return;
			}

			if(startUpData == null || startUpData.launchFinished){
				return;
			}
			
			long uptime = SystemClock.uptimeMillis();
			startUpData.postRecord(activity, ActivityEvent.METHOD_NAME, 1, uptime);
			startUpData.finishTime = TimeConverter.toMicros(uptime);

		}
		

		
		/**
		 * Works on a local copy of startUpData, so the field being cleared meanwhile does not
		 * affect this call. It returns null when there is no tracker, reporting is off, neither
		 * start flag is set, load time is not positive, or any Throwable is thrown.
		 */
		public final AppStartResultBean buildStartUpBean(boolean needAllData) {
			AppStartTracker tracker = startUpData;
			AppStartResultBean bean = null;
			if(tracker == null) {
				return null;
			}

			LogManager.getLogger().info("AppStartUpService addStartUpBean %s, agentStartTime %s, activity %s reportSwitch %s. needAllData %s.",
					tracker.startResult, TimeConverter.getInstance().getAgentStartTime(),
					ActivityMonitor.getInstance().getCurrentActivity(), TimeConverter.getInstance().isReportEnabled(), needAllData);
			if(TimeConverter.getInstance().isReportEnabled()) {
				try{
					if(tracker.startResult != null && (tracker.startResult.isWarnStart || tracker.startResult.isColdStart)) {
						if(needAllData) {
							// With needAllData the load time is closed at the current uptime
							// before it is checked.
							tracker.recordLoadTime(SystemClock.uptimeMillis());
						}
						if(tracker.startResult != null && tracker.startResult.mLoadTimeUs > 0L) {
							AppStartResultBean result = tracker.startResult;
							// Load time is in microseconds and thresholds are in milliseconds:
							// 2,500,000 µs gives 2500 ms, which reaches a 2000 ms threshold but
							// not a 3000 ms one.
							if(result.isColdStart && result.mLoadTimeUs / 1000L >= tracker.coldStartThreshold.get()) {
								// Without a background shift of the start, the cold snapshot window begins at
								// 0.
								if(tracker.bgRunningTimeUs <= 0L || tracker.newColdStartTimeUs <= 0L) {
									result.mSnapshotBean = tracker.buildSnapshot(0L, result.mLoadTimeUs);
								}else{
									// After a background shift the window starts at
									// newColdStartTimeUs and keeps the same length.
									result.mSnapshotBean = tracker.buildSnapshot(tracker.newColdStartTimeUs,
											tracker.newColdStartTimeUs + result.mLoadTimeUs);
								}
							}else if(result.isWarnStart && result.mLoadTimeUs / 1000L >= tracker.warmStartThreshold.get()) {
								// Warm windows start at the recorded start time rather than 0.
								result.mSnapshotBean = tracker.buildSnapshot(result.mStartTimeUs,
										result.mStartTimeUs + result.mLoadTimeUs);
							}
							// The tracker is reset only when a result with a positive load time is
							// returned.
							tracker.reset();
							bean = result;
						}
					}
				}catch(Throwable e){
					
				}
			}
			return bean;
		}
		

		
		/**
		 * Non-positive values, and calls made before a tracker exists, are ignored; stop()
		 * discards thresholds set here along with the tracker.
		 */
		public final void setWarmStartThreshold(int timeMillis) {
			if(timeMillis > 0 && startUpData != null) {
				startUpData.warmStartThreshold.getAndSet(timeMillis);
			}
		}
		
		public final void setColdStartThreshold(int timeMillis) {
			if(timeMillis > 0 && startUpData != null) {
				startUpData.coldStartThreshold.getAndSet(timeMillis);
			}
		}

		/**
		 * Closes the attachBaseContext record (phase 1) under the current launcher name; base is
		 * not read.
		 */
		public final void onAttachBaseContext(Context base) {
			if(startUpData == null || startUpData.launchFinished){
				return;
			}
			startUpData.postRecord(startUpData.launcherName, "attachBaseContext", 1, SystemClock.uptimeMillis());
		}

		@Override
		public final void onAppStateChanged(AppState state) {
			if(state == null){
				return ;
			}
			if(startUpData == null){
				return;
			}
			
			try{
				if(state == AppState.FOREGROUND) {
					// Returning to foreground more than 30000 ms of uptime after going to
					// background marks a warm start.
					if(startUpData.backgroundTime > 0L && SystemClock.uptimeMillis() - startUpData.backgroundTime > 30000L
							&& startUpData.startResult != null) {
						startUpData.startResult.isWarnStart = true;
					}
					if(startUpData.backgroundTime > 0L) {
						LogManager.getLogger().info("AppStartUpService activity is %s, background time is %s.",
								ActivityMonitor.getInstance().getCurrentActivity(), SystemClock.uptimeMillis() - startUpData.backgroundTime);
					}
				}else if(state == AppState.BACKGROUND) {
					// Clearing launchFinished lets the callbacks post to the tracker again.
					startUpData.backgroundTime = SystemClock.uptimeMillis();
					startUpData.launchFinished = false;
				}
			}catch(Exception e){
				
			}
		}

		@Override
		public final void onEventRecorded(MethodEvent event) {
			if(event == null) {
				return;
			} 
			if(startUpData == null || startUpData.launchFinished){
				return;
			}
			// Method events are posted with code 3; fragments use 5, network records 4 and
			// activity events 2.
			startUpData.postMessage(3, event);

		}

		@Override
		public final void onFragmentEvent(FragmentEvent event) {
			if(event == null) {
				return;
			} 
			if(startUpData == null || startUpData.launchFinished){
				return;
			}
			startUpData.postMessage(5, event);
		}

		@Override
		public final void onNetworkRecord(NetworkRecord record) {
			if(record == null){
				return;
			}
			if(startUpData == null || startUpData.launchFinished){
				return;
			}
			
			NetworkEventData data = new NetworkEventData();
			data.url = record.getUrl();
			data.loadUrl = record.getLoadUrl();
			data.uuid = record.getRequestId();
			data.host = record.getHost();
			data.startTime = record.getStartTime();
			data.endTime = record.getEndTime();
			data.statusCode = record.getStatusCode();
			data.errorCode = record.getErrorCode();
			startUpData.postMessage(4, data);
		}

		@Override
		public final void onActivityEvent(ActivityEvent event) {
			if(event == null) {
				return;
			} 
			
			if(startUpData == null || startUpData.launchFinished){
				return;
			}
			
			
			try{
				
				// A type-0 event with a new key is posted and resets nestedCount, while a repeat
				// only increments it. A type-1 event is posted when nestedCount is 0; otherwise it
				// decrements the count. For A0, A0, A1, A1 only the first A0 and the last A1 are
				// posted.
				if(event.getType() == 0){
					
					String eventName = event.getName()+ event.getType();
					if(lastActivityKey != null && !lastActivityKey.equals(eventName)){
						startUpData.postMessage(2, event);
						nestedCount.getAndSet(0);
					}else{
						nestedCount.incrementAndGet();
					}
					
				}
				
				if(event.getType() == 1){
					if(nestedCount.get() == 0){
						startUpData.postMessage(2, event);
					}else{
						nestedCount.decrementAndGet();
					}
				}
				
				// The key is updated after either branch, so a type-1 event also ends a run of
				// repeated type-0 events.
				lastActivityKey = "";
				lastActivityKey = event.getName()+ event.getType();
			}catch(Throwable e){
				
			}
			
		}

	}
