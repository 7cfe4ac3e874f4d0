package app.store.event;

/**
 * Posted when an audit was decided: the audit lists reload.
 */
public class RefreshStoreListEvent {
}
