package com.welvilio.agent.log;

public interface Logger2 {
	/**
	 * Numeric order is error 1, warn 2, info 3, verbose 4, debug 5. Debug is the most detailed,
	 * above verbose.
	 */
	int LEVEL_VERBOSE = 4;
	int LEVEL_DEBUG = 5;
	int LEVEL_INFO = 3;
	int LEVEL_WARN = 2;
	int LEVEL_ERROR = 1;

	/**
	 * get log level
	 */
	int getLevel();

	/**
	 * set log level
	 */
	void setLevel(int level);

	void trace(String message);

	/**
	 * print a error log with a throwable
	 */
	void logError(String message, Throwable throwable);

	/**
	 * print a debug log
	 */
	void debug(String format, Object... args);

	/**
	 * print a verbose log
	 */
	void verbose(String format, Object... args);

	/**
	 * print a info log
	 */
	void info(String format, Object... args);

	/**
	 * print a warn log
	 */
	void warn(String format, Object... args);

	/**
	 * print a error log
	 */
	void error(String format, Object... args);

}
