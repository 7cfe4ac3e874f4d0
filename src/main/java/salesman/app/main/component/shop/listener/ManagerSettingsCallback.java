/*
 * Fills the store detail's visit counters from a count response. On success it writes the sign-in,
 * note and order counts into the activity's public text views, a failure toasts the server's
 * message, and an error is dropped. It holds the activity it updates and changes its fields
 * directly, so it must be built with the screen that shows them.
 */
package salesman.app.main.component.shop.listener;

import app.model.store.StoreCountStats;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store's counts came (for a manager): the visit area shows its sign-ins, notes and orders.
 */
public class ManagerSettingsCallback implements RequestCallback<StoreCountStats> {

    private final StoreDetailActivity activity;

    public ManagerSettingsCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreCountStats> response) {
        // Accepts every response without inspecting it.
        return true;
    }

    @Override
    public void onSuccess(String url, StoreCountStats data, List<StoreCountStats> list, String message, String code) {
        // A missing body or a closing screen stops here, so no view of a finishing activity is
        // written.
        if (data == null || activity.isFinishing()) {
            return;
        }
        // StoreSettingsCallback writes these same three views, so whichever answer arrives last
        // decides what shows.
        activity.visitText.setText(String.valueOf(data.signinCnt));
        activity.noticeText.setText(String.valueOf(data.noteCnt));
        activity.orderCountText.setText(String.valueOf(data.orderCnt));
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
