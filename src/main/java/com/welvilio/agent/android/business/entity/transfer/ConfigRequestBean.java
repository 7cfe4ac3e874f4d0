/*
 * Holds what the agent reports when it asks for its configuration: device and network state, a
 * retry flag, earlier crash logs, the last exit time and a gray id. Gson reads and writes each
 * field under the short key in its @SerializedName.
 */
package com.welvilio.agent.android.business.entity.transfer;

import com.welvilio.agent.android.business.entity.CrashLogBean;
import com.welvilio.agent.android.business.entity.DeviceStateInfoBean;
import com.welvilio.agent.android.business.entity.NetStateInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigRequestBean {
    @SerializedName("ds")
    public DeviceStateInfoBean mDeviceStateInfo;

    @SerializedName("nsi")
    public NetStateInfoBean mNetStateInfo;     //网络信息

    @SerializedName("r")
    public boolean mIsRetry;

    @SerializedName("ci")
    public List<CrashLogBean> mCrashLog;

    // 上次启动的结束时间
    @SerializedName("emt")
    public long mLastExitTime;

    // 灰度id
    @SerializedName("gi")
    public String mGrayID = "";

    @Override
    public String toString() {
        // Builds the text by plain string concatenation, so a null bean or a null crash log list
        // prints as null instead of throwing.
        return "ConfigRequestBean [DeviceStateInfo=" + mDeviceStateInfo + ", NetStateiInfo=" + mNetStateInfo
        		+ ", IsRetry=" + mIsRetry + ", CrashLog=" + mCrashLog + ", LastExitTime=" + mLastExitTime
                + ", GrayId=" + mGrayID + "]";
    }
}
