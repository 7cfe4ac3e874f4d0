package app.chat.room

import app.chat.model.ChatMessage
import app.chat.model.Conversation
import app.chat.model.SystemMessage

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
}
