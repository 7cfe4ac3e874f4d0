package com.welvilio.agent.android.business.entity;

/**
 * A log line that the app wrote for a member.
 */
public class DefinedLogBean {

    public String mMemberId;
    public String mDefineInfo;
    public long mStartTimeUs;
}
