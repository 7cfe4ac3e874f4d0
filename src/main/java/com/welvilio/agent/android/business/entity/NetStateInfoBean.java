package com.welvilio.agent.android.business.entity;

/**
 * The network the device is on: its standard (WIFI, MOBILE or NONE) and its operator.
 */
public class NetStateInfoBean {

    public String mNetworkStandard;
    public String mCarrier;
}
