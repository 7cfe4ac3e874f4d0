package app.home.event;

/**
 * Moves the sign-in screen's inner pager to position.
 */
public class SignPageChangeEvent {
    public int position;
}
