package com.welvilio.agent.android.business.entity;

/**
 * Another thread's stack at the time of a crash or ANR.
 */
public class OtherThreadBean {

    public long mThreadId;
    public String mThreadName;
    public String mThreadDump;
}
