/*
 * Receives the configuration the server sends back, which Gson parses by mapping each JSON key
 * onto a field through @SerializedName. The top-level fields carry addresses, upload cycles,
 * thresholds and switches. The nested Module holds one collect rate and one on/off switch for each
 * collection module. Top-level fields have no initializers, so a key missing from the JSON leaves
 * 0, false or null, while Module fields start at 100 and true. Both classes only hold values, and
 * their toString methods turn those values into readable text.
 */
package com.welvilio.agent.android.business.entity.transfer;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * All fields are public and mutable, with no constructor or validation; Gson fills them and
 * callers read them directly, and no range or null check is made here on rates, thresholds or
 * addresses.
 */
public class ConfigResponseBean {
    /**
     * Read from key rc; if the server omits it the int stays 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("rc")
    public int mResponseCode;

    /**
     * Arrives under key si, the same key and field name that UploadDataBean uses for its own
     * mStatmainId.
     */
    @SerializedName("si")
    public String mStatmainId;

    // 监控时间
    @SerializedName("mt")
    public long mMonitorTime;

    // 数据服务器地址
    @SerializedName("ra")
    public String mDataServerAddress;

    // 数据上传周期
    @SerializedName("rcy")
    public int[] mDataBackCycleSec;

    // 是否需要追踪
    @SerializedName("nt")
    public boolean mNeedTrace;

    /**
     * Parsed as a long, so a non-numeric value under key di makes Gson fail the whole parse rather
     * than just this field.
     */
    @SerializedName("di")
    public long mDeviceIp;

    // ping地址
    @SerializedName("pa")
    public String mPingAddress;

    /**
     * This field and the next are plain ints with no default, so both read 0 when the server
     * leaves them out.
     */
    @SerializedName("ath")
    public int mActivityThreshold;

    @SerializedName("ats")
    public int mActivityTrackSize;

    // app启动阈值
    @SerializedName("alth")
    public int mAppLaunchThreshold;

    // 卡顿阈值
    @SerializedName("lth")
    public int mLagThreshold;

    // 热启阈值
    @SerializedName("wbth")
    public int mWarmBootThreshold;

    // 交互阈值
    @SerializedName("it")
    public int mInteractThresholdTimeMs;

    // 是否需要合并数据
    @SerializedName("ndm")
    public boolean mOpenDataMerge;

    @SerializedName("gia")
    public String mGetIpAddress;

    // 是否需要捕获子线程Crash
    @SerializedName("not")
    public boolean mOpenCrashThread;

    // Crash保存超时时长（小时）
    @SerializedName("ckt")
    public int mCrashSaveTimeoutHour;

    // Crash栈帧大小阈值
    @SerializedName("ess")
    public int mCrashTrailThreshold;


    // 各模块采集配置
    @SerializedName("m")
    public Module module;

    // 是否收集系统日志
    @SerializedName("iosl")
    public boolean mSystemLogcat;

    // 启动率
    @SerializedName("rol")
    public int mRateOfLaunch;

    // 启动率有效时间
    @SerializedName("rolt")
    public int mRateOfLaunchValidTime;

    // 灰度id
    @SerializedName("gi")
    public String mGrayID;

    /**
     * Null when key fc is absent, not an empty list, so readers must check for null before
     * iterating.
     */
    @SerializedName("fc")
    public List<String> mModulesControl;            // 模块控制


    /**
     * Gson builds this through its implicit no-arg constructor, so the initializers run first and
     * any key the server omits keeps 100 or true, while a key it sends overwrites the default. If
     * the whole m object is missing, module itself stays null and none of these defaults apply.
     */
    public static class Module {
        // 默认项配置100采集，当服务端给配置时使用服务端配置

        //网络模块
        @SerializedName("ncr")
        public int mNetworkCollectRate = 100;           //网络模块收集线率
        /**
         * Each module uses a pair of keys, a rate key ending in cr and a switch key starting with
         * io, such as ncr and ion here; the two are parsed independently, so a rate of 100 can sit
         * beside a switch of false.
         */
        @SerializedName("ion")
        public boolean mIsOpenNetwork = true;           // 是否开启网络采集模块

        //崩溃模块
        @SerializedName("ccr")
        public int mCrashCollectRate = 100;            //崩溃模块收集线率
        @SerializedName("ioc")
        public boolean mIsOpenCrash = true;            //是否开启崩溃采集模块

        //H5模块
        @SerializedName("hcr")
        public int mH5CollectRate = 100;            // H5模块收集线率
        @SerializedName("ioh")
        public boolean mIsOpenH5 = true;            //是否开启H5采集模块

        //卡顿交互模块
        @SerializedName("lcr")
        public int mmLagMultipleInteractCollectRate = 100;       //卡顿交互模块
        @SerializedName("iol")
        public boolean mIsOpenLagMultipleInteract = true;          //是否开启卡顿交互采集模块

        //ANR模块
        @SerializedName("acr")
        public int mAnrCollectRate = 100;            //ANR采集率
        @SerializedName("ioa")
        public boolean mIsOpenANR = true;            //是否开启ANR采集模块

