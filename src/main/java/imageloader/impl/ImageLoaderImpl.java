/*
 * Builds one Glide bitmap request per load call and puts the result into the view. The request
 * combines three things: the placeholder and error images kept by the loader, a one-shot
 * transformation held in options, and the display options passed with that call.
 */
package imageloader.impl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import app.common.image.ImageDisplayOptions;
import app.common.image.listener.ImageLoadListener;
import app.sales.image.loader.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The image loader over Glide.
 */
public class ImageLoaderImpl implements ImageLoader {

    /**
     * Zero means none. Once a resource id is set here, it applies to every later load.
     */
    private int defaultImage;
    private int errorImage;
    /** What the next load of this loader applies (it is cleared as that load starts). */
    public final Options options = new Options();

    @Override
    public void setDefaultImage(int resId) {
        defaultImage = resId;
    }

    @Override
    public void errorImage(int resId) {
        errorImage = resId;
    }

    @Override
    public void load(String url, Uri uri, ImageView view, ImageDisplayOptions options) {
        Object model = url != null ? url : uri;
        // Glide.with(view) ties the request to the lifecycle of the view's screen.
        RequestBuilder<Bitmap> request = Glide.with(view).asBitmap().load(model);
        if (defaultImage != 0) {
            request = request.placeholder(defaultImage);
        }
        if (errorImage != 0) {
            request = request.error(errorImage);
        }
        if (this.options.transformation != null) {
            request = request.transform(this.options.transformation);
            // Cleared after use, so a circle crop set once shapes only the next image.
            this.options.transformation = null;
        }
        if (options != null) {
            // The flags are inverted into Glide's terms: cacheInMemory false skips the memory
            // cache, and cacheOnDisk false turns disk caching off. Without options, Glide's
            // defaults stand.
            request = request.skipMemoryCache(!options.cacheInMemory)
                    .diskCacheStrategy(options.cacheOnDisk ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        }
        ImageLoadListener listener = options == null ? null : options.loadListener;
        if (listener != null) {
            String text = String.valueOf(model);
            listener.onLoadingStarted(text, view);
            request = request.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object m, Target<Bitmap> target, boolean isFirstResource) {
                    listener.onLoadingFailed(text, view, e);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object m, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onLoadingComplete(text, view, resource);
                    return false;
                }
            });
        }
        request.into(view);
    }

    /** The loader's own settings: the transformation (e.g. a circle crop) of the next load, or none. */
    public static class Options {
        public Transformation<Bitmap> transformation;
    }
}
