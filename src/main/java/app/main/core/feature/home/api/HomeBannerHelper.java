package app.main.core.feature.home.api;

import app.config.ApiUrls;
import app.home.model.AppMenu;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.self.model.BannerItem;
import app.self.model.UserTagProfile;
import lib.framework.net.RequestCallback;

/**
 * The home pages' configuration requests.
 */
public class HomeBannerHelper {

    /** Loads the signed-in user's profile tags. */
    public static void fetchUserProfile(RequestCallback<UserTagProfile> callback) {
        new ApiRequest().send(UserTagProfile.class, ApiUrls.USER_TAG_PROFILE, new RequestParams(), callback);
    }

    /** Loads the banners of a page's banner slot by its id (37: the personal center). */
    public static void fetchBanner(int slotId, RequestCallback<BannerItem> callback) {
        RequestParams params = new RequestParams();
        params.put("slotId", slotId);
        new ApiRequest().send(BannerItem.class, ApiUrls.BANNER_LIST, params, callback);
    }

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
