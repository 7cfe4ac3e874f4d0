package app.main.core.component.shop.listener;

import cn.pelrino.salesman.component.shop.widgets.StoreCertAddLayout;

import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * The GSP certificate slot asks for a picture: the image picker opens for it (tag gps).
 */
public class GpsUploadListener implements StoreCertAddLayout.UploadListener {

    private final CertAllActivity activity;

    public GpsUploadListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpload() {
        activity.certUploader.pick("gps");
    }
}
