package app.photo.model;

/**
 * Chooses a media item for the preview by its id (a video that isn't on the device yet) and
 * tells its listener.
 */
public interface SelectionController {

    void select(String id);

    void setListener(Listener listener);

    interface Listener {
        void onSelected(String id);
    }
}
