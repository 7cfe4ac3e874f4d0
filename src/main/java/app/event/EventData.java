package app.event;

/**
 * What an EventHub sync brought: the server's answer.
 */
public class EventData {
    public final Object data;

    public EventData(Object data) {
        this.data = data;
    }
}
