package app.main.core.component.libs.gallery.event;

import java.util.List;

import app.photo.model.MediaItem;

/**
 * The items that the user sends from the gallery (type 1: the device's media), for the page that
 * opened it (sourcePage).
 */
public class MediaSendEvent {
    public final int type;
    public final List<MediaItem> items;
    public final int sourcePage;

    public MediaSendEvent(int type, List<MediaItem> items, int sourcePage) {
        this.type = type;
        this.items = items;
        this.sourcePage = sourcePage;
    }
}
