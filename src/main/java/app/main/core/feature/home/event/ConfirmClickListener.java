package app.main.core.feature.home.event;

/**
 * The event that the first home page posts for a sign-in: where it comes from (type) and its
 * status.
 */
public class ConfirmClickListener {
    public String type;
    public EventStatus status;
}
