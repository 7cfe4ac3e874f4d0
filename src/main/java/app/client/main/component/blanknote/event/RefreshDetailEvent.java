package app.client.main.component.blanknote.event;

/**
 * Asks the open complaint detail to load itself again (after a complaint was added to it).
 */
public class RefreshDetailEvent {
}
