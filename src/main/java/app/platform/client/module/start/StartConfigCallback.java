/*
 * Opens OpenScreenVisionActivity with the received model when the opening-screen answer has a
 * non-empty picUrl. Unlike SplashConfigCallback, it never opens the home page and never finishes
 * the start screen.
 */
package app.platform.client.module.start;

import android.text.TextUtils;

import java.util.List;

import app.platform.client.module.start.model.OpenScreenVisionModel;
import cn.pelrino.salesman.component.start.OpenScreenVisionActivity;
import cn.pelrino.salesman.component.start.StartActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The opening-screen configuration's answer: a configured picture opens the opening-screen image.
 */
public class StartConfigCallback implements RequestCallback<OpenScreenVisionModel> {
    private final StartActivity activity;

    public StartConfigCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<OpenScreenVisionModel> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, OpenScreenVisionModel data, List<OpenScreenVisionModel> list, String message, String code) {
        // An empty or missing picUrl opens nothing, and the start screen stays as it is.
        if (data != null && !TextUtils.isEmpty(data.picUrl)) {
            OpenScreenVisionActivity.start(activity, data);
        }
    }

    /**
     * Failure and error are both ignored, so a failed request leaves the start screen untouched
     * rather than moving on.
     */
    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
