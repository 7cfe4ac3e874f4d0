package core.app.main.module.im.manager;

import android.content.Context;

import app.event.EventBusHelper;
import app.salesman.core.module.chat.params.ChatHistoryParams;

/**
 * Opens the chat with a supplier (imported also as ChatRoomManager, ChatLauncher). The chat screen
 * itself belongs to the IM library, which this code does not hold: the request is kept as the
 * pending one and posted on the event bus for the chat screen that takes it.
 */
public class ChatRoomHelper {

    /** The last chat asked for; null until one is asked for. */
    public static ChatHistoryParams pending;

    private ChatRoomHelper() {
    }

    public static void open(Context context, ChatHistoryParams params) {
        pending = params;
        EventBusHelper.post(params);
    }
}
