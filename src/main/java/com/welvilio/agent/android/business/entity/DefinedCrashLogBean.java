package com.welvilio.agent.android.business.entity;

import java.util.List;

/**
 * An exception that the app reported itself (Statistics.setUserException), with the device state,
 * the logcat tail and the user's track.
 */
public class DefinedCrashLogBean {

    public long mCrashTime;
    public long mCrashStartTimeUs;
    public String mCrashId;
    public String mErrorName;
    public String mCausedBy;
    public String mErrorDump;
    public DeviceStateInfoBean mDeviceStateInfo;
    public String mLogcatInfo;
    public String mLastAppVersion;
    public List<UserTrackBean> mUserTrack;
}
