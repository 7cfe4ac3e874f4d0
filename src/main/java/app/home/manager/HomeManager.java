package app.home.manager;

import app.home.model.AppMenu;
import app.home.model.UserProfile;

/**
 * What the new home screen was set up with: the signed-in user and the menu configuration that
 * chose its tabs.
 */
public class HomeManager {
    public final UserProfile user;
    public final AppMenu menu;

    public HomeManager(UserProfile user, AppMenu menu) {
        this.user = user;
        this.menu = menu;
    }
}
