package com.welvilio.agent.android.business.entity.transfer;

/**
 * A configuration request as sent to the agent's server: header and request.
 */
public class SDKRequestBean {

    public SDKProtoHeaderBean mSdkProtoHeader;
    public ConfigRequestBean mConfigRequest;
}
