package app.main.core.component.blanknote.event;

/**
 * Asks the white-list store lists to reload: whether they need it, and which kind of refresh.
 */
public class StoreRefreshEvent {
    public boolean needRefresh;
    public int refreshType;
}
