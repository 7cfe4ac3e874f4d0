/*
 * Checked exception carrying a message, a cause, or both; the message-only constructor passes a
 * null cause.
 */
package com.welvilio.agent.util;

/**
 * 可携带原因的异常
 */
public final class WrappedAgentException extends Exception{

	public WrappedAgentException(String message) {
		this(message, null);
	}
	
	public WrappedAgentException(String message, Throwable throwable) {
		super(message, throwable);
	}

	public WrappedAgentException(Throwable throwable) {
		super(throwable);
	}
}
