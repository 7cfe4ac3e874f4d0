package app.main.core.feature.home.event;

/**
 * Asks the home page to reload its banners when refresh is set.
 */
public class HomeRefreshEvent {
    public boolean refresh;
}
