package app.platform.image;

import app.sales.image.loader.ImageLoader;

import imageloader.impl.ImageLoaderImpl;

/**
 * Gives out the app's image loader. Each call gives a new one, so that the default and error
 * images one caller sets stay with that caller's loads.
 */
public class ImageLoaderHolder {

    public static ImageLoader getInstance() {
        return new ImageLoaderImpl();
    }
}
