package com.welvilio.agent.android.business.entity;

/**
 * The symbol information that a crash log of an iOS app carries (CrashLogBean.mIosSymbolicBean);
 * an Android crash log leaves it null.
 */
public class IosSymbolicBean {
}
