package app.event;

/** Told when an EventHub sync has come back. */
public interface EventListener {
    void onEvent(EventData data);
}
