package app.sales.core.base.filter.event;

/**
 * Posted on the app's event bus when a list's data changed elsewhere; the list screens that
 * subscribe reload.
 */
public class RefreshEvent {
}
