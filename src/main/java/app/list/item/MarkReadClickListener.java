/*
 * Marks a conversation read and opens its chat when the row is clicked. The unread count and
 * alert-me state are cleared, saved through ImChatRepository, and the row is redrawn. Group chats
 * then open through ChatSessionInit and single chats through ChatRoomHelper.
 */
package app.list.item;

import android.view.View;

import app.chat.model.Conversation;
import app.chat.room.ChatSessionInit;
import app.chat.room.ImChatRepository;
import app.salesman.core.module.chat.params.ChatHistoryParams;
import core.app.main.module.im.manager.ChatRoomHelper;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import g.f.a.c.a.g_2;

@Instrumented
public final class MarkReadClickListener implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final Conversation conversation;
    
    public MarkReadClickListener(ContactListAdapter adapter, Conversation conversation, g_2 helper) {
        this.adapter = adapter;
        this.conversation = conversation;
    }
    
    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ContactListAdapter.class);
        this.conversation.unreadCount = 0;
        Conversation item = this.conversation;
        item.recentlyAlertMeMsgId = "";
        item.alertMeChatMessage = null;
        ImChatRepository.getInstance().updateConversation(this.conversation);
        ContactListAdapter contactListAdapter = this.adapter;
        // Only this row is redrawn, at the conversation's current position in adapter.A.
        contactListAdapter.notifyItemChanged(contactListAdapter.A.indexOf(this.conversation));
        // The history params carry the contact's userId and are used only for single chats.
        ChatHistoryParams chatHistoryRequest = new ChatHistoryParams();
        chatHistoryRequest.setProviderId(this.conversation.userId);
        if (this.conversation.isGroup()) {
            ChatSessionInit.INSTANCE.openGroupChat(this.conversation, null);
        } else {
            ChatRoomHelper.open(this.adapter.x, chatHistoryRequest);
        }
        MethodInfo.onClickEventEnd();
    }
}
