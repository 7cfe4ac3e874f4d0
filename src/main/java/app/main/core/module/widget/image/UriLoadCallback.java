package app.main.core.module.widget.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.common.image.listener.ImageLoadListener;

import cn.pelrino.salesman.component.common.widgets.CertificationLayout;

/**
 * The load of a local certificate picture into its layout: a load for a uri the layout no longer
 * shows is ignored; else the layout shows the picture (or the failed state, forgetting the uri)
 * and the listener hears how it went.
 */
public class UriLoadCallback implements ImageLoadListener {

    private final CertificationLayout layout;
    private final ImageLoadResultListener listener;
    private final Uri uri;

    public UriLoadCallback(CertificationLayout layout, ImageLoadResultListener listener, Uri uri) {
        this.layout = layout;
        this.listener = listener;
        this.uri = uri;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (uri == null || !uri.equals(layout.imageUri)) {
            return;
        }
        layout.setUploadState(3);
        listener.onLoadResult(true);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, Exception failReason) {
        if (uri == null || !uri.equals(layout.imageUri)) {
            return;
        }
        layout.imageUri = null;
        layout.setUploadState(2);
        listener.onLoadResult(false);
    }
}
