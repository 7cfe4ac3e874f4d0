package com.welvilio.agent.android.business.entity;

/**
 * One value that the app set for a key of its own data (Statistics.setThirdData).
 */
public class DefinedContentBean {

    public String mBusniessContent;
}
