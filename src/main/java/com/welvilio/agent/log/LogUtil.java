/*
 * Static shortcuts that check the agent config's logEnabled flag and, if it is set, pass the
 * message to the shared logger. Each message goes through as a format string with no arguments.
 */
package com.welvilio.agent.log;

public final class LogUtil {

	/**
	 * This holds the composite itself, so later setLogger calls, which swap its delegate, still
	 * reach this field.
	 */
	public static Logger2 logger = LogManager.getLogger();

	public static void info(String msg) {

		if (com.welvilio.agent.config.AgentConfig.getInstance().logEnabled.get()) {
			logger.info(msg);
		}
	}

	public static void logError(String message, Throwable throwable) {

		if (com.welvilio.agent.config.AgentConfig.getInstance().logEnabled.get()) {
			logger.logError(message, throwable);
		}
	}

	public static void warn(String msg) {

		if (com.welvilio.agent.config.AgentConfig.getInstance().logEnabled.get()) {
			logger.warn(msg);
		}
	}

	public static void error(String msg) {

		if (com.welvilio.agent.config.AgentConfig.getInstance().logEnabled.get()) {
			logger.error(msg);
		}
	}

	public static void debug(String msg) {

		if (com.welvilio.agent.config.AgentConfig.getInstance().logEnabled.get()) {
			logger.debug(msg);
		}
	}

}
