/*
 * Shows a paged list of chat conversations filtered by the selected tab, and keeps that list
 * current from event bus messages. PageLoader calls loadPage, which reads a page from
 * ImChatRepository on the IO dispatcher. It attaches each conversation's latest and alert-me
 * messages and fetches member lists for group rooms that lack them, then passes the page to the
 * loader's callback. onEvent edits mAdapter.A in place for new messages, pin changes and member
 * updates, putting pinned rows at index 0 and others after the pinned count. onViewCreated
 * registers for events and builds the adapter and loader; onDestroy unregisters and cancels the
 * coroutine scope.
 */
package app.im.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.EventBusHelper
import app.base.BaseFragment
import app.base.adapter.BaseListAdapter
import app.sales.core.base.list.ListRefreshView
import app.main.core.base.list.PageLoader
import app.main.core.base.network.RequestParams
import app.chat.model.ChatRoomListResult
import app.chat.model.Conversation
import app.chat.model.MessageRequest
import app.chat.room.ImChatRepository
import app.chat.room.loadChatMessages
import app.chat.room.loadConversations
import app.config.ApiUrls
import app.chat.api.ChatApi
import app.chat.event.ImEvent
import app.list.item.ContactListAdapter
import app.sales.core.feature.unqualified.listener.ExtraViewSizeListener
import lib.framework.widget.refresh.PullRefreshLayout
import cn.pelrino.salesman.R
import cn.pelrino.salesman.SalesmanApplication
import kotlinx.android.synthetic.main.im_fragment_notify_center.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ListRefreshView so PageLoader can ask for pages through loadPage and reach the
 * adapter and recycler view; coroutines started here belong to MainScope and are cancelled
 * together in onDestroy.
 */
class ContactListFragment : BaseFragment(), ListRefreshView<Conversation>, CoroutineScope by MainScope() {
    private lateinit var mAdapter: ContactListAdapter
    lateinit var mListRefresh: PageLoader<Conversation>
    /**
     * Set from the repository's unread count in onViewCreated and cleared in the unpin case when
     * no pinned rows remain; nothing in this file reads it.
     */
    private var hasUnread = false
    /**
     * Values 0, 1 and 2 select the query in loadPage, and any other value yields an empty page; it
     * starts at 1 when the repository reports alertMeCount above zero.
     */
    var currentTab = 0

