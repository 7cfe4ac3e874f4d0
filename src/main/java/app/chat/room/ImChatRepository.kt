package app.chat.room

import app.chat.model.ChatMessage
import app.chat.model.Conversation
import app.chat.model.SystemMessage
import cn.pelrino.salesman.component.im.model.ContactModelDao
import cn.pelrino.salesman.component.im.model.SystemMessageDao

/**
 * The chat state of the signed-in user that the IM screens read: unread and @-me counts. reset()
 * drops it when the IM is set up again. The members below store what the home screens receive in
 * the signed-in user's chat database (ImChatStore), for the Java callers.
 */
object ImChatRepository {
    var unreadCount: Int = 0
    var alertMeCount: Int = 0

    @JvmStatic
    fun getInstance(): ImChatRepository = this

    fun reset() {
        unreadCount = 0
        alertMeCount = 0
    }

    /** Opens the signed-in user's chat database. */
    fun init() {
        ImChatStore.initDaoSession()
    }

    /** The stored conversations with the peer userId that belong to belongUserId. */
    fun findConversations(userId: String?, belongUserId: String?): MutableList<Conversation> {
        ImChatStore.initDaoSession()
        val dao = ImChatStore.daoSession?.contactModelDao ?: return ArrayList()
        return dao.queryBuilder()
            .where(ContactModelDao.Properties.UserId.eq(userId), ContactModelDao.Properties.BelongUserId.eq(belongUserId))
            .list()
    }

    /** Stores the conversation, replacing the stored one of the same user id. */
    fun saveConversation(conversation: Conversation) {
        ImChatStore.initDaoSession()
        ImChatStore.daoSession?.contactModelDao?.insertOrReplace(conversation)
    }

    /** Stores the message, replacing the stored one of the same message id. */
    fun saveMessage(message: ChatMessage) {
        ImChatStore.initDaoSession()
        ImChatStore.daoSession?.chatMessageDao?.insertOrReplace(message)
    }

    /** Stores the system message, replacing the stored one of the same message id. */
    fun saveSystemMessage(message: SystemMessage) {
        ImChatStore.initDaoSession()
        val dao = ImChatStore.daoSession?.systemMessageDao ?: return
        if (message.id == null && message.msgid != null) {
            dao.queryBuilder().where(SystemMessageDao.Properties.Msgid.eq(message.msgid)).list()
                .firstOrNull()?.let { message.id = it.id }
        }
        dao.insertOrReplace(message)
    }

    /** The stored conversations with the peer (or group room) userId, of any signed-in user. */
    fun findConversations(userId: String?): MutableList<Conversation> {
        ImChatStore.initDaoSession()
        val dao = ImChatStore.daoSession?.contactModelDao ?: return ArrayList()
        return dao.queryBuilder().where(ContactModelDao.Properties.UserId.eq(userId)).list()
    }

    /** Stores a conversation after a change (read state, group members ...), as saveConversation. */
    fun updateConversation(conversation: Conversation) {
        saveConversation(conversation)
    }
}
