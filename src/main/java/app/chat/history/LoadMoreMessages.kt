/*
 * Loads the next page of older messages for the chat open in the activity and prepends it to the
 * activity's adapter. It reads pages from the local message store on the IO dispatcher, and falls
 * back to a blocking server history request when the local page is empty. It also fills in order
 * cards and missing recall nicknames. All paging state lives on the activity: page, pageSize,
 * noMore, isRequesting and the adapter data. When isRequesting is set, it sends the ids of recent
 * local messages to a sync endpoint; a non-empty answer is stored, the list is cleared, and the
 * activity reloads from page 1.
 */
package app.chat.history

import android.text.TextUtils
import app.chat.api.ChatApi
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageListResult
import app.chat.model.MediaFile
import app.chat.model.MessageQueryRequest
import app.chat.model.OrderCardInfo
import core.app.main.module.im.manager.ChatRoomHelper as ChatRoomManager
import app.chat.room.ImChatRepository
import app.chat.room.initDaoSession
import app.session.UserSession
import app.util2.Utils
import cn.pelrino.salesman.component.im.activity.ChatActivity
import cn.pelrino.salesman.component.im.model.ChatMessageDao
import app.main.core.base.network.RequestParams
import app.common.util.ToastUtil
import app.config.ApiUrls
import lib.im.client.AppConfig
import app.upload.model.SocketMessageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse
import java.util.ArrayList

/**
 * 功能：加载历史消息
 */
class LoadMoreMessages(val activity: ChatActivity) {

