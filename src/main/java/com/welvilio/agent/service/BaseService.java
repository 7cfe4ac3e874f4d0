package com.welvilio.agent.service;

import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.core.ServiceConfig;
import com.welvilio.agent.log.LogManager;

/**
 * A monitoring service of the agent: started and stopped by the agent, it reports its state
 * changes to the agent's log.
 */
public abstract class BaseService {

    public enum State {
        STARTING, STARTED, ALREADY_STARTED, START_FINISHED, STOPPING, STOPPED
    }

    protected final ActivityRefresher refresher;
    protected final ServiceConfig config;

    public BaseService(ActivityRefresher refresher) {
        this.refresher = refresher;
        this.config = null;
    }

    public BaseService(ServiceConfig config) {
        this.refresher = null;
        this.config = config;
    }

    public abstract boolean start();

    public abstract boolean stop();

    /** Drops what the service holds; nothing by default. */
    public void reset() {
    }

    protected void logState(String name, State state) {
        LogManager.getLogger().debug("%s %s", name, state);
    }
}
