package app.sales.image.loader;

import android.net.Uri;
import android.widget.ImageView;

import app.common.image.ImageDisplayOptions;

/**
 * Loads an image into a view.
 */
public interface ImageLoader {

    /**
     * The drawable shown while the image loads (and on failure when no error image is set).
     */
    void setDefaultImage(int resId);

    /**
     * The drawable shown when the load fails.
     */
    void errorImage(int resId);

    /**
     * Loads url, or uri when url is null, into view; options may be null.
     */
    void load(String url, Uri uri, ImageView view, ImageDisplayOptions options);
}
