package app.core.shared.common.filter.event;

/**
 * Posted on the app's event bus when a list's filter changed elsewhere; the list screens that
 * subscribe reload.
 */
public class FilterEvent {
}
