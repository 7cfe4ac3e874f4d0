package app.kit.sales.base.web.activity;

import cn.pelrino.salesman.base.webview.activity.WebViewActivity;

/**
 * Calls a function of the screen's web page with a parameter, on the web view's thread.
 */
public class JsCallRunnable implements Runnable {
    public final WebViewActivity activity;
    public final String functionName;
    public final String param;

    public JsCallRunnable(WebViewActivity activity, String functionName, String param) {
        this.activity = activity;
        this.functionName = functionName;
        this.param = param;
    }

    @Override
    public void run() {
        if (activity.webView != null) {
            activity.webView.evaluateJavascript("javascript:" + functionName + "(" + param + ")", null);
        }
    }
}
