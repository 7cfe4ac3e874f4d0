package com.welvilio.agent.listener;

/** Told when a request to the agent's server has succeeded. */
public interface SuccessListener {

    void onSuccess();
}
