package com.welvilio.agent.android.business.entity;

/**
 * A page that the app reports itself (Statistics.onPageStart / onPageEnd): id, name, start and
 * end (wall-clock microseconds), and whether the app went to the background meanwhile.
 */
public class CustomActivityBean {

    public String mActivityId;
    public String mActivityName;
    public long mStartTimeUs;
    public long mEndTimeUs;
    public boolean mIsQuit;
}
