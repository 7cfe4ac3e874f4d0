package app.chat.room

import app.chat.event.ImEvent
import app.chat.model.ChatMessage
import app.chat.model.Conversation
import app.chat.model.DaoSession
import app.chat.model.ReadBroadcast
import app.chat.model.SystemMessage
import app.event.EventBusHelper
import app.session.UserSession
import cn.pelrino.salesman.component.im.model.ChatMessageDao
import cn.pelrino.salesman.component.im.model.ContactModelDao
import cn.pelrino.salesman.component.im.model.ReadBroadcastDao
import cn.pelrino.salesman.component.im.model.SystemMessageDao

/**
 * The chat state of the signed-in user that the IM screens read: the unread messages of the
 * conversations (unreadCount) and the conversations with a message that @-mentions the user
 * (alertMeCount), kept in step with the conversations that are stored; reset() reads them again
 * when the IM is set up again. The members below store what the screens receive and send in the
 * signed-in user's chat database (ImChatStore, its session in daoSession), for the Java callers.
 */
object ImChatRepository {
    var unreadCount: Int = 0
    var alertMeCount: Int = 0

    /** The signed-in user's chat database session (opened by init), null before. */
    @JvmField
    var daoSession: DaoSession? = null

    @JvmStatic
    fun getInstance(): ImChatRepository = this

    fun reset() {
        refreshCounts()
    }

    /** Opens the signed-in user's chat database. */
    fun init() {
        ImChatStore.initDaoSession()
    }

    /** The stored conversations with the peer userId that belong to belongUserId. */
    fun findConversations(userId: String?, belongUserId: String?): MutableList<Conversation> {
        ImChatStore.initDaoSession()
        val dao = daoSession?.contactModelDao ?: return ArrayList()
        return dao.queryBuilder()
            .where(ContactModelDao.Properties.UserId.eq(userId), ContactModelDao.Properties.BelongUserId.eq(belongUserId))
            .list()
    }

    /** Stores the conversation, replacing the stored one of the same user id; the counts follow. */
    fun saveConversation(conversation: Conversation) {
        ImChatStore.initDaoSession()
        daoSession?.contactModelDao?.insertOrReplace(conversation)
        refreshCounts()
    }

    /**
     * Stores the message, replacing the stored one of the same message id. A received message
     * that was not stored before, is not the user's own and is not read yet raises the unread
     * count of its conversation (the group for a group message, else the sender), and the
     * conversation is announced (ImEvent 1, a new message).
     */
    fun saveMessage(message: ChatMessage) {
        ImChatStore.initDaoSession()
        val dao = daoSession?.chatMessageDao ?: return
        val myId = UserSession.getUserId().toString()
        val unread = message.isreceive == true && message.isread != true && message.fromid != myId
                && dao.queryBuilder().where(ChatMessageDao.Properties.Msgid.eq(message.msgid)).count() == 0L
        dao.insertOrReplace(message)
        if (unread) {
            val chatId = if (message.isGroupChatMessage) message.toid else message.fromid
            findConversations(chatId, myId).firstOrNull()?.let {
                it.unreadCount = (it.unreadCount ?: 0) + 1
                saveConversation(it)
                EventBusHelper.post(ImEvent(1, it))
            }
        }
    }

    /** Stores the system message, replacing the stored one of the same message id. */
    fun saveSystemMessage(message: SystemMessage) {
        ImChatStore.initDaoSession()
        val dao = daoSession?.systemMessageDao ?: return
        if (message.id == null && message.msgid != null) {
            dao.queryBuilder().where(SystemMessageDao.Properties.Msgid.eq(message.msgid)).list()
                .firstOrNull()?.let { message.id = it.id }
        }
        dao.insertOrReplace(message)
    }

    /** The stored conversations with the peer (or group room) userId, of any signed-in user. */
    fun findConversations(userId: String?): MutableList<Conversation> {
        ImChatStore.initDaoSession()
        val dao = daoSession?.contactModelDao ?: return ArrayList()
        return dao.queryBuilder().where(ContactModelDao.Properties.UserId.eq(userId)).list()
    }

    /** Stores a conversation after a change (read state, group members ...), as saveConversation. */
    fun updateConversation(conversation: Conversation) {
        saveConversation(conversation)
    }

    /** Unpins the conversation (topId -1) and stores it. */
    fun cancelTop(conversation: Conversation) {
        conversation.topId = -1
        saveConversation(conversation)
    }

    /** The top id of the next pin: above every stored one, so the last pinned comes first. */
    fun nextTopId(): Int {
        ImChatStore.initDaoSession()
        val dao = daoSession?.contactModelDao ?: return 0
        val top = dao.queryBuilder().where(ContactModelDao.Properties.TopId.isNotNull)
            .orderDesc(ContactModelDao.Properties.TopId).limit(1).list().firstOrNull()?.topId ?: -1
        return maxOf(top, -1) + 1
    }

    /** The stored read receipts of the conversation's peer. */
    fun getReadBroadcasts(conversation: Conversation): MutableList<ReadBroadcast> {
        ImChatStore.initDaoSession()
        val dao = daoSession?.readBroadcastDao ?: return ArrayList()
        val peer = conversation.userId?.toIntOrNull() ?: return ArrayList()
        return dao.queryBuilder().where(ReadBroadcastDao.Properties.Fromid.eq(peer)).list()
    }

    /** Reads the counts again from the stored conversations. */
    private fun refreshCounts() {
        ImChatStore.initDaoSession()
        val dao = daoSession?.contactModelDao ?: return
        val conversations = dao.loadAll()
        unreadCount = conversations.sumOf { it.unreadCount ?: 0 }
        alertMeCount = conversations.count { !it.recentlyAlertMeMsgId.isNullOrEmpty() }
    }
}