    /**
     * All repository and network work runs inside withContext(Dispatchers.IO); the callback and
     * the optional reload run after it returns. Any exception, including one from the room
     * request, skips onDataLoaded and reports onError instead.
     */
    override fun loadPage(page: Int, pageSize: Int, listener: PageLoader.PageLoadCallback<Conversation>?) {
        launch(SalesmanApplication.appCoroutineContext) {
            try {
                // Written inside the IO block and read only after it, to decide whether a second
                // load is needed.
                var needRefresh = false
                val contacts = withContext(Dispatchers.IO) {
                    // Tab 0 calls loadConversations without the flag, tab 1 passes false and tab 2
                    // passes true.
                    val contacts: MutableList<Conversation> = when (currentTab) {
                        0 -> ImChatRepository.getInstance().loadConversations(page, pageSize)
                        1 -> ImChatRepository.getInstance().loadConversations(page, pageSize, false)
                        2 -> ImChatRepository.getInstance().loadConversations(page, pageSize, true)
                        else -> ArrayList()
                    }
                    // Filled in step: syncIds holds the numeric room ids sent to the server, and
                    // needSyncs holds the objects to update, matched later by comparing userId
                    // with roomId.toString().
                    val needSyncs: MutableList<Conversation> = ArrayList()
                    val syncIds: MutableList<Int> = ArrayList()
                    for (contact in contacts) {
                        // 群聊缺少成员信息时需要从服务端同步
                        if (contact.isGroup && (contact.chatRoomUsers == null || contact.chatRoomUsers.isEmpty())) {
                            syncIds.add(contact.userId.toInt())
                            needSyncs.add(contact)
                        }
                        // Only the first row from loadChatMessages is used; for mediatype 14 its
                        // content is parsed as JSON into a new MessageRequest.
                        if (!contact.recentlyMsgId.isNullOrEmpty()) {
                            val messages = ImChatRepository.getInstance().loadChatMessages(contact.recentlyMsgId)
                            if (!messages.isEmpty()) {
                                contact.chatMessage = messages[0]
                                if (contact.chatMessage.mediatype != null && contact.chatMessage.mediatype == 14) {
                                    contact.chatMessage.alertMsgContentModel = MessageRequest()
                                    contact.chatMessage.alertMsgContentModel.setModelByJson(contact.chatMessage.content)
                                }
                            }
                        }
                        // Unlike the latest message, the alert-me message is parsed into
                        // alertMsgContentModel whatever its mediatype.
                        if (!contact.recentlyAlertMeMsgId.isNullOrEmpty()) {
                            val alertMessages = ImChatRepository.getInstance().loadChatMessages(contact.recentlyAlertMeMsgId)
                            if (!alertMessages.isEmpty()) {
                                contact.alertMeChatMessage = alertMessages[0]
                                contact.alertMeChatMessage.alertMsgContentModel = MessageRequest()
                                contact.alertMeChatMessage.alertMsgContentModel.setModelByJson(contact.alertMeChatMessage.content)
                            }
                        }
                    }
                    // One request covers every group row on this page that had no members.
                    if (!needSyncs.isEmpty()) {
                        val params = RequestParams()
                        params["roomIds"] = syncIds
                        val getChatRoomRequest = ChatApi()
                        val roomResult = getChatRoomRequest.request(ChatRoomListResult::class.java, ApiUrls.CHAT_ROOM_LIST, params)
                        // The room data is used only when code equals "40001" and data is a Map;
                        // in any other case the page is delivered without member data and no
                        // reload happens.
                        if (roomResult.code == "40001" && roomResult.data is Map<*, *>) {
                            val roomListResult = ChatRoomListResult()
                            roomListResult.setModelByMap(roomResult.data as Map<*, *>)
                            if (roomListResult.chatRoomList != null && !roomListResult.chatRoomList.isEmpty()) {
                                // Every returned room is compared with every pending conversation;
                                // each match copies members, room name and store id and saves the
                                // conversation.
                                for (contactModel1 in needSyncs) {
                                    for (chatRoomModel in roomListResult.chatRoomList) {
                                        if (contactModel1.userId == chatRoomModel.roomId.toString()) {
                                            contactModel1.chatRoomUsers = chatRoomModel.chatRoomUserList
                                            contactModel1.username = chatRoomModel.roomName
                                            contactModel1.storeId = chatRoomModel.storeId
                                            ImChatRepository.getInstance()
                                                .saveConversation(contactModel1)
                                        }
                                    }
                                }
                                // Reloads so the saved room data is shown, once some room got
                                // members. The next pass skips these rooms only if their saved
                                // member list is non-empty.
                                needRefresh = needSyncs.any { !it.chatRoomUsers.isNullOrEmpty() }
                            }
                        }
                    }
                    // The same objects that were loaded are returned, now carrying messages and
                    // any synced member lists.
                    contacts
                }
                listener?.onDataLoaded(contacts)
                // Runs after the page is handed over, so the loader reads the saved room data back
                // in a second pass.
                if (needRefresh) mListRefresh.refresh(false)
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onError("加载异常")
            }
        }
    }

    /**
     * Must run after the view exists, since it uses the recycler view; the closing refresh(false)
     * starts the first loadPage call with the current tab.
     */
    fun setupAdapter() {
        mAdapter = ContactListAdapter(ArrayList())
        mAdapter.setHasStableIds(true)
        mAdapter.setEmptyView(R.layout.im_list_empty, im_fragment_notify_center_recycler_view)
        val emptyView = mAdapter.emptyView
        emptyView.findViewById<TextView>(R.id.tv_common_hinttext)!!.text = "暂无消息"
        im_fragment_notify_center_recycler_view.adapter = mAdapter
        mListRefresh = PageLoader(this, true, false).apply {
            // Int.MAX_VALUE keeps a page count limit from stopping load-more.
            maxPage = Int.MAX_VALUE
            refresh(false)
        }
    }

    /**
     * Loader state changes need no handling here.
     */
    override fun onRefreshStateChanged(state: Int) {}
    override fun onLoadMoreStateChanged(state: Int) {}
    override fun onStateChanged(state: Int) {}
    override fun getAdapter(): BaseListAdapter<*, *> {
        return mAdapter
    }

    /**
     * The loader gets no pull layout from this fragment, even though the view holds a pull frame
     * layout.
     */
    override fun getPullRefreshLayout(): PullRefreshLayout? {
        return null
    }

    override fun getRecyclerView(): RecyclerView {
        return im_fragment_notify_center_recycler_view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregistering first stops new events; cancel() then stops loads and event coroutines still
     * running.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        cancel()
    }

