package app.client.main.component.blanknote.event;

/**
 * Posted with each complaint list page: the complaints in progress with a new reply, and the
 * finished ones not yet read, for the red dots of the complaint list's tabs.
 */
public class ComplaintCountEvent {
    public int processingCount;
    public int finishedCount;
}