    /**
     * Must run in a coroutine. The database and network work runs inside
     * withContext(Dispatchers.IO), and the adapter updates after each block run on the caller's
     * dispatcher.
     */
    suspend fun loadMore() {
        // The block yields a mutable list in ascending time order, so the server fallback below
        // can insert into it before it reaches the adapter.
        val chatDataList = withContext(Dispatchers.IO) {
            val chatDataList =
                if (activity.contact.isGroup) {
                    getGroupChatData(
                        activity.page, activity.pageSize,activity.contact.userId)
                } else {
                    getChatData(
                        activity.page, activity.pageSize,
                        activity.contact.userId, UserSession.getUserId().toString()
                    )
                }
            //检查撤回的消息，撤回消息的用户名可能为空，需要补全
            for (chatMessage in chatDataList) {
                // A type 5 message that has no order card yet gets one parsed from the JSON in
                // mediaFilePath. This only changes the in-memory object; nothing here writes the
                // card back to the database.
                if (chatMessage.orderMsg == null && chatMessage.mediatype != null && chatMessage.mediatype == 5 && !TextUtils.isEmpty(
                        chatMessage.mediaFilePath
                    )
                ) {
                    var orderInfo = OrderCardInfo()
                    orderInfo.setModelByJson(chatMessage.mediaFilePath)
                    chatMessage.orderMsg = orderInfo
                }
                // Only recalled messages with an empty nickname are touched. In a group, the
                // sender is looked up in chatRoomUsers; in a private chat, the contact's username
                // is used.
                if (chatMessage.isMsgRecall) {
                    if (chatMessage.nickname.isNullOrEmpty()) {
                        if (chatMessage.isGroupChatMessage) {
                            if (activity.contact.chatRoomUsers != null) {
                                for (user in activity.contact.chatRoomUsers) {
                                    // The room user who sent the recalled message (its fromid and
                                    // fromtype) supplies the nickname.
                                    if (chatMessage.fromtype != null && user.userType == chatMessage.fromtype && user.userId.toString() == chatMessage.fromid) {
                                        chatMessage.nickname = user.nickName
                                        break
                                    }
                                }
                            }
                        } else {
                            chatMessage.nickname = activity.contact.username
                        }
                        //将补全的昵称更新到本地数据库
                        val repository = ImChatRepository.getInstance()
                        // The update runs even when no room user matched, so the row is rewritten
                        // with the nickname still empty in that case.
                        repository.initDaoSession()
                        repository.daoSession?.chatMessageDao?.update(chatMessage)
                    }
                }
            }
            // Any exception in the server fallback is printed and swallowed. Messages already
            // inserted into chatDataList before the failure are still returned and shown.
            try {
                //本地没有更多聊天数据时，从服务端拉取历史消息
                if (chatDataList.isEmpty() && !activity.noMore) {
                    // Reached only when the local page came back empty and noMore is still false.
                    // Once noMore is set, later empty local pages end without a network call.
                    val api = ChatApi()
                    val request = RequestParams()
                    //将当前列表中最早一条消息的ctime，作为拉取消息的起始时间
                    val beginTime = if (activity.adapter.data
                            .isEmpty()
                    ) {
                        // The time is in seconds, matching the ctime unit used by the two-day
                        // window queries below.
                        System.currentTimeMillis() / 1000
                    } else {
                        // Index 0 is the oldest shown message, because every page is ascending and
                        // is prepended. The server is therefore asked for messages before it.
                        activity.adapter.data.get(0).ctime
                    }
                    request["beginTime"] = beginTime
                    request["limit"] = activity.pageSize
                    val url: String
                    if (activity.contact.isGroup) { //根据会话类型设置不同的参数
                        request["roomId"] = activity.contact.userId
                        url = ApiUrls.ROOM_HISTORY_MESSAGES
                    } else {
                        request["peerUserId"] = activity.contact.userId
                        request["peerUserType"] = activity.contact.userType
                        url = ApiUrls.PEER_HISTORY_MESSAGES
                    }
                    // requestSync blocks until the response arrives, which is acceptable only
                    // because this runs on the IO dispatcher.
                    val response = api.requestSync(
                        ArrayList::class.java, url, request
                    )
                    // Only this response code is processed. Any other code leaves chatDataList
                    // empty, so the UI branch below treats the page as empty.
                    if (response.code == "40001") {
                        //拉取到的消息存入本地，如果消息已在当前列表中，则不再添加
                        val msgList: List<ChatMessage> = if (activity.adapter.data
                                .isEmpty()
                        ) {
                            // With nothing shown, the comparison list is empty, so every fetched
                            // message is added.
                            ArrayList<ChatMessage>()
                        } else {
                            //当前消息多于一页时，只截取最新的一页，作为对比的原始数据
                            if (activity.adapter.data
                                    .size > activity.pageSize
                            ) {
                                // subList(0, pageSize) is a view of the first pageSize items,
                                // which are the earliest shown. For example, with pageSize 20 and
                                // 45 items shown, fetched messages are compared against items 0 to
                                // 19.
                                activity.adapter.data.subList(
                                    0,
                                    activity.pageSize
                                )
                            } else {
                                activity.adapter.data
                            }
                        }
                        if (response.data is MutableList<*>) {
                            // A short reply marks the end of history. For example, with pageSize
                            // 20 and 7 messages returned, noMore becomes true.
                            if ((response.data as ArrayList<*>).size < activity.pageSize) {
                                activity.noMore = true
                            }
                            //遍历网络获取到的消息，添加到本地数据
                            val iterator = (response.data as MutableList<*>?)!!.iterator()
                            while (iterator.hasNext()) {
                                val map = iterator.next() as Map<String, Any>
                                var message = ChatMessage()
                                message.setModelByMap(map)
                                // Every server message is marked as received, whoever sent it.
                                message.isreceive = true
                                // In a group, a message counts as transmitted only when the
                                // current user sent it and fromtype is 4. In a private chat, it
                                // counts when fromid equals toid and oritoid is set.
                                message.istransmit =
                                    if (message.isGroupChatMessage) { //群聊
                                        if (message.fromid != UserSession.getUserId()
                                                .toString()
                                        ) {
                                            false
                                        } else {
                                            message.fromtype != null && message.fromtype == 4
                                        }
                                    } else { //私聊
                                        message.fromid == message.toid && message.oritoid != null
                                    }
                                //媒体消息，处理封面图
                                if (message.mediatype == 2) {
                                    // For type 2, the content JSON is parsed as a MediaFile, and
                                    // its cover is passed to AppConfig.downloadImage together with
                                    // a SocketMessageModel that has comtype 1 and wraps the
                                    // message map.
                                    var media = MediaFile()
                                    media.setModelByJson(message.content)
                                    var socketMessageNew = SocketMessageModel()
                                    socketMessageNew.comtype = 1
                                    socketMessageNew.data = message.toMap()
                                    AppConfig.downloadImage(
                                        socketMessageNew,
                                        media.cover
                                    )
                                } else if (message.mediatype == 3 ||
                                    message.mediatype == 1
                                ) {
                                    // Types 3 and 1 are handed to the room helper's processMessage
                                    // instead of the cover download.
                                    ChatRoomManager.getInstance().processMessage(message)
                                }
                                // The same nickname fill as the local loop. It must happen before
                                // saveMessage below, so the stored row carries the nickname.
                                if (message.isMsgRecall) {
                                    if (message.nickname.isNullOrEmpty()) {
                                        if (message.isGroupChatMessage) {
                                            if (activity.contact.chatRoomUsers != null
                                            ) {
                                                for (user in activity.contact.chatRoomUsers) {
                                                    if (message.fromtype != null && user.userType == message.fromtype && user.userId.toString() == message.fromid) {
                                                        message.nickname = user.nickName
                                                        break
                                                    }
                                                }
                                            }
                                        } else {
                                            message.nickname = activity.contact.username
                                        }
                                    }
                                }
                                // Every fetched message is saved, including those already in the
                                // list. The duplicate check only affects what is shown.
                                ImChatRepository.getInstance().saveMessage(message)
                                //不在当前列表中的消息，插入到列表头部
                                if (!msgList.contains(message)) {
                                    // contains relies on ChatMessage equality. Inserting each
                                    // message at index 0 reverses the server's order: a reply of
                                    // A, B, C ends up as C, B, A in chatDataList.
                                    chatDataList.add(0, message)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            chatDataList
        }

        if (chatDataList.isEmpty()) {
            // When nothing was found locally or remotely, page is not advanced, so the next call
            // queries the same offset.
            activity.adapter.C = false
            activity.adapter.k()
        } else {
            // Prepending at index 0 keeps older messages above the ones already shown. The range
            // notification covers exactly the inserted items.
            activity.adapter.data.addAll(0, chatDataList)
            activity.adapter.notifyItemRangeInserted(0, chatDataList.size)
            // The sizes are equal only when the adapter was empty before this insert, so the first
            // load also gets a full refresh.
            if (activity.adapter.data.size == chatDataList.size) {
                activity.adapter.notifyDataSetChanged()
            }
            //第一页数据加载完成
            if (activity.page == 1) {
                // Checked before the increment below, so it fires on the call that loaded page 1.
                activity.onFirstPageLoaded()
            }
            activity.page++ //加载成功后，将页码+1
            activity.showMessage(activity.adapter.data.last())
        }
        // This runs in both branches, whether or not anything was loaded.
        activity.adapter.D = false //加载完成，重置状态

        //不需要同步消息时，直接结束
        if (!activity.isRequesting) {
            return
        }
        //查询两天以内的消息
        val dataList = withContext(Dispatchers.IO) {
            // The result is ascending, so dataList[0] is the oldest message in the two-day window.
            var dataList = if (activity.contact.isGroup
                ) {
                    getRecentGroupChatData(
                        activity.contact.userId
                    )
                } else {
                    getRecentChatData(
                        activity.contact.userId,
                        UserSession.getUserId().toString()
                    )
                }
            dataList
        }
        // With no recent local messages there is nothing to sync, and isRequesting stays set for a
        // later call.
        if (dataList.isNullOrEmpty()) {
            return
        }
        //两天以内的消息之前，本地最近的一条消息
        var realChatData = withContext(Dispatchers.IO) {
            // Finds the newest local message strictly older than the window's first message. It
            // anchors the start of the id range.
            if (activity.contact.isGroup) {
                getGroupLastMessageBefore(activity.contact.userId, dataList[0])
            } else {
                getLastMessageBefore(
                    activity.contact.userId,
                    UserSession.getUserId().toString(),
                    dataList[0]
                )
            }
        }
        var request = MessageQueryRequest()
        var msgIDS = java.util.ArrayList<String>()

        if (realChatData != null) {
            // Added first, so when present it becomes msgIdStart.
            msgIDS.add(realChatData.msgid)
        }

        dataList.forEach {
            // Messages of type 65283 are left out of the id list; messages with no media type are
            // kept.
            if (it.mediatype == null || it.mediatype != 65283) {
                msgIDS.add(it.msgid)
            }
        }

        // The list can be empty only when every recent message was excluded and no earlier message
        // exists.
        if (msgIDS.isEmpty()) {
            return
        }
        with(request) {
            fromId = UserSession.getUserId()
            fromType = 4
            // msgIdStart is the oldest id and msgIdEnd the newest. For example, an anchor a plus
            // recent b and c gives msgIds [a, b, c], start a, end c, num 3.
            msgIdEnd = msgIDS.last()
            msgIdStart = msgIDS[0]
            // The contact's userId must parse as an Int. toInt() throws otherwise, and this code
            // is outside the try block above.
            toId = activity.contact.userId.toInt()
            // Groups use type 7 as the target; private chats use the contact's own userType.
            toType = if (activity.contact.isGroup) {
                7
            } else {
                activity.contact.userType
            }
            num = msgIDS.size
            msgIds = msgIDS
        }

        //网络请求补偿消息
        var callback = object : RequestCallback<ChatMessageListResult> {
            override fun onResponse(response: ApiResponse<ChatMessageListResult>?): Boolean {
                return true
            }

            override fun onSuccess(
                diff: String?,
                data: ChatMessageListResult?,
                moreList: MutableList<ChatMessageListResult>?,
                averageString: String?,
                averageTime: String?
            ) {
                var response = data as ChatMessageListResult?
                if (response != null) {
                    // Cleared on any non-null result, so later calls skip the sync step. If the
                    // result is null, or on error or failure, it stays set and the next load sends
                    // the sync again.
                    activity.isRequesting = false
                    // Messages are applied only when validResult is false and the list is
                    // non-empty.
                    if (!response.validResult) {
                        if (response.chatMessageList.isNullOrEmpty()) {
                            //没有补偿消息，结束
                            return
                        }
                        for (message in response.chatMessageList) {
                            message.isreceive = true
                            // The same transmitted rule as for server history above.
                            message.istransmit =
                                if (message.isGroupChatMessage) { //群聊
                                    if (message.fromid != (UserSession.getUserId().toString())) {
                                        false
                                    } else {
                                        message.fromtype != null && message.fromtype == 4
                                    }
                                } else { //私聊
                                    message.fromid == message.toid && message.oritoid != null
                                }
                            // Transmitted messages take the current user's stored name and avatar,
                            // falling back to empty strings when the preferences are missing.
                            if (message.istransmit) {
                                var userName =
                                    Utils.getPrefDefault("salesman_username", String::class.java)
                                        ?: ""
                                message.nickname = userName
                                var headerImg =
                                    Utils.getPrefDefault("salesman_head_url", String::class.java)
                                        ?: ""
                                message.headurl = headerImg

                            } else {
                                // Only fromtype 3 messages that are not transmitted take the
                                // contact's name and avatar. All others keep the values parsed
                                // from the server.
                                if (message.fromtype != null && message.fromtype == 3) {
                                    message.nickname = activity.contact.username
                                    message.headurl = activity.contact.headUrl
                                }
                            }
                            //媒体消息，处理封面图
                            if (message?.mediatype == 2) {
                                var media = MediaFile()
                                media.setModelByJson(message.content)
                                var socketMessageNew = SocketMessageModel()
                                socketMessageNew.comtype = 1
                                socketMessageNew.data = message.toMap()
                                AppConfig.downloadImage(
                                    socketMessageNew,
                                    media.cover
                                )
                            } else if (message?.mediatype == 3 ||
                                message?.mediatype == 1
                            ) {
                                // As in the history path, types 3 and 1 go to processMessage.
                                ChatRoomManager.getInstance().processMessage(message)
                            }
                            // Each synced message is saved before the list is rebuilt, so
                            // reloadData can read it from the local store.
                            ImChatRepository.getInstance().saveMessage(message)
                        }
                        // The list is cleared and page is reset before reloadData, so earlier
                        // pages are not shown twice once loading restarts from page 1.
                        activity.adapter.data.clear()
                        activity.adapter.notifyDataSetChanged()
                        activity.page = 1 //重置页码
                        activity.reloadData() //重新加载数据
                    }
                }
            }

            // Errors are ignored here, and isRequesting stays set.
            override fun onError(message: String?) {

            }

            override fun onFailure(
                diff: String?,
                msg: String?,
                averageString: String?
            ) {
                // A failure only shows the message. isRequesting stays set, so the sync is retried
                // on the next load.
                ToastUtil.show(msg)
            }
        }
        val params = RequestParams()
        // The request's fields are copied into the params map as they are.
        params.putAll(request.toMap())
        // requestAsync does not block, so loadMore returns before any callback runs.
        ChatApi().requestAsync(
            ChatMessageListResult::class.java, ApiUrls.SYNC_MESSAGES,
            params, callback
        )
    }

    //群聊：按页查询本地消息，结果按时间升序排列
    private fun getGroupChatData(page: Int, pageSize: Int, contactUserId: String): MutableList<ChatMessage> {
        // Every helper calls initDaoSession before reading daoSession. When the session is null,
        // the list helpers return an empty list and the lookup helpers return null.
        val repository = ImChatRepository.getInstance()
        repository.initDaoSession()
        val daoSession = repository.daoSession ?: return ArrayList()
        // Group messages are matched by Toid, the room id. The offset pages back from the newest:
        // for page 3 and pageSize 20, the 40 newest rows are skipped and the next 20 are taken.
        val list = daoSession.chatMessageDao.queryBuilder()
            .where(ChatMessageDao.Properties.Toid.eq(contactUserId))
            .orderDesc(ChatMessageDao.Properties.Ctime)
            .offset((page - 1) * pageSize)
            .limit(pageSize)
            .list()
        // The query sorts newest first. Reversing the result gives ascending order, so the page
        // can be prepended as is.
        list.reverse()
        return list
    }

    //私聊：按页查询本地消息（包括收到、发出和转发的消息），结果按时间升序排列
    private fun getChatData(
        page: Int,
        pageSize: Int,
        contactUserId: String,
        myUserId: String
    ): MutableList<ChatMessage> {
        val repository = ImChatRepository.getInstance()
        repository.initDaoSession()
        val daoSession = repository.daoSession ?: return ArrayList()
        val dao = daoSession.chatMessageDao
        val received = dao.queryBuilder().and(
            ChatMessageDao.Properties.Fromid.eq(contactUserId),
            ChatMessageDao.Properties.Toid.eq(myUserId)
        )
        val sent = dao.queryBuilder().and(
            ChatMessageDao.Properties.Fromid.eq(myUserId),
            ChatMessageDao.Properties.Toid.eq(contactUserId)
        )
        val forwarded = dao.queryBuilder().and(
            ChatMessageDao.Properties.Fromid.eq(myUserId),
            ChatMessageDao.Properties.Oritoid.eq(contactUserId)
        )
        // The three branches are OR'd, then sorted and paged the same way as the group query.
        val list = dao.queryBuilder()
            .where(dao.queryBuilder().or(received, sent, forwarded))
            .orderDesc(ChatMessageDao.Properties.Ctime)
            .offset((page - 1) * pageSize)
            .limit(pageSize)
            .list()
        list.reverse()
        return list
    }

    //群聊：查询两天（172800秒）以内的本地消息
    private fun getRecentGroupChatData(contactUserId: String): MutableList<ChatMessage> {
        val repository = ImChatRepository.getInstance()
        repository.initDaoSession()
        val daoSession = repository.daoSession ?: return ArrayList()
        // There is no limit, so every group message in the window is loaded. The window is
        // computed from the clock in seconds at the moment of the call.
        val list = daoSession.chatMessageDao.queryBuilder()
            .where(
                ChatMessageDao.Properties.Toid.eq(contactUserId),
                ChatMessageDao.Properties.Ctime.between(
                    System.currentTimeMillis() / 1000 - 172800,
                    System.currentTimeMillis() / 1000
                )
            )
            .orderDesc(ChatMessageDao.Properties.Ctime)
            .list()
        list.reverse()
        return list
    }

    //私聊：查询两天（172800秒）以内的本地消息
    private fun getRecentChatData(contactUserId: String, myUserId: String): MutableList<ChatMessage> {
        val repository = ImChatRepository.getInstance()
        repository.initDaoSession()
        val daoSession = repository.daoSession ?: return ArrayList()
        val dao = daoSession.chatMessageDao
        // Each branch repeats the same time window, so the OR'd result stays within two days.
        val received = dao.queryBuilder().and(
            ChatMessageDao.Properties.Fromid.eq(contactUserId),
            ChatMessageDao.Properties.Toid.eq(myUserId),
            ChatMessageDao.Properties.Ctime.between(
                System.currentTimeMillis() / 1000 - 172800,
                System.currentTimeMillis() / 1000
            )
        )
        val sent = dao.queryBuilder().and(
            ChatMessageDao.Properties.Fromid.eq(myUserId),
            ChatMessageDao.Properties.Toid.eq(contactUserId),
            ChatMessageDao.Properties.Ctime.between(
                System.currentTimeMillis() / 1000 - 172800,
                System.currentTimeMillis() / 1000
            )
        )
        val forwarded = dao.queryBuilder().and(
            ChatMessageDao.Properties.Fromid.eq(myUserId),
            ChatMessageDao.Properties.Oritoid.eq(contactUserId),
            ChatMessageDao.Properties.Ctime.between(
                System.currentTimeMillis() / 1000 - 172800,
                System.currentTimeMillis() / 1000
            )
        )
        // Returns all matching private messages in the window, oldest first after the reverse.
        val list = dao.queryBuilder()
            .where(dao.queryBuilder().or(received, sent, forwarded))
            .orderDesc(ChatMessageDao.Properties.Ctime)
            .list()
        list.reverse()
        return list
    }

    //群聊：查询早于指定消息的最近一条本地消息
    private fun getGroupLastMessageBefore(contactUserId: String, message: ChatMessage?): ChatMessage? {
        val repository = ImChatRepository.getInstance()
        repository.initDaoSession()
        val daoSession = repository.daoSession ?: return null
        // The strict lt excludes the reference message itself and anything with the same ctime.
        val list = daoSession.chatMessageDao.queryBuilder()
            .where(
                ChatMessageDao.Properties.Toid.eq(contactUserId),
                ChatMessageDao.Properties.Ctime.lt(message?.ctime)
            )
            .orderDesc(ChatMessageDao.Properties.Ctime)
            .list()
        list.reverse()
        // After the reverse, the last element is the newest row before the reference, which is the
        // same as the first row of the descending query.
        return if (list.isNotEmpty()) list.last() else null
    }

    //私聊：查询早于指定消息的最近一条本地消息
    private fun getLastMessageBefore(
        contactUserId: String,
        myUserId: String,
        message: ChatMessage?
    ): ChatMessage? {
        val repository = ImChatRepository.getInstance()
        repository.initDaoSession()
        val daoSession = repository.daoSession ?: return null
        val dao = daoSession.chatMessageDao
        // These are the same three branches as the page query, each limited to ctime before the
        // reference message.
        val received = dao.queryBuilder().and(
            ChatMessageDao.Properties.Fromid.eq(contactUserId),
            ChatMessageDao.Properties.Toid.eq(myUserId),
            ChatMessageDao.Properties.Ctime.lt(message?.ctime)
        )
        val sent = dao.queryBuilder().and(
            ChatMessageDao.Properties.Fromid.eq(myUserId),
            ChatMessageDao.Properties.Toid.eq(contactUserId),
            ChatMessageDao.Properties.Ctime.lt(message?.ctime)
        )
        val forwarded = dao.queryBuilder().and(
            ChatMessageDao.Properties.Fromid.eq(myUserId),
            ChatMessageDao.Properties.Oritoid.eq(contactUserId),
            ChatMessageDao.Properties.Ctime.lt(message?.ctime)
        )
        val list = dao.queryBuilder()
            .where(dao.queryBuilder().or(received, sent, forwarded))
            .orderDesc(ChatMessageDao.Properties.Ctime)
            .list()
        list.reverse()
        // Returns the newest matching private message before the reference, or null when none
        // exists.
        return if (list.isNotEmpty()) list.last() else null
    }
}
