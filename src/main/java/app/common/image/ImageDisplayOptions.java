package app.common.image;

import app.common.image.listener.ImageLoadListener;

/**
 * What one image load is given besides the address: the listener that hears how it goes, and
 * whether the image is kept in the memory and disk caches (off unless asked).
 */
public class ImageDisplayOptions {

    public final ImageLoadListener loadListener;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;

    public ImageDisplayOptions(Builder builder) {
        this.loadListener = builder.loadListener;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
    }

    public static class Builder {
        public ImageLoadListener loadListener;
        public boolean cacheInMemory;
        public boolean cacheOnDisk;
    }
}
