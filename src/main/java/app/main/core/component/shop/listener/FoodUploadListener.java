package app.main.core.component.shop.listener;

import cn.pelrino.salesman.component.shop.widgets.StoreCertAddLayout;

import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * The food business licence slot asks for a picture: the image picker opens for it (tag food).
 */
public class FoodUploadListener implements StoreCertAddLayout.UploadListener {

    private final CertAllActivity activity;

    public FoodUploadListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpload() {
        activity.certUploader.pick("food");
    }
}
