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
 * "app_show_new_vision_home", which home opens); then, whatever the answer, the next step runs.
 */
public final class ConfigRequestCallback implements RequestCallback<Object> {
    public final HomeActivityV2 activity;
    private final Runnable next;

    public ConfigRequestCallback(HomeActivityV2 activity) {
        this.activity = activity;
        this.next = null;
    }

    /** The configuration loaded before the next step (the login's: the home page opens). */
    public ConfigRequestCallback(Runnable next) {
        this.activity = null;
        this.next = next;
    }

    private void done() {
        if (next != null) {
            next.run();
        }
    }

    @Override
    public boolean onResponse(ApiResponse<Object> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, Object data, List<Object> list, String message, String code) {
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Boolean || value instanceof Number || value instanceof String) {
                    Utils.putPref(String.valueOf(entry.getKey()), value);
                }
            }
        }
        done();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        done();
    }

    @Override
    public void onError(String message) {
        done();
    }
}
