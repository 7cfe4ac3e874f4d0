package com.welvilio.agent.android.business.entity;

/**
 * A main-thread stall (lag) with its stack; no part of the agent records stalls yet, so the
 * upload batch carries an empty list of them.
 */
public class LagResultBean {
}
