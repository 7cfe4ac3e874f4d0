package com.welvilio.agent.android;

import android.app.Application;
import android.content.Context;

import com.welvilio.agent.custom.CustomModule;
import com.welvilio.agent.android.engine.external.AppStateInfo;

import java.util.Map;

/**
 * Static entry points that forward each call unchanged to CustomModule or AppStateInfo. No
 * argument is checked here, so null or empty input reaches those targets as given.
 */
public class Statistics {


	
	
	/**
	 * 记录启动时间
	 * @param application Application
	 * @param context Context
	 */
	public static void recordLaunchTime(Application application, Context context) {
		AppStateInfo.recordLaunchTime(application, context);
	}
	
	/**
	 * 添加自定义事件
	 * @param key 事件的Key
	 * @param value 事件的Value
	 */
	public static void onEvent(String key, String value) {
		CustomModule.addEvent(key, value);
	}
	
	/**
	 * Unlike the two-argument overload, this one goes to addSessionEvent rather than addEvent, so
	 * passing a map changes which recorder gets the event.
	 */
	public static void onEvent(String key, String value, Map<String, Object> map) {
		CustomModule.addSessionEvent(key, value, map);
	}
	
	
	/**
	 * 添加第三方业务数据
	 * @param key 添加的key
	 * @param value 添加的value
	 * @param keepSame keepSame
	 */
	public static void setThirdData(String key, String value, boolean keepSame) {
		CustomModule.addInfo(key, value, keepSame);
	}
	
	/**
	 * activity的方式添加页面跟踪
	 * @param activity activity
	 * @param className className
	 */
	public static void onPageStart(String activity, String className) {
		CustomModule.startActivity(activity, className);
	}
	
	/**
	 * 结束页面
	 * @param activity activity
	 * @param className className
	 */
	public static void onPageEnd(String activity, String className) {
		CustomModule.endActivity(activity, className);
	}
	
	/**
     * 添加自定义异常
     * @param errorClass 堆栈class
     * @param message 异常消息
     * @param stackTrace 堆栈信息
     */
	public static void setUserException(String errorClass, String message, String stackTrace) {
		CustomModule.addCrashLog(errorClass, message, stackTrace);
	}
    
    /**
     * 设置会员Id
     * @param name memberId
     */
	public static void setMemberId(String name) {
		// The member id is stored through setUserId.
		CustomModule.setUserId(name);
	}
	
	/**
     * 设置用户信息
     * @param dic Map
     */
	public static void setUserInfo(Map<String, Object> dic) {

        CustomModule.setUserInfo(dic);
	}
	
}
