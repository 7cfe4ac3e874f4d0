package app.core.modules.feature.platformin.model;

import android.net.Uri;

/**
 * A tile of the appeal's proof grid: kind 0 is the add tile, kind 3 an uploaded file; type 1 a
 * picture, 2 a video.
 */
public class ImageEntry {
    public int kind;
    public int type;
    public Uri uri;
    public String url;
    public String thumbnailUrl;
}
