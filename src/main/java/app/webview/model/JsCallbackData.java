package app.webview.model;

import app.util2.Utils;

/**
 * The data handed back to a web page's callback: a picked or taken image as base64.
 */
public class JsCallbackData {
    public String base64;

    public String toJsonString() {
        return Utils.toJson(this);
    }
}
