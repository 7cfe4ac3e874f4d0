package app.webview.event;

/**
 * What a web page asks of its screen: 1 the title, 2 the close button check, 3 the right text of
 * the navigation bar, 4 a pending call of the page (value).
 */
public class WebEvent {
    public final int type;
    public final String title;
    public final String value;
    public final String text;
    public final boolean enabled;

    public WebEvent(int type, String title, String value, String text) {
        this(type, title, value, text, true);
    }

    public WebEvent(int type, String title, String value, String text, boolean enabled) {
        this.type = type;
        this.title = title;
        this.value = value;
        this.text = text;
        this.enabled = enabled;
    }
}
