/*
 * Passes the app's setWebViewClient call through to the WebView and reports it to
 * MethodEventMonitor as a method event of WebView, phase 0 before the call and phase 1 after.
 */
package com.welvilio.agent.android.engine.external;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.method.MethodEventMonitor;

/**
 * Sets the app's WebViewClient, unchanged, and reports the call as a method entering and
 * leaving.
 */
public final class WebViewInstrumentation {

    private static final String CLASS_NAME = WebView.class.getName();

    public static void setsetWebViewClient(WebView webView, WebViewClient client) {
        report(0);
        try {
            // The client is set as given; the end report in finally runs even if the call throws.
            webView.setWebViewClient(client);
        } finally {
            report(1);
        }
    }

    private static void report(int phase) {
        MethodEventMonitor.getInstance().onMethodEvent(new MethodEvent(CLASS_NAME, "setWebViewClient", MethodEvent.TYPE_METHOD, phase));
    }
}
