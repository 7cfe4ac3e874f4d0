package app.photo.event;

/**
 * What the preview asks of the gallery that opened it: action 1 chooses (checked) or unchooses
 * data, a MediaItem; action 0 sends the chosen items.
 */
public class PageJumpEvent {
    public int action;
    public Object data;
    public boolean checked;
}
