package app.main.core.component.shop.listener;

import cn.pelrino.salesman.component.shop.widgets.StoreCertAddLayout;

import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * The receiving certificate slot asks for a picture: the image picker opens for it (tag receive).
 */
public class ReceiveUploadListener implements StoreCertAddLayout.UploadListener {

    private final CertAllActivity activity;

    public ReceiveUploadListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpload() {
        activity.certUploader.pick("receive");
    }
}
