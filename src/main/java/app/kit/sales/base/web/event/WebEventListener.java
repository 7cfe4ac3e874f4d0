package app.kit.sales.base.web.event;

import app.webview.event.WebEvent;

/**
 * A screen that handles its web page's events.
 */
public interface WebEventListener {
    void onWebEvent(WebEvent event);
}
