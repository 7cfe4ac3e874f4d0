package app.kit.sales.base.web.client;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.kit.sales.base.web.event.EventBus;
import app.webview.event.WebEvent;

/**
 * The web pages' client: when a page has loaded, its screen asks it about the close button.
 */
public class BaseWebViewClient extends WebViewClient {
    public EventBus eventBus;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (eventBus != null) {
            eventBus.post(new WebEvent(2, "", url, ""));
        }
    }
}
