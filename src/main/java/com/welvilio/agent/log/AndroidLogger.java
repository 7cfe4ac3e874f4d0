/*
 * Sends log calls to Android logcat under one fixed tag. Each call checks two gates: the agent
 * config's logcat switch, then the numeric level, where a larger level lets more calls through (5
 * is the widest, 1 is errors only). The formatting methods all pass through printLog, which
 * formats the text and hands only the "e" case to android.util.Log.e.
 */
package com.welvilio.agent.log;

public final class AndroidLogger implements Logger2 {
	public static final String TAG = "BRSDK-Agent";
	public static final String TAG_PREFIX = "ZJR";

	/**
	 * Starts at the widest level, so every gated call passes until setLevel narrows it.
	 */
	public int level = LEVEL_DEBUG;

	public static void printLog(String level, String format, Object ... args){
		String msg = null;
		try{
			// A format string that does not match its arguments does not throw out of the logger;
			// the exception's text is logged in place of the message.
			msg = String.format(format, args);
		}catch(Throwable e){
			msg = e.toString();
		}
		// 只有 error 级别会输出到 logcat
		switch(level){
			case "d":
				break;
			case "v":
				break;
			case "i":
				break;
			case "w":
				break;
			case "e":
				android.util.Log.e(TAG, msg);
				break;
		}
	}

	@Override
	public final int getLevel() {
		return level;
	}

	@Override
	public final void setLevel(int level) {
		// Accepts only 1 to 5; zero, negatives and anything above 5 throw.
		if(level > LEVEL_DEBUG || level <= 0)
			throw new IllegalArgumentException("Log level is not between ERROR and DEBUG");
		this.level = level;
	}

	@Override
	public final void trace(String message) {
		if (!com.welvilio.agent.config.AgentConfig.getInstance().isLogcatEnabled()) {
			return;
		}
	}

	@Override
	public final void logError(String message, Throwable throwable) {
		if (!com.welvilio.agent.config.AgentConfig.getInstance().isLogcatEnabled()) {
			return;
		}

		// logError calls Log.e itself rather than printLog, so the throwable's stack trace reaches
		// logcat together with the message.
		if(level > 0)
			android.util.Log.e(TAG, message, throwable);
	}

	@Override
	public final void debug(String format, Object ... args) {
		if (!com.welvilio.agent.config.AgentConfig.getInstance().isLogcatEnabled()) {
			return;
		}

		// debug needs exactly 5, while verbose passes at 4 or 5; at level 4, verbose calls get
		// through but debug calls do not.
		if(level == LEVEL_DEBUG)
			printLog("d", format, args);
	}

	@Override
	public final void verbose(String format, Object ... args) {
		if (!com.welvilio.agent.config.AgentConfig.getInstance().isLogcatEnabled()) {
			return;
		}

		if(level >= LEVEL_VERBOSE)
			printLog("v", format, args);
	}

	@Override
	public final void info(String format, Object ... args) {
		if (!com.welvilio.agent.config.AgentConfig.getInstance().isLogcatEnabled()) {
			return;
		}

		if(level >= LEVEL_INFO)
			printLog("i", format, args);
	}

	@Override
	public final void warn(String format, Object ... args) {
		if (!com.welvilio.agent.config.AgentConfig.getInstance().isLogcatEnabled()) {
			return;
		}

		if(level >= LEVEL_WARN)
			printLog("w", format, args);
	}

	@Override
	public final void error(String format,Object ... args) {
		if (!com.welvilio.agent.config.AgentConfig.getInstance().isLogcatEnabled()) {
			return;
		}

		if(level > 0)
			printLog("e", format, args);
	}
}
