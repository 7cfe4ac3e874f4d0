package app.main.core.component.libs.gallery.config;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;

/**
 * What the gallery lets the user choose: a video of at most maxDuration ms (15 s, the gallery's
 * message) and a file of at most maxSize bytes; 0 or less is no limit. One instance for the app;
 * made, it has the picture selector's loader list pictures and videos.
 */
public class MediaConfig {
    private static final MediaConfig INSTANCE = new MediaConfig();

    public long maxDuration = 15_000L;
    public long maxSize;

    private MediaConfig() {
        PictureSelectionConfig.getInstance().chooseMode = PictureMimeType.ofAll();
    }

    public static MediaConfig getInstance() {
        return INSTANCE;
    }
}
