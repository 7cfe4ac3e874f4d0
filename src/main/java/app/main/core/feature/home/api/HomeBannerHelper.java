package app.main.core.feature.home.api;

import app.config.ApiUrls;
import app.home.model.AppMenu;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * The home pages' configuration requests.
 */
public class HomeBannerHelper {

    /**
     * Loads the menu configuration (which sections and entries the user may see) of a page by its
     * tab id: 1 the home page, 36 the sign-in page.
     */
    public static void load(int tabId, RequestCallback<AppMenu> callback) {
        RequestParams params = new RequestParams();
        params.put("tabId", tabId);
        new ApiRequest().send(AppMenu.class, ApiUrls.APP_MENU, params, callback);
    }
}
