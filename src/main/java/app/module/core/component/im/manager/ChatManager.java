package app.module.core.component.im.manager;

import java.util.UUID;

import app.chat.model.ChatMessage;
import app.chat.room.ImChatRepository;
import app.session.UserSession;
import app.upload.model.SocketMessageModel;
import app.util2.Utils;
import lib.im.client.AppConfig;

/**
 * Sends the signed-in user's chat messages. A message is built from the user (fromtype 4, the
 * salesman) to the peer, kept in the chat database (ImChatRepository), where the chat reads it, and
 * handed to the IM client (lib.im.client.AppConfig) under its message id; once handed on, it is kept
 * as sent.
 */
public class ChatManager {

    private static final ChatManager INSTANCE = new ChatManager();

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sends a message to toId (of user type toType). isTransmit marks a forwarded message. Returns
     * the message as stored, or null when there is no signed-in user or no peer.
     */
    public ChatMessage sendMessage(String toId, int toType, int mediaType, String mediaKey, String content,
                                   String mediaFilePath, boolean isTransmit) {
        int userId = UserSession.getUserId();
        if (userId == 0 || toId == null) {
            return null;
        }
        ChatMessage message = new ChatMessage();
        message.msgid = UUID.randomUUID().toString();
        message.ctime = System.currentTimeMillis() / 1000;
        message.fromid = String.valueOf(userId);
        message.fromtype = 4;
        message.toid = toId;
        message.totype = toType;
        message.mediatype = mediaType;
        message.mediakey = mediaKey;
        message.content = content;
        message.mediaFilePath = mediaFilePath;
        message.istransmit = isTransmit;
        message.issend = true;
        message.isreceive = false;
        message.isread = true;
        message.issending = true;
        String userName = Utils.getPrefDefault("salesman_username", String.class);
        message.nickname = userName != null ? userName : "";
        message.headurl = Utils.getPrefDefault("salesman_head_url", String.class);
        ImChatRepository.getInstance().saveMessage(message);
        SocketMessageModel model = new SocketMessageModel();
        model.msgid = message.msgid;
        model.ctime = message.ctime;
        model.fromid = message.fromid;
        model.toid = message.toid;
        model.content = content;
        model.mediatype = mediaType;
        model.mediakey = mediaKey;
        model.data = message.toMap();
        AppConfig.sendSocketMessage(model, message.msgid);
        message.issending = false;
        ImChatRepository.getInstance().saveMessage(message);
        return message;
    }
}
