package com.welvilio.agent.android.business.entity;

/**
 * A WebView page's load error; no part of the agent records page errors yet, so the upload batch
 * carries an empty list of them.
 */
public class WebViewErrorBean {
}
