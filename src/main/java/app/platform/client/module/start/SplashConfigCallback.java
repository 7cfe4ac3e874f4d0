/*
 * Decides where the start screen goes once the splash configuration answers. Map data is turned
 * into an OpenAdvertisingModel through setModelByMap. A non-empty picUrl starts
 * OpenScreenAdvertisingActivity with that model. Every other outcome opens the home page, and the
 * start screen finishes on every path.
 */
package app.platform.client.module.start;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import app.platform.client.module.start.model.OpenAdvertisingModel;
import app.util.AppUtils;
import cn.pelrino.salesman.component.start.OpenScreenAdvertisingActivity;
import cn.pelrino.salesman.component.start.StartActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The splash configuration's answer after a valid session: an advertisement with a picture opens
 * the advertising screen, anything else (no advertisement, an error) the home page; the start
 * screen then closes.
 */
public class SplashConfigCallback implements RequestCallback<Object> {
    private final StartActivity activity;

    public SplashConfigCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<Object> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, Object data, List<Object> list, String message, String code) {
        OpenAdvertisingModel model = null;
        // The data arrives untyped, so only a Map becomes a model; any other shape is treated like
        // an answer with no advertisement.
        if (data instanceof Map) {
            model = new OpenAdvertisingModel();
            model.setModelByMap((Map<?, ?>) data);
        }
        if (model != null && !TextUtils.isEmpty(model.picUrl)) {
            OpenScreenAdvertisingActivity.start(activity, model);
        } else {
            AppUtils.openHomePage(activity);
        }
        // Finishing comes after the next screen is started, so the start screen is never closed
        // without a successor.
        activity.finish();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        AppUtils.openHomePage(activity);
        activity.finish();
    }

    @Override
    public void onError(String message) {
        AppUtils.openHomePage(activity);
        activity.finish();
    }
}
