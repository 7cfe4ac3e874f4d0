/*
 * Tracks one open custom page at a time and turns it into a record when it ends. startActivity
 * opens a page by id and name, endActivity with the same id closes it, and the finished record
 * goes into a capped list that callers drain. Foreground and background changes set the quit flag
 * on the most recently saved record. The open page lives in plain fields, while the finished list
 * is guarded by locking on the list itself.
 */
package com.welvilio.agent.custom;

import android.text.TextUtils;

import com.welvilio.agent.android.business.entity.CustomActivityBean;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.log.Logger2;
import app.ui.text.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自定义数据模块 - 自定义页面
 */
public final class CustomViewManager {
	/**
	 * Cap on stored records; at 200 the oldest is removed before the next add.
	 */
	public final static int MAX_ACTIVITIES = 200;
	public final List<CustomActivityBean> activities = TextHelper.newSynchronizedList();

	public AtomicBoolean enabled;
	public String activityId;
	public String activityName;
	public long startTimeUs;
	public long endTimeUs;
	public boolean quit;

	public CustomViewManager() {
		enabled = new AtomicBoolean(true);
	}

	private void saveCurrentActivity() {
		// Both id and name must be non-empty, so a page started with a null or empty name is
		// dropped when it ends.
		if (TextUtils.isEmpty(activityId) || TextUtils.isEmpty(activityName)) {
			return;
		}

		CustomActivityBean activity = new CustomActivityBean();
		activity.mActivityId = activityId;
		activity.mActivityName = activityName;
		activity.mStartTimeUs = startTimeUs;
		activity.mIsQuit = quit;
		// An end time of 0 means no end was marked, as in stopAndDrainActivities, so the save time
		// is used instead.
		activity.mEndTimeUs = endTimeUs == 0 ? TimeConverter.currentTimeUs() : endTimeUs;

		synchronized (activities) {
			if (activities.size() >= MAX_ACTIVITIES) {
				activities.remove(0);
			}

			activities.add(activity);
		}

		// Resetting the open-page fields means a later end with the same id does nothing until a
		// new start.
		startTimeUs = 0;
		endTimeUs = 0;
		activityId = "";
		activityName = "";
		quit = false;
	}

	private void updateLastActivityQuit() {
		if (null != activities && activities.size() > 0) {
			synchronized (activities) {
				if (activities.size() > 0) {
					CustomActivityBean activityBean = activities.get(activities.size() - 1);
					activityBean.mIsQuit = quit;
				}
			}
		}
	}

	private boolean isEnabled() {
		return enabled.get();
	}

	public final List<CustomActivityBean> drainActivities() {
		List<CustomActivityBean> dup;
		synchronized (activities) {
			dup = new ArrayList<CustomActivityBean>(activities);
			activities.clear();
		}
		return dup;
	}

	public final void endActivity(String page) {
		if (!isEnabled() || page == null || page.length() <= 0) {
			return;
		}

		if (page.equals(activityId)) {
			endTimeUs = TimeConverter.currentTimeUs();
			saveCurrentActivity();
		}
	}

	public final void startActivity(String page, String pageName) {
		if (!isEnabled() || page == null || page.length() <= 0) {
			return;
		}

		// Starting again before an end replaces the open page without saving it.
		activityId = page;
		activityName = pageName;
		startTimeUs = TimeConverter.currentTimeUs();
	}

	public final void onForeground() {
		quit = false;
		updateLastActivityQuit();
	}

	public final void onBackground() {
		quit = true;
		updateLastActivityQuit();
	}

	public final void setEnabled(boolean enabled) {
		Logger2 lg = LogManager.getLogger();
		if(enabled){
			lg.info("UserCustom - CustomView is start.", new Object[0]);
		}else{
			lg.info("UserCustom - CustomView is stop.", new Object[0]);
		}
		this.enabled.getAndSet(enabled);
	}

	public final List<CustomActivityBean> stopAndDrainActivities() {
		// Marks the open page as quit and records it before draining, so a page still open at stop
		// is included.
		quit = true;
		saveCurrentActivity();
		synchronized (activities) {
			List<CustomActivityBean> dup = new ArrayList<CustomActivityBean>(activities);
			activities.clear();
			return dup;
		}
	}

	public final void clearActivities() {
		if (null != activities && activities.size() > 0) {
			activities.clear();
		}
	}
}
