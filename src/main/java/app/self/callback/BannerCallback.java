/*
 * Takes the first banner of the personal center's banner slot, whether the answer carries it as
 * the single data object or as a list, and stores its link on the activity as serviceUrl. Failures
 * and errors are ignored, so serviceUrl keeps whatever value it had.
 */
package app.self.callback;

import android.text.TextUtils;

import app.self.model.BannerItem;
import cn.pelrino.salesman.component.self.activity.SelfCenterActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The personal center's banner slot came: its first banner's address is the service agreement
 * that the privacy entry opens.
 */
public class BannerCallback implements RequestCallback<BannerItem> {

    private final SelfCenterActivity activity;

    public BannerCallback(SelfCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<BannerItem> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, BannerItem data, List<BannerItem> list, String message, String code) {
        // data wins over list. With no data and a null or empty list, banner stays null, and an
        // empty linkUrl changes nothing either.
        BannerItem banner = data != null ? data : (list != null && !list.isEmpty() ? list.get(0) : null);
        if (banner != null && !TextUtils.isEmpty(banner.linkUrl)) {
            activity.serviceUrl = banner.linkUrl;
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
