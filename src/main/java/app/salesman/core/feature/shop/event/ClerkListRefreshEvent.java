package app.salesman.core.feature.shop.event;

/**
 * Posted on the event bus when a store's clerks changed: the clerk list loads again.
 */
public class ClerkListRefreshEvent {
}
