package app.core.base.feature.im.sticker.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.core.base.feature.im.sticker.model.StickerItem;

/**
 * Shows the stickers' pictures (through Glide).
 */
public final class StickerImageLoader {

    /** Hears how a sticker picture's download ended: its local path, or why it failed. */
    public interface Callback {
        void onSuccess(String url, String path);

        void onError(String url, String reason);
    }

    private StickerImageLoader() {
    }

    /**
     * Loads the sticker's picture into the view: animated when asGif, with the placeholder
     * drawable shown meanwhile unless it is -1. A sticker without a picture leaves the view empty.
     */
    public static void load(StickerItem sticker, ImageView view, boolean asGif, int placeholder) {
        if (sticker == null || view == null || sticker.url == null) {
            return;
        }
        RequestBuilder<?> request = asGif ? Glide.with(view).asGif().load(sticker.url) : Glide.with(view).load(sticker.url);
        if (placeholder != -1) {
            request = request.placeholder(placeholder);
        }
        request.into(view);
    }
}
