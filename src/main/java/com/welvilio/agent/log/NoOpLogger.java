/*
 * Discards every call. getLevel reports 5, the widest level, and setLevel ignores its input, so
 * reading the level after setting it does not show the new value.
 */
package com.welvilio.agent.log;

public final class NoOpLogger implements Logger2{

	@Override
	public final int getLevel(){
		return LEVEL_DEBUG;
	}

	@Override
	public final void setLevel(int level){}

	@Override
	public final void trace(String message){}

	@Override
	public final void logError(String message, Throwable throwable){}

	@Override
	public final void debug(String format, Object ... args){}

	@Override
	public final void verbose(String format, Object ... args){}

	@Override
	public final void info(String format, Object ... args){}

	@Override
	public final void warn(String format, Object ... args){}

	@Override
	public final void error(String format, Object... args) {

	}
}
