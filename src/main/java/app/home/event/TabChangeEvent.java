package app.home.event;

/**
 * Tells that the home screen's tab changed; firstTab when it is the first tab.
 */
public class TabChangeEvent {
    public final boolean firstTab;

    public TabChangeEvent(boolean firstTab) {
        this.firstTab = firstTab;
    }
}
