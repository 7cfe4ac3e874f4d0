package app.home.event;

/**
 * Asks the screen that holds the view viewId to show it (visible, and with scrollToTop back at the
 * top) or hide it; hidden tells that the view was hidden.
 */
public class ContentVisibilityEvent {
    public int viewId;
    public boolean visible;
    public boolean scrollToTop;
    public boolean hidden;

    public void set(int viewId, boolean visible, boolean scrollToTop) {
        this.viewId = viewId;
        this.visible = visible;
        this.scrollToTop = scrollToTop;
    }
}
