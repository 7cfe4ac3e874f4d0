package app.main.core.component.libs.gallery.config;

/**
 * What the gallery lets the user choose: a video of at most maxDuration ms (15 s, the gallery's
 * message) and a file of at most maxSize bytes; 0 or less is no limit. One instance for the app.
 */
public class MediaConfig {
    private static final MediaConfig INSTANCE = new MediaConfig();

    public long maxDuration = 15_000L;
    public long maxSize;

    public static MediaConfig getInstance() {
        return INSTANCE;
    }
}
