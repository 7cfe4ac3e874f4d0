package app.kit.sales.base.web.bridge;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.pelrino.salesman.base.webview.view.WWebView;

/**
 * Asks a web page how to handle the back and close buttons and reads its answer: an object with
 * type, url and text (as an object or as JSON text). A page that answers nothing readable gives
 * type 0, the default handling.
 */
public class JsController {
    public final WWebView webView;

    public JsController(WWebView webView) {
        this.webView = webView;
    }

    /** The page's answer. */
    public static class ControlResult {
        public int type;
        public String url;
        public String text;
    }

    public interface ResultCallback {
        void onResult(ControlResult data);
    }

    public void onBackControlResult(ResultCallback callback, String value) {
        callback.onResult(parse(value));
    }

    public void onCloseButtonResult(ResultCallback callback, String value) {
        callback.onResult(parse(value));
    }

    static ControlResult parse(String value) {
        ControlResult result = new ControlResult();
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            JsonElement element = JsonParser.parseString(value);
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                element = JsonParser.parseString(element.getAsString());
            }
            if (!element.isJsonObject()) {
                return result;
            }
            JsonObject object = element.getAsJsonObject();
            if (object.has("type") && !object.get("type").isJsonNull()) {
                result.type = object.get("type").getAsInt();
            }
            if (object.has("url") && !object.get("url").isJsonNull()) {
                result.url = object.get("url").getAsString();
            }
            if (object.has("text") && !object.get("text").isJsonNull()) {
                result.text = object.get("text").getAsString();
            }
        } catch (RuntimeException e) {
            result.type = 0;
        }
        return result;
    }
}
