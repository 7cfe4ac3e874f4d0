/*
 * Gathers collected metrics into one Gson payload: eleven lists of result beans, one app start
 * result, the current network state, an id and two times. The constructor creates only the
 * interaction list. isEmpty reports whether any collected data is present by looking at the lists
 * and the app start result alone.
 */
package com.welvilio.agent.android.business.entity.transfer;

import com.welvilio.agent.android.business.entity.ActivityResultBean;
import com.welvilio.agent.android.business.entity.AppStartResultBean;
import com.welvilio.agent.android.business.entity.CustomActivityBean;
import com.welvilio.agent.android.business.entity.DefinedCrashLogBean;
import com.welvilio.agent.android.business.entity.DefinedInfoBean;
import com.welvilio.agent.android.business.entity.InteractResultBean;
import com.welvilio.agent.android.business.entity.LagResultBean;
import com.welvilio.agent.android.business.entity.NetResultBean;
import com.welvilio.agent.android.business.entity.NetStateInfoBean;
import com.welvilio.agent.android.business.entity.SessionBean;
import com.welvilio.agent.android.business.entity.UserTrackBean;
import com.welvilio.agent.android.business.entity.WebViewErrorBean;
import com.welvilio.agent.android.business.entity.WebViewInfoBean;
import com.welvilio.agent.util.IoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UploadDataBean {

    /**
     * Key si, the same key ConfigResponseBean uses for its field of this name.
     */
    @SerializedName("si")
    public String mStatmainId;

    @SerializedName("cmt")
    public long mConfigMonitorTime;

    @SerializedName("amt")
    public long mAgentStartTime;

    @SerializedName("ar")
    public List<ActivityResultBean> mActivityResult;

    @SerializedName("nr")
    public List<NetResultBean> mNetResult;

    /**
     * Holds SessionBean objects under key s.
     */
    @SerializedName("s")
    public List<SessionBean> mCustomEventResult;

    @SerializedName("car")
    public List<CustomActivityBean> mCustomActivityResult;

    @SerializedName("i")
    public List<InteractResultBean> mInteractResult;

    @SerializedName("l")
    public List<LagResultBean> mLag;

    @SerializedName("wi")
    public List<WebViewInfoBean> mWebViewInfos;

    @SerializedName("we")
    public List<WebViewErrorBean> mWebViewErrors;

    @SerializedName("dci")
    public List<DefinedCrashLogBean> mCustomCrashLogs;

    @SerializedName("ti")
    public List<DefinedInfoBean> mDefinedInfoBeans;

    @SerializedName("ut")
    public List<UserTrackBean> mActivityTracks;

    /**
     * isEmpty does not check this field, so a bean with only network state set still counts as
     * empty.
     */
    @SerializedName("nsi")
    public NetStateInfoBean mNetStateInfo;     //网络信息

    /**
     * A single object rather than a list, and the only non-list field that isEmpty looks at.
     */
    @SerializedName("asr")
    public AppStartResultBean mAppStartResult;     //冷热启动信息

    /**
     * Only mInteractResult starts as an empty ArrayList; every other list and object field stays
     * null until assigned, so interactions can be added without a null check but other results
     * cannot.
     */
    public UploadDataBean() {
        this.mInteractResult = new ArrayList<InteractResultBean>();
    }

    /**
     * Returns true only when each of the eleven lists passes IoUtils.isListEmpty and
     * mAppStartResult is null; the && chain stops at the first list that fails. For example, one
     * LagResultBean in mLag makes it false, while a bean holding only mStatmainId, the two times
     * and mNetStateInfo still returns true.
     */
    public boolean isEmpty() {
        return IoUtils.isListEmpty(mActivityResult)
                && IoUtils.isListEmpty(mNetResult)
                && IoUtils.isListEmpty(mCustomEventResult)
                && IoUtils.isListEmpty(mCustomActivityResult)
                && IoUtils.isListEmpty(mInteractResult)
                && IoUtils.isListEmpty(mLag)
                && IoUtils.isListEmpty(mWebViewInfos)
                && IoUtils.isListEmpty(mWebViewErrors)
                && IoUtils.isListEmpty(mCustomCrashLogs)
                && IoUtils.isListEmpty(mDefinedInfoBeans)
                && IoUtils.isListEmpty(mActivityTracks)
                && mAppStartResult == null;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so a null list shows as null and a filled
        // list shows its elements' toString inside brackets.
        return "UploadDataBean{" +
                "mStatmainId='" + mStatmainId + '\'' +
                ", mConfigMonitorTime=" + mConfigMonitorTime +
                ", mAgentStartTime=" + mAgentStartTime +
                ", mActivityResult=" + mActivityResult +
                ", mNetResult=" + mNetResult +
                ", mCustomEventResult=" + mCustomEventResult +
                ", mCustomActivityResult=" + mCustomActivityResult +
                ", mInteractResult=" + mInteractResult +
                ", mLag=" + mLag +
                ", mWebViewInfos=" + mWebViewInfos +
                ", mWebViewErrors=" + mWebViewErrors +
                ", mCustomCrashLogs=" + mCustomCrashLogs +
                ", mDefinedInfoBeans=" + mDefinedInfoBeans +
                ", mActivityTracks=" + mActivityTracks +
                ", mNetStateInfo=" + mNetStateInfo +
                ", mAppStartResult=" + mAppStartResult +
                '}';
    }
}
