package app.chat.room.listener;

import app.chat.model.ChatMessage;
import app.chat.model.ReadBroadcast;

/**
 * Hears what happens in the IM: a new message, the message sync's start and end, the connection
 * (connecting, connected, disconnected), a message of the user's sent, updated, failed or
 * recalled, and a read receipt.
 */
public interface ChatRoomListener {

    void onChatMessage(ChatMessage message);

    void onSyncStart();

    void onSyncFinished();

    void onConnecting();

    void onConnected();

    void onDisconnected();

    void onMessageSent(ChatMessage message);

    void onMessageUpdated(ChatMessage message);

    void onMessageFailed(ChatMessage message);

    void onMessageRecalled(ChatMessage message);

    void onReadReceipt(ReadBroadcast broadcast);
}
