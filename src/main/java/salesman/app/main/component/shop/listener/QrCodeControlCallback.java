/*
 * Applies a switch response to the detail screen's QR code area. NewStoreControlListener.isOpen
 * decides from the returned map whether the area shows. When it does, the title and a subtitle
 * carrying the store id are filled in. A failure toasts the server's message and an error is
 * dropped.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import app.sales.client.component.shop.activity.NewStoreControlListener;

import java.util.HashMap;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The control BD_APP_STORE_QRCODE_CONTROL for the store detail: when it is open the store's QR code area shows, else it hides.
 */
public class QrCodeControlCallback implements RequestCallback<HashMap> {

    private final StoreDetailActivity activity;

    public QrCodeControlCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<HashMap> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, HashMap data, List<HashMap> list, String message, String code) {
        // With no body, or on a finishing screen, the area keeps its earlier visibility.
        if (data == null || activity.isFinishing()) {
            return;
        }
        boolean open = NewStoreControlListener.isOpen(data);
        // GONE rather than INVISIBLE, so a closed switch also frees the area's space in the
        // layout.
        activity.qrLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            activity.qrTitleText.setText("药店二维码");
            // The subtitle is the label followed by the raw id; for example, store id 1024 shows
            // the label and then 1024.
            activity.qrSubtitleText.setText("药店ID：" + activity.storeId);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
