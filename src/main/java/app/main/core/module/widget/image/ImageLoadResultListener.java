package app.main.core.module.widget.image;

/**
 * Hears whether a certificate picture could be shown.
 */
public interface ImageLoadResultListener {
    void onLoadResult(boolean success);
}
