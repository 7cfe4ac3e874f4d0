package core.app.main.module.media.preview.adapter;

import core.app.main.module.media.preview.model.PreviewSource;
import thirdparty.picture.lib.selector.entity.LocalMediaItem;

/**
 * A picked local media item as a preview source.
 */
public class LocalMediaPreviewSource implements PreviewSource {
    public final LocalMediaItem media;

    public LocalMediaPreviewSource(LocalMediaItem media) {
        this.media = media;
    }
}
