package com.welvilio.agent.android.business.entity;

/**
 * One network request in a snapshot: the loading page and the URL, its id, start and end
 * (wall-clock microseconds), and whether its answer had come.
 */
public class NetworkInfoBean {

    public String loadUrl;
    public String url;
    public String uuid;
    public long startTimeUs;
    public long endTimeUs;
    public boolean isResponse;
}
