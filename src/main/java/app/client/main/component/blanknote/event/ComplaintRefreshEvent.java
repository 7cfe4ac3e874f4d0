package app.client.main.component.blanknote.event;

/**
 * Asks the complaint list to reload: tabIndex is the tab (0 pending, 1 in progress, 2 finished),
 * or -1 for every tab.
 */
public class ComplaintRefreshEvent {
    public int tabIndex;
}
