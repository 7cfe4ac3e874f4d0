package core.app.main.module.im.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.chat.model.ChatMessage;
import app.chat.model.Conversation;
import app.chat.model.OrderCardInfo;
import app.salesman.core.module.chat.params.ChatHistoryParams;
import app.session.UserSession;
import app.upload.model.SocketMessageModel;
import cn.pelrino.salesman.component.im.activity.ChatActivity;
import lib.frame.ActivityStack;
import lib.im.client.AppConfig;

/**
 * Opens the chat screen (ChatActivity) with a supplier or a conversation (imported also as
 * ChatRoomManager, ChatLauncher), and asks the IM client for the media file of a chat message.
 */
public class ChatRoomHelper {

    private static final ChatRoomHelper INSTANCE = new ChatRoomHelper();

    private ChatRoomHelper() {
    }

    public static ChatRoomHelper getInstance() {
        return INSTANCE;
    }

    /** The chat with the supplier params.providerId, offering its order card when asked to. */
    public static void open(Context context, ChatHistoryParams params) {
        Conversation contact = new Conversation();
        contact.userId = params.providerId;
        contact.userType = 3;
        contact.belongUserId = String.valueOf(UserSession.getUserId());
        open(context, contact, params.needShowSendOrderDialog ? params.orderMsg : null);
    }

    /**
     * The chat of the conversation, from context (the current screen when null); orderMsg, when
     * not null, is the order card that the chat offers to send.
     */
    public static void open(Context context, Conversation contact, OrderCardInfo orderMsg) {
        Context from = context != null ? context : ActivityStack.instance.getCurrent();
        if (from == null) {
            from = ActivityStack.appContext;
        }
        Intent intent = new Intent(from, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_CONTACT, contact);
        intent.putExtra(ChatActivity.EXTRA_ORDER_MSG, orderMsg);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** Asks the IM client for the media file (picture, voice) of a message, as a comtype 1 message. */
    public void processMessage(ChatMessage message) {
        SocketMessageModel model = new SocketMessageModel();
        model.comtype = 1;
        model.data = message.toMap();
        AppConfig.sendSocketMessage(model, message.mediakey);
    }
}
