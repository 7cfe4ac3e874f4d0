package sdk.core.agent.thread.crash;

import com.welvilio.agent.log.LogManager;

/**
 * Uncaught-exception handler of the agent's own threads (NamedThread): a failure there is
 * written to the agent's log and ends only that thread, never the app.
 */
public final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {

    public static final ThreadExceptionHandler HANDLER = new ThreadExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogManager.getLogger().logError("agent thread " + thread.getName() + " died", throwable);
    }
}
