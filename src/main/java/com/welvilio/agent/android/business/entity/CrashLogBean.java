/*
 * Describes one crash or ANR report as Gson-mapped fields under short JSON keys, covering timing,
 * device and thread state, log text, versions and user track. Nested beans such as ANRLogBean,
 * DeviceStateInfoBean and the thread and track entries are serialized as JSON objects inside this
 * one. toString chains their own toString output into a single dump.
 */
package com.welvilio.agent.android.business.entity;

import com.google.gson.annotations.SerializedName;

import app.ui.text.TextHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 崩溃或Anr错误日志的数据结构
 */
public class CrashLogBean {
    /**
     * crash的基本信息
     */
    @SerializedName(value = "st")
    public long mCrashTime;
    @SerializedName(value = "cst")
    public long mCrashStartTimeUS;
    @SerializedName(value = "is")
    public IosSymbolicBean mIosSymbolicBean;


    @SerializedName(value = "cb")
    public String mCausedBy;

    //设备信息
    @SerializedName(value = "ds")
    public DeviceStateInfoBean mDeviceStateInfo;

    @SerializedName(value = "cg")
    public String mCrashId;

    /**
     * Gson writes this nested bean as a JSON object under "ai", with ANRLogBean's own short keys
     * inside it.
     */
    @SerializedName(value = "ai")
    public ANRLogBean mAnrLog;

    @SerializedName(value = "ain")
    public String mInstalledAppsPkgName;

    /**
     * Serialized as a JSON array of OtherThreadBean objects; toString prints it through
     * List.toString.
     */
    @SerializedName(value = "ot")
    public List<OtherThreadBean> mOtherThreadsInfo;

    @SerializedName(value = "ti")
    public long mThreadId;
    @SerializedName(value = "tn")
    public String mThreadName;

    @SerializedName(value = "r")
    public String mRegisterState;

    //logcat info
    @SerializedName(value = "sl")
    public String mLogcatInfo;

    @SerializedName(value = "av")
    public String mAppVersion;
    @SerializedName(value = "sv")
    public String mSdkVersion;

    @SerializedName(value = "lav")
    public String mLastAppVersion;

    //用户轨迹
    @SerializedName(value = "ut")
    public UserTrackBean[] mUserTrack;

    @SerializedName(value = "ns")
    public String mNetworkStandard;

    @SerializedName(value = "ed")
    public String mErrorDump;

    @SerializedName(value = "en")
    public String mErrorName;

    /**
     * The dump does not follow declaration order: mErrorDump and mErrorName print right after
     * mIosSymbolicBean.
     */
    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilderDual("CrashLogBean{", "mCrashTime=");
        // The long fields append as plain numbers without quotes, unlike the string fields.
        sb.append(mCrashTime);
        sb.append(", mCrashStartTimeUS=");
        sb.append(mCrashStartTimeUS);
        sb.append(", mIosSymbolicBean=");
        // append(Object) prints a nested bean through its toString, or the text null when the
        // field is unset.
        sb.append(mIosSymbolicBean);
        sb.append(", mErrorDump='");
        TextHelper.appendCharAndSuffix(sb, mErrorDump, '\'', ", mErrorName='");
        TextHelper.appendCharAndSuffix(sb, mErrorName, '\'', ", mCausedBy='");
        TextHelper.appendCharAndSuffix(sb, mCausedBy, '\'', ", mDeviceStateInfo=");
        sb.append(mDeviceStateInfo);
        sb.append(", mCrashId='");
        TextHelper.appendCharAndSuffix(sb, mCrashId, '\'', ", mAnrLog=");
        sb.append(mAnrLog);
        sb.append(", mInstalledAppsPkgName='");
        TextHelper.appendCharAndSuffix(sb, mInstalledAppsPkgName, '\'', ", mOtherThreadsInfo=");
        sb.append(mOtherThreadsInfo);
        sb.append(", mThreadId=");
        sb.append(mThreadId);
        sb.append(", mThreadName='");
        TextHelper.appendCharAndSuffix(sb, mThreadName, '\'', ", mRegisterState='");
        TextHelper.appendCharAndSuffix(sb, mRegisterState, '\'', ", mLogcatInfo='");
        TextHelper.appendCharAndSuffix(sb, mLogcatInfo, '\'', ", mAppVersion='");
        TextHelper.appendCharAndSuffix(sb, mAppVersion, '\'', ", mSdkVersion='");
        TextHelper.appendCharAndSuffix(sb, mSdkVersion, '\'', ", mLastAppVersion='");
        TextHelper.appendCharAndSuffix(sb, mLastAppVersion, '\'', ", mUserTrack=");
        // mUserTrack is an array, so Arrays.toString is needed to print its elements instead of an
        // identity hash; it also yields null for a null array.
        return TextHelper.appendStringTwoChars(sb.append(Arrays.toString(mUserTrack)).append(", mNetworkStandard='"),
                mNetworkStandard, '\'', '}');
    }
}
