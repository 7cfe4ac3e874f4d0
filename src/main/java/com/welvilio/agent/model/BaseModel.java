package com.welvilio.agent.model;

import com.welvilio.agent.trace.TraceEvent;

/**
 * Base of the agent's timing records that travel with the traced events (NetworkData): a
 * network-type trace event.
 */
public abstract class BaseModel extends TraceEvent {

    protected BaseModel() {
        this.methodType = 1;
    }
}
