package app.main.core.feature.home.event;

/**
 * The status value that a home page event carries.
 */
public class EventStatus {
    public int value;
}
