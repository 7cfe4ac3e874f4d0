package app.home.task;

import java.util.List;
import java.util.Map;

import app.util2.Utils;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The app's configuration (ApiUrls.configUrl): each of its plain values (switches, numbers,
 * texts) is kept in the preferences under its own key, where the screens read them (for example
 * "app_show_new_vision_home").
 */
public final class ConfigRequestCallback implements RequestCallback<Object> {
    public final HomeActivityV2 activity;

    public ConfigRequestCallback(HomeActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<Object> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, Object data, List<Object> list, String message, String code) {
        if (!(data instanceof Map)) {
            return;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean || value instanceof Number || value instanceof String) {
                Utils.putPref(String.valueOf(entry.getKey()), value);
            }
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
