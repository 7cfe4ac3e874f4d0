package com.welvilio.agent.android.business.entity;

import java.util.List;

/**
 * One Activity's load: its name, its lifecycle times (wall-clock microseconds), whether the user
 * left it before it loaded, and the results of its fragments.
 */
public class ActivityResultBean {

    public String mActivityName;
    public long mCreateTimeUs;
    public long mLoadTimeUs;
    public long mEndTimeUs;
    public boolean mIsQuit;
    public List<FragmentResultBean> mFragmentResults;

    /** One fragment's load within the Activity. */
    public static class FragmentResultBean {
        public String mFragmentName;
        public int mFragmentId;
        public long mCreateTimeUs;
        public long mLoadTimeUs;
        public long mEndTimeUs;
    }
}
