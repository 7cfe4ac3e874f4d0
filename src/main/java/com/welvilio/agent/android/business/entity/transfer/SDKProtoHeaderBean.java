package com.welvilio.agent.android.business.entity.transfer;

/**
 * Header of each request to the agent's server: the application token, the device and the
 * agent's version.
 */
public class SDKProtoHeaderBean {

    public String mApplicationToken;
    public String mDeviceInfo;
    public String mSdkVersion;
}
