package app.chat.event;

/**
 * An IM event on the bus: type says what happened (1 a new message, 17 the ids of personas to
 * load ...), data carries what goes with it.
 */
public class ImEvent {
    public final int type;
    public final Object data;

    public ImEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
