package core.model.event;

/**
 * Tells that the new-store list has changed.
 */
public class NewStoreRefreshEvent {
}
