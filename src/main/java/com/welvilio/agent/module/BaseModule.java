package com.welvilio.agent.module;

import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.log.LogManager;

/**
 * A module of the agent fed by the app's own calls (Statistics): started and stopped by the
 * agent, it reports its state changes to the agent's log.
 */
public abstract class BaseModule {

    public enum ModuleState {
        STARTING, STARTED, ALREADY_RUNNING, STOPPING, STOPPED
    }

    protected final ActivityRefresher controller;

    public BaseModule(ActivityRefresher controller) {
        this.controller = controller;
    }

    public abstract boolean start();

    public abstract boolean stop();

    protected void reportState(String name, ModuleState state) {
        LogManager.getLogger().debug("%s %s", name, state);
    }
}
