/*
 * Static helpers for Android context and process details. They cache an application Context and
 * work out the current process name by trying ActivityManager, then /proc/<pid>/cmdline, then
 * ActivityThread by reflection. They also post toasts on the main thread through a lazily made
 * Handler and call no-argument static methods reflectively. Separately, instances wrap one target
 * object and a field name so that field can be read or written by reflection.
 */
package com.welvilio.agent.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvilio.agent.android.Welvilio;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class AndroidUtils {
	public static final String ACTIVITY_THREAD_CLASS = "android.app.ActivityThread";
	public static final short MSG_TOAST = 1;
	public Class<?> targetClass;
	public com.welvilio.agent.android.business.util.ReflectHelper wrapper;
	public Object target;
	public String fieldName;
	public static Handler handler;

	public static Context context;

	public static android.app.Application application;

	public static android.app.Application getApplication() {

		if (application == null) {
			return null;
		}

		return application;
	}


	public static void setApplication(android.app.Application app) {
		if(app == null){
			return;
		}

		application = app;
	}

	/**
	 * The first non-null context is kept; later calls here never replace it, though getContext may
	 * overwrite it.
	 */
	public static void setContext(Context context) {
		if(context != null){
			if (AndroidUtils.context == null) {
				AndroidUtils.context = context;
			}
		}
	}

	/**
	 * An Application context is returned as is. Otherwise it asks
	 * ActivityThread.currentApplication by reflection and stores that application's context, then
	 * falls back to Welvilio's. May still return null.
	 */
	public static Context getContext() {

		// Only an Application is returned without lookup; an Activity stored by setContext is
		// replaced below by the application's context when reflection finds one.
		if (context instanceof android.app.Application) {
			return context;
		}

		// Returns null when the reflective call fails, which leaves the cached context in play.
		Object application = callStaticMethod(ACTIVITY_THREAD_CLASS,
		        "currentApplication", null, null);
		if (application instanceof Application && application != null) {
			context = ((android.app.Application) application).getApplicationContext();
		}

		// 回退到 Welvilio 持有的 Context
		if (context == null) {
			context = Welvilio.getApplicationContext();
		}
		
		return context;
	}

	/**
	 * Prefers the argument, then the cached context, then an empty string.
	 */
	public static String getPackageName(Context context) {
		if (context != null) {
			return context.getPackageName();
		} else if (AndroidUtils.context != null) {
			return AndroidUtils.context.getPackageName();
		} else {
			return "";
		}
	}

	public static boolean isMainProcess(Context context) {

		try{
			String packageName = null;
			if (context != null) {
				packageName = context.getPackageName();
			} else if(AndroidUtils.context != null) {
				packageName = AndroidUtils.context.getPackageName();
			} else {
				packageName = "";
			}

			// With no package name the process is taken to be the main one, and any exception also
			// answers true. For example, process "pkg:remote" does not equal package "pkg", so the
			// answer is false.
			if (TextUtils.isEmpty(packageName)) {
				return true;
			} else {
				return packageName.equals(getCurrentProcessName(context));
			}
		}catch(Throwable e){

		}

		return true;
	}

	public static String getCurrentProcessName(Context context) {
		int pid = Process.myPid();
		String processName = null;

		// 获取Context
		context = context == null ? getContext() : context;

		// A null context here throws; isMainProcess catches that and answers true.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		if(am == null) {
			// An empty name, like null, lets the fallbacks below run.
			processName = "";
		}else{
			List<RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
			if(processInfoList != null){
				for(RunningAppProcessInfo info : processInfoList){
					if(info.pid == pid){
						processName = info.processName;
						break;
					}
				}
			}
		}

		if(TextUtils.isEmpty(processName)){
			processName = readCmdline(pid);
		}

		if(TextUtils.isEmpty(processName)){
			// This gives the package name of the app thread rather than a process name, so it
			// differs from the real name in a secondary process.
			Object packageName = callStaticMethod("android.app.ActivityThread", "currentPackageName", null, null);
			if(packageName != null){
				processName = (String) packageName;
			}
		}
		return processName;
	}

	/**
	 * 仅通过 ActivityManager 查找进程名，无 ActivityManager 时返回空串，找不到时返回 null
	 */
	public static String findProcessName(int pid, Context context) {
		context = context == null ? getContext() : context;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if(activityManager == null){
			return "";
		}
		List<RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
		if (processInfoList != null) {
			for (RunningAppProcessInfo info : processInfoList) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}

	/**
	 * Like getCurrentProcessName for any pid, but without the ActivityThread step; returns null if
	 * neither source finds a name.
	 */
	public static String getProcessName(int pid, Context context) {


		String processName = null;
		context = context == null ? getContext() : context;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if(activityManager==null){
			processName = "";
		}else{
			List<RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
			if (processInfoList != null) {
				for (RunningAppProcessInfo info : processInfoList) {
					if (info.pid == pid) {
						processName = info.processName;
						break;
					}
				}
			}
		}

		if(TextUtils.isEmpty(processName)){
			processName = readCmdline(pid);
		}
		return processName;

	}


	public static String readCmdline(int pid) {

		BufferedReader cmdlineReader = null;
		String cmdline = null;
		try {

			// 读取文件/proc/pid/cmdline获取进程名称
			cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid
			        + "/cmdline"));
			// The file holds NUL-separated arguments with no newline, so readLine returns all of
			// it. trim strips every leading and trailing char up to U+0020, NUL included, which
			// leaves the bare name when nothing else follows.
			cmdline = cmdlineReader.readLine();
			if (!TextUtils.isEmpty(cmdline)) {
				cmdline = cmdline.trim();
			}

		} catch (Throwable e) {

			e.printStackTrace();

			// On any failure, such as a pid whose /proc entry is gone, the result is null.
			cmdline = null;
		} finally {
			if (cmdlineReader != null) {
				try {
					cmdlineReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return cmdline;

	}

	public static void showToast(String msg) {


		// Null messages are dropped; others are queued for the main looper, and errors while
		// sending are swallowed.
		if (msg != null) {
			try {
				getHandler().sendMessage(
						getHandler().obtainMessage(MSG_TOAST, msg));
			}catch (Throwable e){
			}

		}
	}

	/**
	 * Synchronized so that concurrent first calls create just one handler.
	 */
	public static synchronized Handler getHandler() {
		if (handler == null) {
			handler = new ToastHandler();
		}
		return handler;
	}

	public static final class ToastHandler extends Handler {

		public ToastHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public final void handleMessage(Message msg) {
			// The context is looked up when the message is handled; with none available the toast
			// is skipped.
			if (msg.what == MSG_TOAST && getContext() != null) {
				Toast.makeText(getContext(), (String) msg.obj,
				        Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 执行类的无参静态方法
	 */
	public static Object callStaticMethod(String className, String methodName,
	        Class<?>[] paramTypes, Object[] params) {

		Object ret = null;
		try {
			// getDeclaredMethod finds only methods declared on this class, not inherited ones. Any
			// failure, such as a missing or non-static method, prints a stack trace and returns
			// null.
			Class<?> clazz = Class.forName(className);
			Method method = clazz.getDeclaredMethod(methodName);

			ret = method.invoke(null);

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return ret;
	}

	public AndroidUtils() {
	}

	public AndroidUtils(com.welvilio.agent.android.business.util.ReflectHelper wrapper, Object target, String fieldName) {
		this.target = target;
		this.fieldName = fieldName;
	}

	/**
	 * Access or argument errors give null rather than throwing.
	 */
	private Object readField(Field field) {
		if(field == null) {
			return null;
		}

		Object value = null;
		try {
			value = field.get(target);
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}

		return value;
	}

	private Field findTargetField() {

		// Defaults to the target's runtime class. Because getDeclaredField does not search
		// parents, setTargetClass can name the superclass that declares the field.
		if(targetClass == null){
			targetClass = target.getClass();
		}

		Field field = null;

		try {
			// A missing field yields null, which readField and setFieldValue treat as nothing to
			// do.
			field = targetClass.getDeclaredField(fieldName);
			field.setAccessible(true);
		}catch(NoSuchFieldException e) {
		}

		return field;
	}

	public <T> T getFieldValue(Class<T> desiredType) {
		Field field = findTargetField();
		Object fieldValue = readField(field);
		// A null value casts to null; a value of another type throws ClassCastException.
		return desiredType.cast(fieldValue);
	}

	public void setFieldValue(Object value) {
		Field field = findTargetField();
		if(field == null) {
			return;
		}
		try {
			// Type mismatches and access errors are swallowed, leaving the field as it was.
			field.set(target, value);
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}

	/**
	 * Returns this so it can be chained before getFieldValue or setFieldValue.
	 */
	public AndroidUtils setTargetClass(Class<?> clazz) {
		targetClass = clazz;
		return this;
	}
}
