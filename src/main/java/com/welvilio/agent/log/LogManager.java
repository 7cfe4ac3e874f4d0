/*
 * Holds one process-wide CompositeLogger: getLogger hands out that object, and setLogger changes
 * what it forwards to, so references taken earlier follow the change.
 */
package com.welvilio.agent.log;

public final class LogManager {

	public static CompositeLogger compositeLogger = new CompositeLogger();

	public static Logger2 getLogger() {
		return compositeLogger;
	}

	public static void setLogger(Logger2 delegate) {
		compositeLogger.setDelegate(delegate);
	}

}
