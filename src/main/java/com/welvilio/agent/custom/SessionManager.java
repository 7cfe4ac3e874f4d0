package com.welvilio.agent.custom;

import com.welvilio.agent.android.business.entity.SessionBean;
import com.welvilio.agent.core.TimeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the events that the app reports (Statistics.onEvent) until the next upload takes them.
 */
public final class SessionManager {

    public static final int MAX_SESSIONS = 100;

    private final List<SessionBean> sessions = new ArrayList<>();
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A null name is ignored; when full, the oldest event is dropped. */
    public synchronized void addSessionEvent(String name, String parameters, Map<String, Object> custom) {
        if (!enabled || name == null) {
            return;
        }
        SessionBean bean = new SessionBean();
        bean.mKey = name;
        bean.mValue = parameters;
        bean.mParams = custom;
        bean.mStartTimeUs = TimeConverter.currentTimeUs();
        if (sessions.size() >= MAX_SESSIONS) {
            sessions.remove(0);
        }
        sessions.add(bean);
    }

    public synchronized List<SessionBean> drainSessions() {
        List<SessionBean> list = new ArrayList<>(sessions);
        sessions.clear();
        return list;
    }

    public synchronized void clearSessions() {
        sessions.clear();
    }
}
