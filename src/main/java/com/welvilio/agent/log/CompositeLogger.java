/*
 * Forwards each Logger2 call to a swappable delegate, which starts as a NoOpLogger, so calls made
 * before a real logger is installed are dropped. Every forward and the swap itself hold this
 * instance's monitor. Calls to the delegate are therefore serialized, and a delegate change never
 * lands in the middle of a call.
 */
package com.welvilio.agent.log;

public final class CompositeLogger implements Logger2{
	public Logger2 delegate = new NoOpLogger();

	@Override
	public final int getLevel(){
		synchronized(this){
			return delegate.getLevel();
		}
	}

	@Override
	public final void setLevel(int level){
		synchronized(this){
			delegate.setLevel(level);
		}
	}

	public final void setDelegate(Logger2 delegate) {
		synchronized(this){
			this.delegate = delegate;
		}
	}

	@Override
	public final void trace(String message) {

	}

	@Override
	public final void logError(String message, Throwable throwable) {
		synchronized(this){
			delegate.logError(message, throwable);
		}
	}
	
	@Override
	public final void debug(String format, Object ... args) {
		synchronized(this){
			delegate.debug(format, args);
		}
	}

	@Override
	public final void verbose(String format, Object ... args) {
		synchronized(this){
			delegate.verbose(format, args);
		}
	}

	@Override
	public final void info(String format, Object ... args) {
		synchronized(this){
			delegate.info(format, args);
		}
	}

	@Override
	public final void warn(String format, Object ... args) {
		synchronized(this){
			delegate.warn(format, args);
		}
	}

	@Override
	public final void error(String format, Object ... args) {
		synchronized(this){
			delegate.error(format, args);
		}
	}

}
