package com.welvilio.agent.android.business.entity;

import java.util.List;

/**
 * One step of the user's track: the Activity and fragment shown, when (microseconds) and for how
 * long, the member, and the functions (clicks) made there.
 */
public class UserTrackBean {

    public String mActivityName;
    public String mFragmentName;
    public long mStartTime;
    public long mStayingTime;
    public String mMemberId;
    public List<FunctionBean> mFunctions;
}
