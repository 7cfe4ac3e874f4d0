/*
 * Gathers memory, battery, orientation, foreground state and the active network from the app's
 * context, reading the system services anew on each call. One shared instance serves all callers.
 * getNetState takes its network type from getNetworkStandard, and each method checks for the
 * context itself, so without one the beans come back with only what needs no context.
 */
package com.welvilio.agent.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.welvilio.agent.android.business.entity.DeviceStateInfoBean;
import com.welvilio.agent.android.business.entity.NetStateInfoBean;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.util.AndroidUtils;

/**
 * Reads the device's state and network for the records, from the app's context
 * (AndroidUtils.getContext()); without a context the values stay empty.
 */
public final class DeviceStateProvider {

    private static final DeviceStateProvider INSTANCE = new DeviceStateProvider();

    public static DeviceStateProvider getInstance() {
        return INSTANCE;
    }

    /** Maker, model and Android version, e.g. "Google Pixel 7; Android 14 (34)". */
    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    public DeviceStateInfoBean getDeviceStateInfo() {
        DeviceStateInfoBean bean = new DeviceStateInfoBean();
        // Foreground comes from TimeConverter's flag rather than from the system, so it is filled
        // in even when no context is available.
        bean.mIsForeground = TimeConverter.getInstance().isForeground();
        Context context = AndroidUtils.getContext();
        if (context == null) {
            return bean;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            bean.mAvailableMemory = info.availMem;
            bean.mTotalMemory = info.totalMem;
        }
        // Registering a null receiver for the sticky battery broadcast only returns its last
        // Intent and registers nothing; the result is null if none was ever sent.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Level as a percentage of scale, -1 when the level is missing or the scale is not
            // positive; e.g. level 45 of scale 50 gives 45 * 100 / 50 = 90. Multiplying before
            // dividing keeps the integer result exact.
            bean.mBatteryLevel = level < 0 || scale <= 0 ? -1 : level * 100 / scale;
        }
        bean.mOrientation = context.getResources().getConfiguration().orientation;
        return bean;
    }

    public NetStateInfoBean getNetState() {
        NetStateInfoBean bean = new NetStateInfoBean();
        bean.mNetworkStandard = getNetworkStandard();
        Context context = AndroidUtils.getContext();
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The carrier stays "" when there is no context or no telephony service.
        bean.mCarrier = tm == null ? "" : tm.getNetworkOperatorName();
        return bean;
    }

    /** WIFI, MOBILE or NONE ("" without a context). */
    public String getNetworkStandard() {
        Context context = AndroidUtils.getContext();
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network or a network that is not connected all
        // report NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than Wi-Fi, Ethernet for one, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
