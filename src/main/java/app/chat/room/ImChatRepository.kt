package app.chat.room

/**
 * The chat state of the signed-in user that the IM screens read: unread and @-me counts. reset()
 * drops it when the IM is set up again.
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
}
