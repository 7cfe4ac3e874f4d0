package app.webview.event;

/**
 * Takes the events that a web page's bridge posts.
 */
public interface WebEventHandler {
    void post(WebEvent event);
}
