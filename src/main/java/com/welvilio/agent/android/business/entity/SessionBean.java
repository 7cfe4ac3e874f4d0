package com.welvilio.agent.android.business.entity;

import java.util.Map;

/**
 * One event that the app reported (Statistics.onEvent): its key and value, its extra map when one
 * was given, and when it came (wall-clock microseconds).
 */
public class SessionBean {

    public String mKey;
    public String mValue;
    public Map<String, Object> mParams;
    public long mStartTimeUs;
}
