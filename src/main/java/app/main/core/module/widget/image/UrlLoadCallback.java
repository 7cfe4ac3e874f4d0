package app.main.core.module.widget.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.common.image.listener.ImageLoadListener;

import cn.pelrino.salesman.component.common.widgets.CertificationLayout;

/**
 * The load of a certificate picture's address into its layout: a load for an address the layout
 * no longer shows is ignored; else the layout shows the picture (or the failed state, forgetting
 * the address) and the listener hears how it went.
 */
public class UrlLoadCallback implements ImageLoadListener {

    private final CertificationLayout layout;
    private final ImageLoadResultListener listener;
    private final String url;

    public UrlLoadCallback(CertificationLayout layout, ImageLoadResultListener listener, String url) {
        this.layout = layout;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (!TextUtils.equals(url, layout.imageUrl)) {
            return;
        }
        layout.setUploadState(3);
        listener.onLoadResult(true);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, Exception failReason) {
        if (!TextUtils.equals(url, layout.imageUrl)) {
            return;
        }
        layout.imageUrl = "";
        layout.setUploadState(2);
        listener.onLoadResult(false);
    }
}
