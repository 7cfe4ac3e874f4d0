package com.welvilio.agent.android.business.entity;

import java.util.List;

/**
 * What ran during a slow span: methods, network requests and threads, with the device and
 * network state.
 */
public class SnapshotBean {

    public List<MethodInfoBean> mMethodInfo;
    public List<NetworkInfoBean> mNetworkInfo;
    public List<ThreadInfoBean> mThreadInfo;
    public DeviceStateInfoBean mDeviceStateInfo;
    public String mNetworkStandard;
}
