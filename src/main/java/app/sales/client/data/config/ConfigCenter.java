package app.sales.client.data.config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The server's config center (ApiUrls.configUrl): configuration entries by key.
 */
public class ConfigCenter {

    /** The entries of the keys, as a map of key to value. */
    public static void fetchConfigs(String[] keys, RequestCallback<HashMap> callback) {
        RequestParams params = new RequestParams();
        params.put("configKeys", Arrays.asList(keys));
        new ApiRequest().send(HashMap.class, ApiUrls.configUrl, params, callback);
    }

    /** The entry of the key, read as the model class (an array entry comes as the list). */
    public static <T> void loadConfig(String key, Class<T> cls, RequestCallback<T> callback) {
        RequestParams params = new RequestParams();
        params.put("configKey", key);
        new ApiRequest().send(cls, ApiUrls.configUrl, params, callback);
    }

    /**
     * The page entry of the key; an entry without a title takes the given one, under which the
     * page is shown.
     */
    public static void loadConfigUrl(String key, final String title, final RequestCallback<CouponBagConfig> callback) {
        loadConfig(key, CouponBagConfig.class, new RequestCallback<CouponBagConfig>() {
            @Override
            public boolean onResponse(ApiResponse<CouponBagConfig> response) {
                return callback.onResponse(response);
            }

            @Override
            public void onSuccess(String url, CouponBagConfig data, List<CouponBagConfig> list, String message, String code) {
                if (data != null && (data.title == null || data.title.isEmpty())) {
                    data.title = title;
                }
                callback.onSuccess(url, data, list, message, code);
            }

            @Override
            public void onFailure(String url, String message, String code) {
                callback.onFailure(url, message, code);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
}
