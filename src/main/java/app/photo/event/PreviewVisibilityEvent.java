package app.photo.event;

/**
 * Hides (true) or shows (false) the preview's top bar and its bottom bar.
 */
public class PreviewVisibilityEvent {
    public final boolean hideToolbar;
    public final boolean hideBottomBar;

    public PreviewVisibilityEvent(boolean hideToolbar, boolean hideBottomBar) {
        this.hideToolbar = hideToolbar;
        this.hideBottomBar = hideBottomBar;
    }
}
