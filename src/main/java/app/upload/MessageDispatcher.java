package app.upload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.upload.queue.MessageCache;

/**
 * The message cache's callback: the batches it reads are offered to the handlers of its manager.
 */
public class MessageDispatcher implements MessageCache.MessageCallback {

    /** The message handlers, in the order they were added. */
    public static class HandlerManager {
        public final List<MessageHandler> handlers = new CopyOnWriteArrayList<>();
    }

    public final HandlerManager manager;

    public MessageDispatcher(HandlerManager manager) {
        this.manager = manager;
    }
}
