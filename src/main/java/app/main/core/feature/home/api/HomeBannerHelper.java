package app.main.core.feature.home.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.home.model.AppMenu;
import app.home.model.EntranceModel;
import app.home.model.Greeting;
import app.home.model.Message2;
import app.util.AppUtils;
import lib.framework.net.response.ApiResponse;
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

    /**
     * Loads the greeting of the signed-in user (the greeting line and how to call the user) that
     * the first home page's navigation bar shows.
     */
    public static void load(RequestCallback<Greeting> callback) {
        new ApiRequest().send(Greeting.class, ApiUrls.GREETING, new RequestParams(), callback);
    }

    /**
     * Asks the server for the address of a home page entrance (entranceCode) and opens it with the
     * login token; an answer without an address opens nothing.
     */
    public static void openEntrance(final Context context, String entranceCode) {
        RequestParams params = new RequestParams();
        params.put("entranceCode", entranceCode);
        new ApiRequest().send(EntranceModel.class, ApiUrls.ENTRANCE_URL, params, new RequestCallback<EntranceModel>() {
            @Override
            public boolean onResponse(ApiResponse<EntranceModel> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, EntranceModel data, List<EntranceModel> list, String message, String code) {
                if (data != null && !TextUtils.isEmpty(data.entranceUrl)) {
                    AppUtils.openWebViewWithToken(context, data.entranceUrl);
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /** Loads the home page's notices (the broadcast line): a list of messages. */
    public static void showNotice(RequestCallback<Message2> callback) {
        new ApiRequest().send(Message2.class, ApiUrls.HOME_NOTICE, new RequestParams(), callback);
    }

    /** Loads the home page's advertising banners: a list of messages with their pictures. */
    public static void showBanner(RequestCallback callback) {
        new ApiRequest().send(Message2.class, ApiUrls.HOME_BANNER, new RequestParams(), callback);
    }
}
