package com.welvilio.agent.android.business.entity;

import java.util.List;

/**
 * One interaction (a view shown until it can be used): the view's result, the methods, requests
 * and threads of that span, the device state and the user's recent track.
 */
public class InteractResultBean {

    public ActivityResultBean mActivityResult;
    public List<MethodInfoBean> mMethodInfo;
    public List<NetworkInfoBean> mNetworkInfo;
    public List<ThreadInfoBean> mThreadInfo;
    public DeviceStateInfoBean mDeviceStateInfo;
    public String mNetworkStandard;
    public List<UserTrackBean> mUserTrack;
}