    /**
     * Delivered on the main thread, so edits to mAdapter.A and notifyDataSetChanged run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ImEvent?) {
        if (event == null) {
            return
        }
        when (event.type) {
            // 有新消息
            1 -> {
                // New-message events are ignored on tab 2.
                if (currentTab == 2) { // 当前在提到我tab刷新
                    return
                }
                if (event.data is Conversation) {
                    launch(SalesmanApplication.appCoroutineContext) {
                        val contactModel = event.data as Conversation
                        val chatMessages = withContext(Dispatchers.IO) { ImChatRepository.getInstance()
                            .loadChatMessages(contactModel.recentlyMsgId) }
                        // If no message is found for recentlyMsgId, the list is left as it was.
                        if (!chatMessages.isEmpty()) {
                            contactModel.chatMessage = chatMessages[0]
                            if (contactModel.chatMessage.mediatype != null && contactModel.chatMessage.mediatype == 14) {
                                contactModel.chatMessage.alertMsgContentModel = MessageRequest()
                                contactModel.chatMessage.alertMsgContentModel.setModelByJson(contactModel.chatMessage.content)
                            }
                            // Found through equals on Conversation; removing and re-adding moves
                            // an existing row instead of duplicating it.
                            val index = mAdapter.A.indexOf(contactModel)
                            if (index != -1) {
                                mAdapter.A.removeAt(index)
                            }
                            if (!contactModel.isTop) {
                                // A conversation that is not pinned lands right after the pinned
                                // rows.
                                val position: Int = mAdapter.A.count { it.isTop }
                                // With pinned rows at indexes 0 and 1, the count is 2 and the
                                // conversation goes to index 2.
                                mAdapter.A.add(position, contactModel)
                            } else {
                                mAdapter.A.add(0, contactModel)
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // 设置置顶与取消置顶
            6 -> {
                // Removed first so the row is re-inserted at its new place rather than appearing
                // twice.
                val contactModel = event.data as Conversation
                val index = mAdapter.A.indexOf(contactModel)
                if (index != -1) {
                    mAdapter.A.removeAt(index)
                }
                if (contactModel.isTop) { // 置顶
                    mAdapter.A.add(0, contactModel)
                } else { // 取消置顶
                    val position: Int = mAdapter.A.count { it.isTop }
                    if (position == 0) {
                        hasUnread = false
                    }
                    // 按最近消息时间插入到对应位置
                    var i = position
                    // Starting after the pinned rows, this skips every row with a newer message
                    // time. Example: rows with times 50, 40, 30 and a conversation at 35 stops at
                    // the row with 30 and inserts before it; on equal times it goes ahead of the
                    // existing row.
                    while (i < mAdapter.A.size) {
                        val model: Conversation = mAdapter.A[i]
                        if (model.recentlyMsgTime <= contactModel.recentlyMsgTime) {
                            break
                        }
                        i++
                    }
                    mAdapter.A.add(i, contactModel)
                }
                mAdapter.notifyDataSetChanged()
            }
            // 刷新聊天室成员数量
            4 -> {
                // Events with no members, or for a conversation not in the list, change nothing.
                if (event.data !is Conversation) {
                    return
                }
                val contactModel = event.data as Conversation
                if (contactModel.chatRoomUsers == null || contactModel.chatRoomUsers.isEmpty()) {
                    return
                }
                val index = mAdapter.A.indexOf(contactModel)
                if (index == -1) {
                    return
                }
                // Only the member list is copied onto the row already in the list; its other
                // fields stay as loaded.
                mAdapter.A[index].chatRoomUsers = contactModel.chatRoomUsers
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // The layout is inflated without a parent, and the !! throws if the inflater is null.
        return inflater?.inflate(R.layout.im_fragment_notify_center, null)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes before setupAdapter, inside the same main-thread call, so events that
        // arrive afterwards find mAdapter created.
        EventBusHelper.register(this)
        im_fragment_notify_center_recycler_view.layoutManager = LinearLayoutManager(mActivity)
        pf_im_fragment_pull_frame_layout.setHeadViewEnable(true)
        pf_im_fragment_pull_frame_layout.a(1, false)
        pf_im_fragment_pull_frame_layout.setExtraViewSizeChangeListener(ExtraViewSizeListener)
        pf_im_fragment_pull_frame_layout.setVerticalNestScrollView(im_fragment_notify_center_recycler_view)
        // The tab is chosen before setCurrentTab and before setupAdapter, so the first load
        // already uses it.
        hasUnread = ImChatRepository.getInstance().unreadCount > 0
        if (ImChatRepository.getInstance().alertMeCount > 0) {
            currentTab = 1
        }
        im_fragment_notify_center_slide_layout.setCurrentTab(currentTab)
        // Both listeners receive this fragment.
        im_fragment_notify_center_layout_search.setOnClickListener(SearchClickListener(this))
        im_fragment_notify_center_slide_layout.setOnSlideListener(SlideChangeListener(this))
        // Called last because it creates mListRefresh and starts loading right away.
        setupAdapter()
    }

    /**
     * Places the conversation at index 0 whether or not it is pinned; if it was not in mAdapter.A,
     * remove does nothing and it is added anyway.
     */
    fun moveToTop(contactModel: Conversation) {
        mAdapter.A.remove(contactModel)
        mAdapter.A.add(0, contactModel)
        mAdapter.notifyDataSetChanged()
    }
}
