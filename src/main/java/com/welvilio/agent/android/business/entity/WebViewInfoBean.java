package com.welvilio.agent.android.business.entity;

/**
 * A WebView page's load timing; no part of the agent records pages yet, so the upload batch
 * carries an empty list of them.
 */
public class WebViewInfoBean {
}
