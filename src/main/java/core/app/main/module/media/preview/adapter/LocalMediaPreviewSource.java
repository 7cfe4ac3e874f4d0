/*
 * Adapts a picture-selector entry to the app's MediaItem. Each getter reads through to the wrapped
 * LocalMedia except the selection flag. That flag is copied once in the constructor and then kept
 * only here, so toggling it leaves the LocalMedia unchanged.
 */
package core.app.main.module.media.preview.adapter;

import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import app.photo.model.MediaItem;

/**
 * A media item of the device (the picture selector's LocalMedia) as the gallery and the preview
 * show it; chosen as the media was when it was made.
 */
public class LocalMediaPreviewSource implements MediaItem {
    public final LocalMedia media;
    public boolean selected;

    public LocalMediaPreviewSource(LocalMedia media) {
        this.media = media;
        this.selected = media.isChecked();
    }

    @Override
    public String getId() {
        // The numeric id is given as text, so 42 becomes "42".
        return String.valueOf(media.getId());
    }

    @Override
    public String getPath() {
        return media.getPath();
    }

    @Override
    public String getRealPath() {
        return media.getRealPath();
    }

    @Override
    public String getMimeType() {
        return media.getMimeType();
    }

    @Override
    public long getDuration() {
        return media.getDuration();
    }

    @Override
    public long getSize() {
        return media.getSize();
    }

    @Override
    public Uri getUri() {
        String path = media.getPath();
        return path != null && path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(String.valueOf(path)));
    }

    @Override
    public String getThumbUrl() {
        return media.getPath();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
