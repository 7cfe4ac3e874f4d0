package com.welvilio.agent.android.business.entity;

/**
 * The device's state when a record is made: free and total memory (bytes), battery level
 * (percent), orientation and whether the app is in front.
 */
public class DeviceStateInfoBean {

    public long mAvailableMemory;
    public long mTotalMemory;
    public int mBatteryLevel;
    public int mOrientation;
    public boolean mIsForeground;
}
