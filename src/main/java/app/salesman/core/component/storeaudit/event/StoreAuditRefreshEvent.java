package app.salesman.core.component.storeaudit.event;

/**
 * Posted when one of the store close applications was decided: its audit lists reload.
 */
public class StoreAuditRefreshEvent {
}
