/*
 * Checked exception whose message is PREFIX followed by the given text, joined once at
 * construction.
 */
package com.welvilio.agent.util;

/**
 * 带固定前缀的 SDK 异常
 */
 public final  class AgentException extends Exception{
	public static final long serialVersionUID = 1L;
	public static String PREFIX = "BRAgentException : ";
	
	public AgentException(String message) {
		super(PREFIX + message);
	}
}
