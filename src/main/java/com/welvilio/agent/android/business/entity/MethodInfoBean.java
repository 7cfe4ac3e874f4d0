package com.welvilio.agent.android.business.entity;

/**
 * One traced method in a snapshot: its name (Class/method), thread, start and end (wall-clock
 * microseconds), type (1 = network) and the request's URL and ids.
 */
public class MethodInfoBean {

    public String mName;
    public long mThreadId;
    public long mStartTimeUs;
    public long mEndTimeUs;
    public int mMethodType;
    public String mRequestUrl;
    public String mRequestGuid;
    public String mResponseGuid;
}
