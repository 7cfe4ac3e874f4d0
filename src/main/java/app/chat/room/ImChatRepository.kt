package app.chat.room

import app.chat.model.ChatMessage
import app.chat.model.Conversation
import app.chat.model.SystemMessage
import app.session.UserSession

/**
 * The chat state of the signed-in user that the IM screens read: unread and @-me counts. reset()
 * drops it when the IM is set up again. It also keeps the conversations, messages and system
 * messages that the home screens store as they come (in memory, while the process lives).
 */
object ImChatRepository {
    var unreadCount: Int = 0
    var alertMeCount: Int = 0

    private val conversations = ArrayList<Conversation>()
    private val messages = ArrayList<ChatMessage>()
    private val systemMessages = ArrayList<SystemMessage>()

    @JvmStatic
    fun getInstance(): ImChatRepository = this

    fun reset() {
        unreadCount = 0
        alertMeCount = 0
    }

    /** Opens the store for the signed-in user: the stored items stay. */
    fun init() {
    }

    /** The stored conversations with the peer userId that belong to belongUserId. */
    fun findConversations(userId: String?, belongUserId: String?): MutableList<Conversation> =
        synchronized(conversations) {
            conversations.filterTo(ArrayList()) { it.userId == userId && it.belongUserId == belongUserId }
        }

    /** Stores a conversation; one already stored is kept as it now is. */
    fun saveConversation(conversation: Conversation) {
        synchronized(conversations) {
            if (conversations.none { it === conversation }) {
                conversations.add(conversation)
            }
        }
    }

    /** Stores a message in place of a stored one with the same msgid. */
    fun saveMessage(message: ChatMessage) {
        synchronized(messages) {
            messages.removeAll { it !== message && it.msgid != null && it.msgid == message.msgid }
            if (messages.none { it === message }) {
                messages.add(message)
            }
        }
    }

    /** Stores a system message in place of a stored one with the same msgid. */
    fun saveSystemMessage(message: SystemMessage) {
        synchronized(systemMessages) {
            systemMessages.removeAll { it !== message && it.msgid != null && it.msgid == message.msgid }
            if (systemMessages.none { it === message }) {
                systemMessages.add(message)
            }
        }
    }

    /** The stored messages with this msgid (none for a null id). */
    fun getMessages(msgId: String?): MutableList<ChatMessage> =
        synchronized(messages) {
            messages.filterTo(ArrayList()) { msgId != null && it.msgid == msgId }
        }

    /**
     * Page page (from 1) of pageSize stored conversations of the signed-in user: pinned ones first,
     * then the newest message first.
     */
    fun getContacts(page: Int, pageSize: Int): MutableList<Conversation> {
        val me = UserSession.getUserId().toString()
        val mine = synchronized(conversations) {
            conversations.filter { it.belongUserId == null || it.belongUserId == me }
        }.sortedWith(compareByDescending<Conversation> { it.isTop }.thenByDescending { it.recentlyMsgTime ?: 0L })
        val from = ((page - 1) * pageSize).coerceAtLeast(0)
        return if (from >= mine.size) ArrayList() else ArrayList(mine.subList(from, minOf(from + pageSize, mine.size)))
    }

    /** The unread messages of the signed-in user's stored conversations. */
    fun getContactUnreadCount(): Int {
        val me = UserSession.getUserId().toString()
        return synchronized(conversations) {
            conversations.filter { it.belongUserId == null || it.belongUserId == me }.sumOf { it.unreadCount ?: 0 }
        }
    }

    /** The stored system messages not read yet. */
    fun getSystemUnreadCount(): Int =
        synchronized(systemMessages) {
            systemMessages.count { it.isread != true }
        }
}
