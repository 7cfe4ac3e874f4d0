package com.welvilio.agent.android.business.entity;

/**
 * One thread seen in a snapshot: id, name, type (0 = main) and when its first and last traced
 * methods ran (wall-clock microseconds).
 */
public class ThreadInfoBean {

    public long mId;
    public String mName;
    public int mType;
    public long mStartTimeUs;
    public long mEndTimeUs;
}
