package app.chat.room

import cn.pelrino.salesman.component.im.model.ContactModelDao
import cn.pelrino.salesman.component.im.model.SystemMessageDao

/**
 * The unread counts of the signed-in user's chat database (ImChatStore): the conversations' unread
 * messages and the system messages not read yet.
 */
fun ImChatRepository.getContactUnreadCount(): Int {
    initDaoSession()
    val dao = daoSession?.contactModelDao ?: return 0
    return dao.queryBuilder().where(ContactModelDao.Properties.UnreadCount.gt(0)).list().sumOf { it.unreadCount ?: 0 }
}

fun ImChatRepository.getSystemUnreadCount(): Int {
    initDaoSession()
    val dao = daoSession?.systemMessageDao ?: return 0
    val builder = dao.queryBuilder()
    return builder.whereOr(SystemMessageDao.Properties.Isread.eq(false), SystemMessageDao.Properties.Isread.isNull).count().toInt()
}
