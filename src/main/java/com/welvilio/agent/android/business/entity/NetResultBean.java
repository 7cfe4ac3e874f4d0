package com.welvilio.agent.android.business.entity;

/**
 * A network request's result; the app reports no network records to the agent yet, so the
 * upload batch carries an empty list of them.
 */
public class NetResultBean {
}
