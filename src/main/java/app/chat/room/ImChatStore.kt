package app.chat.room

import app.chat.model.ChatDaoMaster
import app.chat.model.ChatMessage
import app.chat.model.Conversation
import app.chat.model.DaoSession
import app.session.UserSession
import cn.pelrino.salesman.SalesmanApplication
import cn.pelrino.salesman.component.im.model.ChatMessageDao
import cn.pelrino.salesman.component.im.model.ContactModelDao

/**
 * The signed-in user's chat database (greenDAO, one file per user: the conversations and their
 * messages) behind ImChatRepository. More of the repository's database calls below, as extensions.
 */
object ImChatStore {

    /** The open session, kept in ImChatRepository.daoSession. */
    var daoSession: DaoSession?
        get() = ImChatRepository.daoSession
        set(value) {
            ImChatRepository.daoSession = value
        }
    private var sessionUserId = 0

    /** Opens the signed-in user's database once per user; reopens it when the user changed. */
    @Synchronized
    fun initDaoSession() {
        val userId = UserSession.getUserId()
        if (daoSession != null && sessionUserId == userId) {
            return
        }
        // the previous user's database is closed before the next one opens
        daoSession?.database?.close()
        val helper = ChatDaoMaster.ChatOpenHelper(SalesmanApplication.getInstance(), "im_chat_$userId.db")
        daoSession = ChatDaoMaster(helper.writableDb).newSession()
        sessionUserId = userId
    }
}

fun ImChatRepository.initDaoSession() {
    ImChatStore.initDaoSession()
}

/**
 * A page (from 1) of the conversations, pinned ones first, then the latest message first. alertMe
 * null: all; true: those with a message that @-mentions the user; false: those with unread
 * messages.
 */
private fun queryConversations(page: Int, pageSize: Int, alertMe: Boolean?): MutableList<Conversation> {
    ImChatStore.initDaoSession()
    val dao = ImChatStore.daoSession?.contactModelDao ?: return ArrayList()
    val builder = dao.queryBuilder()
    when (alertMe) {
        true -> builder.where(ContactModelDao.Properties.RecentlyAlertMeMsgId.isNotNull,
            ContactModelDao.Properties.RecentlyAlertMeMsgId.notEq(""))
        false -> builder.where(ContactModelDao.Properties.UnreadCount.gt(0))
        null -> {}
    }
    return builder.orderDesc(ContactModelDao.Properties.TopId, ContactModelDao.Properties.RecentlyMsgTime)
        .limit(pageSize)
        .offset((page - 1).coerceAtLeast(0) * pageSize)
        .list()
}

fun ImChatRepository.loadConversations(page: Int, pageSize: Int): MutableList<Conversation> =
    queryConversations(page, pageSize, null)

fun ImChatRepository.loadConversations(page: Int, pageSize: Int, alertMe: Boolean): MutableList<Conversation> =
    queryConversations(page, pageSize, alertMe)

/** The stored messages with this message id (none, or the one). */
fun ImChatRepository.loadChatMessages(msgId: String?): MutableList<ChatMessage> {
    ImChatStore.initDaoSession()
    val dao = ImChatStore.daoSession?.chatMessageDao ?: return ArrayList()
    return dao.queryBuilder().where(ChatMessageDao.Properties.Msgid.eq(msgId)).list()
}

/** Marks every stored conversation read; the unread count goes to 0. */
fun ImChatRepository.clearUnread() {
    ImChatStore.initDaoSession()
    val dao = ImChatStore.daoSession?.contactModelDao ?: return
    val unread = dao.queryBuilder().where(ContactModelDao.Properties.UnreadCount.gt(0)).list()
    for (conversation in unread) {
        conversation.unreadCount = 0
    }
    dao.updateInTx(unread)
    unreadCount = 0
}
