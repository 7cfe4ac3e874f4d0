package com.welvilio.agent.view;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.android.business.entity.ActivityResultBean;
import com.welvilio.agent.android.business.entity.ReceivedData;
import com.welvilio.agent.core.TimeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewService's Activity loads: an Activity's load runs from the start of its onCreate (or
 * onRestart) to the end of its onResume. A load that the user leaves first (a pause or the
 * background) is kept as quit. H5 pages that report their timing are kept as loads too.
 */
public final class ActivityCache {

    private final List<ActivityResultBean> results = new ArrayList<>();
    private ActivityResultBean current;
    private boolean loaded;
    private boolean enabled = true;
    private int taskId;

    public synchronized void onActivityEvent(ActivityEvent event) {
        String method = event.getMethodName();
        long timeUs = TimeConverter.toMicros(event.getTimestamp());
        if (event.getPhase() == 0 && (ActivityEvent.PRIMARY_START_METHOD.equals(method)
                || ActivityEvent.SECONDARY_START_METHOD.equals(method))) {
            current = new ActivityResultBean();
            current.mActivityName = event.getActivityName();
            current.mCreateTimeUs = timeUs;
            loaded = false;
        } else if (current != null && !loaded && event.getPhase() == 1 && ActivityEvent.LOADED_METHOD.equals(method)) {
            current.mLoadTimeUs = timeUs - current.mCreateTimeUs;
            current.mEndTimeUs = timeUs;
            loaded = true;
            keep(current);
        } else if (current != null && !loaded && event.getPhase() == 0 && ActivityEvent.ON_PAUSE.equals(method)) {
            quit(timeUs);
        }
    }

    /** The task of the Activity reported; when the task changes, the load in progress ends there. */
    public synchronized void updateState(int taskId) {
        if (this.taskId != 0 && this.taskId != taskId) {
            flush();
        }
        this.taskId = taskId;
    }

    public synchronized void onForeground() {
        if (current != null && current.mIsQuit && !loaded) {
            current.mIsQuit = false;
        }
    }

    public synchronized void onBackground() {
        if (current != null && !loaded) {
            quit(TimeConverter.currentTimeUs());
        }
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The Activity load in progress or last finished, null before any. */
    public synchronized ActivityResultBean getActivityResult() {
        return current;
    }

    /** The finished loads since the last call; they are handed over and dropped here. */
    public synchronized List<ActivityResultBean> getActivityResults() {
        List<ActivityResultBean> list = new ArrayList<>(results);
        results.clear();
        return list;
    }

    /** The finished loads not yet handed over, left in place. */
    public synchronized List<ActivityResultBean> getCachedActivityResults() {
        return new ArrayList<>(results);
    }

    public synchronized void addH5Page(ReceivedData.PDBean page) {
        ActivityResultBean bean = new ActivityResultBean();
        bean.mActivityName = page.getUrl();
        bean.mCreateTimeUs = TimeConverter.toMicros(page.getNs());
        bean.mEndTimeUs = TimeConverter.toMicros(page.getLee());
        bean.mLoadTimeUs = bean.mEndTimeUs - bean.mCreateTimeUs;
        keep(bean);
    }

    /** Ends the load in progress now and keeps it as it stands. */
    public synchronized void flush() {
        if (current != null && !loaded) {
            long now = TimeConverter.currentTimeUs();
            current.mEndTimeUs = now;
            current.mLoadTimeUs = now - current.mCreateTimeUs;
            loaded = true;
            keep(current);
        }
    }

    public synchronized void clear() {
        results.clear();
        current = null;
        loaded = false;
    }

    /** Clears and stops keeping loads. */
    public synchronized void release() {
        clear();
        enabled = false;
    }

    private void quit(long timeUs) {
        current.mIsQuit = true;
        current.mEndTimeUs = timeUs;
        current.mLoadTimeUs = timeUs - current.mCreateTimeUs;
        loaded = true;
        keep(current);
    }

    private void keep(ActivityResultBean bean) {
        if (enabled) {
            results.add(bean);
        }
    }
}
