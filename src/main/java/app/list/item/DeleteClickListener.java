/*
 * Deletes a conversation when its swipe-menu delete button is clicked. The row is collapsed and
 * removed from the adapter first; then the conversation, its chat messages and its read broadcasts
 * are deleted from the local database. Each database step calls ImChatRepository.init() and skips
 * its delete when no DaoSession is available, so the list can change even when nothing is removed
 * from storage. Single chats gather messages in both directions plus those originally addressed to
 * the contact; group chats gather messages sent to the group's id.
 */
package app.list.item;

import android.view.View;

import app.chat.model.ChatMessage;
import app.chat.model.Conversation;
import app.chat.model.DaoSession;
import app.chat.model.ReadBroadcast;
import app.chat.room.ImChatRepository;
import app.ui.text.TextHelper;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SwipeMenuLayout;
import cn.pelrino.salesman.component.im.model.ChatMessageDao;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import g.f.a.c.a.g_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

@Instrumented
public final class DeleteClickListener implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final Conversation conversation;
    public final g_2 helper;
    
    public DeleteClickListener(ContactListAdapter adapter, Conversation conversation, g_2 helper) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.helper = helper;
    }
    
    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ContactListAdapter.class);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) this.helper.d(R.id.swipe_contact_item);
        // 收起已展开的侧滑菜单
        if (swipeMenuLayout == SwipeMenuLayout.cachedView) {
            swipeMenuLayout.stopAnimation();
            SwipeMenuLayout.cachedView.scrollTo(0, 0);
            SwipeMenuLayout.cachedView = null;
        }
        // The row leaves the list before any database work, and notifyDataSetChanged redraws every
        // row because the positions after it shift.
        this.adapter.A.remove(this.conversation);
        this.adapter.notifyDataSetChanged();
        // Pinning is cancelled before the conversation record itself is deleted.
        ImChatRepository.getInstance().cancelTop(this.conversation);
        ImChatRepository repo = ImChatRepository.getInstance();
        Conversation item = this.conversation;
        repo.init();
        // The conversation record is deleted only when a DaoSession exists after init().
        if (item != null) {
            DaoSession daoSession = repo.daoSession;
            if (daoSession != null) {
                daoSession.contactModelDao.delete(item);
            }
        }
        List<ChatMessage> list;
        // Group history is every message whose Toid equals the group's userId.
        if (this.conversation.isGroup()) {
            ImChatRepository groupRepo = ImChatRepository.getInstance();
            String userId = this.conversation.userId;
            groupRepo.init();
            DaoSession daoSession = groupRepo.daoSession;
            if (daoSession != null) {
                list = daoSession.chatMessageDao.queryBuilder().where(ChatMessageDao.Properties.Toid.eq(userId)).orderDesc(ChatMessageDao.Properties.Ctime).list();
                // The query sorts newest first and reverseList flips it to oldest first;
                // deleteInTx below removes the same set either way.
                Utils.reverseList(list);
            } else {
                // Without a session the message list is empty, so the batch delete below removes
                // nothing.
                list = new ArrayList<>();
            }
        } else {
            ImChatRepository singleRepo = ImChatRepository.getInstance();
            String userId = this.conversation.userId;
            singleRepo.init();
            DaoSession daoSession = singleRepo.daoSession;
            if (daoSession != null) {
                // 对方发给我、我发给对方、我发出且原接收方为对方的消息
                WhereCondition fromContact = daoSession.chatMessageDao.queryBuilder().and(ChatMessageDao.Properties.Fromid.eq(userId), TextHelper.userIdCondition(ChatMessageDao.Properties.Toid));
                WhereCondition toContact = daoSession.chatMessageDao.queryBuilder().and(TextHelper.userIdCondition(ChatMessageDao.Properties.Fromid), ChatMessageDao.Properties.Toid.eq(userId));
                WhereCondition originallyToContact = daoSession.chatMessageDao.queryBuilder().and(TextHelper.userIdCondition(ChatMessageDao.Properties.Fromid), ChatMessageDao.Properties.Oritoid.eq(userId));
                list = daoSession.chatMessageDao.queryBuilder().where(daoSession.chatMessageDao.queryBuilder().or(fromContact, toContact, originallyToContact)).orderDesc(ChatMessageDao.Properties.Ctime).list();
                Utils.reverseList(list);
            } else {
                list = new ArrayList<>();
            }
        }
        ImChatRepository messageRepo = ImChatRepository.getInstance();
        messageRepo.init();
        DaoSession messageSession = messageRepo.daoSession;
        if (messageSession != null) {
            // deleteInTx removes all gathered messages in a single transaction.
            messageSession.chatMessageDao.deleteInTx(list);
        }
        // Read broadcasts are looked up before init() is called on this instance, and a null
        // result skips the delete.
        List<ReadBroadcast> broadcastList = ImChatRepository.getInstance().getReadBroadcasts(this.conversation);
        ImChatRepository broadcastRepo = ImChatRepository.getInstance();
        broadcastRepo.init();
        if (broadcastList != null) {
            DaoSession broadcastSession = broadcastRepo.daoSession;
            if (broadcastSession != null) {
                broadcastSession.readBroadcastDao.deleteInTx(broadcastList);
            }
        }
        // Closes the click bracket opened at the top; it is reached only if no step above throws.
        MethodInfo.onClickEventEnd();
    }
}
