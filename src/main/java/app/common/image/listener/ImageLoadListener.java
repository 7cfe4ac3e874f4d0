package app.common.image.listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Hears how one image load goes; imageUri is the address or uri that was loaded, as text.
 */
public interface ImageLoadListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingFailed(String imageUri, View view, Exception failReason);
}
