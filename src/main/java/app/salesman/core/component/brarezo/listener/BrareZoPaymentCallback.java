/*
 * Handles the repayment list answer for BrareZoPaymentActivity. Every response calls the
 * activity's showLoadSuccess, and a body that has a list is handed to the activity's adapter. A
 * failure or an error shows its message as a toast.
 */
package app.salesman.core.component.brarezo.listener;

import app.common.util.ToastUtil;
import app.salesman.core.component.brarezo.model.BrareZoPaymentRequest;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The blank-note repayments have come: the screen lists them.
 */
public class BrareZoPaymentCallback implements RequestCallback<BrareZoPaymentRequest> {

    private final BrareZoPaymentActivity activity;

    public BrareZoPaymentCallback(BrareZoPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<BrareZoPaymentRequest> response) {
        activity.showLoadSuccess();
        return true;
    }

    @Override
    public void onSuccess(String url, BrareZoPaymentRequest data, List<BrareZoPaymentRequest> list, String message, String code) {
        // Nothing is handed on when the body, its list or the adapter is null, so an answer that
        // arrives before the adapter exists is dropped.
        if (data != null && data.list != null && activity.getAdapter() != null) {
            activity.getAdapter().a(data.list);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.showLoadSuccess();
        ToastUtil.show(message);
    }
}
