package app.photo.model;

import android.net.Uri;

/**
 * A picture or video of the device that the gallery lists and the preview shows: its id, its
 * address (a content address on Android 10 and later) and file path, its kind, length (ms) and
 * size (bytes), and whether the user has chosen it.
 */
public interface MediaItem {

    String getId();

    String getPath();

    String getRealPath();

    String getMimeType();

    long getDuration();

    long getSize();

    /** The address to load or play it from. */
    Uri getUri();

    /** The picture to show for it (for a video, its cover). */
    String getThumbUrl();

    boolean isSelected();

    void setSelected(boolean selected);
}
