package app.salesman.core.module.chat.event;

import app.chat.model.ChatMessage;

/**
 * A chat message has changed: type 1, its media file has come (key, the message, now holds the
 * file's path).
 */
public class ChatMessageUpdateEvent {
    public final int type;
    public final ChatMessage key;

    public ChatMessageUpdateEvent(int type, ChatMessage key) {
        this.type = type;
        this.key = key;
    }
}
