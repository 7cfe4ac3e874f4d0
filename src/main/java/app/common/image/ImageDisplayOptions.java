package app.common.image;

import app.common.image.listener.ImageLoadListener;

/**
 * What one image load is given besides the address: the listener that hears how it goes.
 */
public class ImageDisplayOptions {

    public final ImageLoadListener loadListener;

    public ImageDisplayOptions(Builder builder) {
        this.loadListener = builder.loadListener;
    }

    public static class Builder {
        public ImageLoadListener loadListener;
    }
}
