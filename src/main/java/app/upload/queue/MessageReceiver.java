package app.upload.queue;

import java.util.Collections;

import app.upload.MessageDispatcher;
import app.upload.MessageHandler;
import app.upload.model.SocketMessageModel;

/**
 * The message cache's listener: a message that goes straight through (a small batch) is offered
 * to the dispatcher's handlers on its own.
 */
public class MessageReceiver implements MessageCache.MessageListener {
    public final MessageDispatcher dispatcher;

    public MessageReceiver(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void onMessage(SocketMessageModel model) {
        for (MessageHandler handler : dispatcher.manager.handlers) {
            if (handler.onReceive(Collections.singletonList(model))) {
                return;
            }
        }
    }
}
