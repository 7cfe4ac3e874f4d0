package app.kit.sales.base.web.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.kit.sales.base.web.event.EventBus;
import app.webview.event.WebEvent;

/**
 * The web pages' chrome client: a page's title becomes its screen's title.
 */
public class BaseChromeClient extends WebChromeClient {
    public EventBus eventBus;

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (eventBus != null && title != null) {
            eventBus.post(new WebEvent(1, title, "", ""));
        }
    }
}
