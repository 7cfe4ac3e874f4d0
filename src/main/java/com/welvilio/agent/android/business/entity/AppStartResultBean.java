package com.welvilio.agent.android.business.entity;

/**
 * One app start: cold or warm, when it began and how long it took to load (wall-clock
 * microseconds), with a snapshot when it was slow.
 */
public class AppStartResultBean {

    public boolean isColdStart;
    public boolean isWarnStart;
    public long mStartTimeUs;
    public long mLoadTimeUs;
    public SnapshotBean mSnapshotBean;
}