        //VIEW性能模块
        @SerializedName("vcr")
        public int mViewCollectRate = 100;            //VIEW性能采集率
        @SerializedName("iov")
        public boolean mIsOpenViewPerformance = true;            //是否开启VIEW性能采集模块

        //自定义事件模块
        @SerializedName("uecr")
        public int mUserDefinedEventCollectRate = 100;             //自定义事件采集率
        @SerializedName("ioue")
        public boolean mIsOpenUserDefinedEvent = true;            //是否开启自定义事件采集模块

        //自定义页面模块
        @SerializedName("upcr")
        public int mUserDefinedPageCollectRate = 100;            //自定义页面采集率
        @SerializedName("ioup")
        public boolean mIsOpenUserDefinedPage = true;            //是否开启自定义页面采集模块

        //自定义奔溃模块
        @SerializedName("uccr")
        public int mUserDefinedCrashCollectRate = 100;             //自定义崩溃采集率
        @SerializedName("iouc")
        public boolean mIsOpenUserDefinedCrash = true;            //是否开启自定义奔溃采集模块

        //冷热启动模块
        @SerializedName("ascr")
        public int mAppStartCollectRate = 100;             //冷热启动采集率
        @SerializedName("ioas")
        public boolean mIsOpenAppStart = true;            //是否冷热启动采集模块

        @Override
        public String toString() {
            // Prints all ten rates first and then all ten switches, not in declaration order, so a
            // new module pair needs a line in each half.
            return "Module{" +
                    "mNetworkCollectRate=" + mNetworkCollectRate +
                    ", mCrashCollectRate=" + mCrashCollectRate +
                    ", mH5CollectRate=" + mH5CollectRate +
                    ", mmLagMultipleInteractCollectRate=" + mmLagMultipleInteractCollectRate +
                    ", mAnrCollectRate=" + mAnrCollectRate +
                    ", mViewCollectRate=" + mViewCollectRate +
                    ", mUserDefinedEventCollectRate=" + mUserDefinedEventCollectRate +
                    ", mUserDefinedPageCollectRate=" + mUserDefinedPageCollectRate +
                    ", mUserDefinedCrashCollectRate=" + mUserDefinedCrashCollectRate +
                    ", mAppStartCollectRate=" + mAppStartCollectRate +
                    ", mIsOpenNetwork=" + mIsOpenNetwork +
                    ", mIsOpenCrash=" + mIsOpenCrash +
                    ", mIsOpenH5=" + mIsOpenH5 +
                    ", mIsOpenLagMultipleInteract=" + mIsOpenLagMultipleInteract +
                    ", mIsOpenANR=" + mIsOpenANR +
                    ", mIsOpenViewPerformance=" + mIsOpenViewPerformance +
                    ", mIsOpenUserDefinedEvent=" + mIsOpenUserDefinedEvent +
                    ", mIsOpenUserDefinedPage=" + mIsOpenUserDefinedPage +
                    ", mIsOpenUserDefinedCrash=" + mIsOpenUserDefinedCrash +
                    ", mIsOpenAppStart=" + mIsOpenAppStart +
                    '}';
        }
    }


    @Override
    public String toString() {
        // mDataBackCycleSec goes through Arrays.toString, giving text like [30, 60], because
        // concatenating an int[] directly prints only its type and hash; a null array prints "
        // Null " with spaces. String fields are wrapped in single quotes, and module is expanded
        // through Module.toString or printed as null.
        return "ConfigResponseBean{" +
                "mResponseCode=" + mResponseCode +
                ", mStatmainId='" + mStatmainId + '\'' +
                ", mMonitorTime=" + mMonitorTime +
                ", mDataServerAddress='" + mDataServerAddress + '\'' +
                ", mDataBackCycleSec=" + (mDataBackCycleSec != null ? Arrays.toString(mDataBackCycleSec) : " Null ") +
                ", mNeedTrace=" + mNeedTrace +
                ", mDeviceIp=" + mDeviceIp +
                ", mPingAddress='" + mPingAddress + '\'' +
                ", mCrashTrailThreshold=" + mCrashTrailThreshold +
                ", mInteractThresholdTimeMs=" + mInteractThresholdTimeMs +
                ", mOpenDataMerge=" + mOpenDataMerge +
                ", mGetIpAddress='" + mGetIpAddress + '\'' +
                ", mOpenCrashThread=" + mOpenCrashThread +
                ", mCrashSaveTimeoutHour=" + mCrashSaveTimeoutHour +
                ", mModulesControl=" + mModulesControl +
                ", mRateOfLaunch=" + mRateOfLaunch +
                ", mRateOfLaunchValidTime=" + mRateOfLaunchValidTime +
                ", mLagThreshold=" + mLagThreshold +
                ", mSystemLogcat=" + mSystemLogcat +
                ", mGrayID='" + mGrayID + '\'' +
                ", mActivityTrackSize=" + mActivityTrackSize +
                ", module=" + module +
                ", mActivityThreshold=" + mActivityThreshold +
                ", mAppLaunchThreshold=" + mAppLaunchThreshold +
                ", mWarmBootThreshold=" + mWarmBootThreshold +
                '}';
    }
}
