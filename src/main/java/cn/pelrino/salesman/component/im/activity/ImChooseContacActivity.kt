package cn.pelrino.salesman.component.im.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.base.BaseActivity
import app.base.adapter.BaseListAdapter as BaseRecyclerAdapter
import app.sales.core.base.list.ListRefreshView
import app.main.core.base.list.PageLoader as RefreshHelper
import app.list.item.ContactAdapter
import app.chat.event.ImEvent as EventMessage
import app.chat.room.ImChatRepository as ChatDatabase
import app.chat.room.getContactUnreadCount
import app.chat.room.getSystemUnreadCount
import app.chat.room.loadChatMessages
import app.chat.room.loadConversations
import app.module.core.component.im.manager.ChatManager
import app.chat.model.ChatMessage
import app.chat.model.Conversation as ContactModel
import app.module.core.component.im.model.ImFileListDataModel
import app.module.core.component.message.model.UnreadCountInfo
import app.module.core.component.message.sync.UnreadCountSync
import lib.frame.ActivityStack
import lib.framework.widget.refresh.PullRefreshLayout
import ext.framework.ui.widget.drawable.RoundDrawable
import app.util2.Utils
import app.common.util.ToastUtil
import app.salesman.core.module.chat.params.ChatHistoryParams

import cn.pelrino.salesman.R
import cn.pelrino.salesman.SalesmanApplication
import cn.pelrino.salesman.base.widgets.SearchViewBar
import cn.pelrino.salesman.base.widgets.YSBNavigationBar

import com.welvilio.agent.android.engine.external.ActivityInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择联系人/界面
 */
class ImChooseContacActivity : BaseActivity(), ListRefreshView<ContactModel>, CoroutineScope by MainScope() {
    private var dataModel: ImFileListDataModel = ImFileListDataModel()
    /**
     * Matched against the incoming request code in onActivityResult.
     */
    private var requestCode = 0x3EE
    private var searchKeyword = ""
    private lateinit var adapter: ContactAdapter
    private lateinit var refreshHelper: RefreshHelper<ContactModel>
    private var unreadCountInfo: UnreadCountInfo? = null
    private var previewMediaList: List<ChatMessage> = ArrayList() //转发当前多图  列表中所有的 转发当前图片
    override fun onCreate(savedInstanceState: Bundle?) {
        // The onCreate trace ends after all views and listeners are set up.
        ActivityInfo.startTraceActivity(this.javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_im_choose_contact)
        //获取多图
        var dataFromChat = intent.extras?.get("EXTRA_MODEL") as ImFileListDataModel
        dataModel = dataFromChat
        previewMediaList = dataModel.previewMediaDataList

        // Registered before any event can arrive and unregistered in onDestroy, so onEvent only
        // runs while the screen exists.
        EventBus.getDefault().register(this)
        // 标题
        val navigationBar = findViewById<YSBNavigationBar>(R.id.im_activity_notify_center_layout_nav)
        navigationBar.titleTextView.paint.isFakeBoldText = true
        // 列表1
        findViewById<RecyclerView>(R.id.im_activity_notify_center_recycler_view).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = ContactAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.im_activity_notify_center_recycler_view).adapter = adapter
        refreshHelper = RefreshHelper(this, true, false)
        // 初次加载
        refreshHelper.refresh(false)
        findViewById<SearchViewBar>(R.id.choose_contact_search).apply {
            setResearchAfterClearText(true)
            setHintMSG("请输入联系人名称")
            setClickListener(SearchClickListener())
            val searchbg = RoundDrawable.SearchBackgroundBuilder()
            searchbg.strokeColor = Color.TRANSPARENT
            searchbg.solidColor = resources.getColor(R.color.color_search_input_bg) //输入框背景
            searchbg.cornerRadius = Utils.dpToPx(this@ImChooseContacActivity, 16f)
            val searchtempdrawable = searchbg.build()
            setBackgroundDrawable(searchtempdrawable)
            setOnClickListener(SearchBarClickListener())
        }
        // 联系人列表item点击事件
        adapter.setOnItemClickListener { _, _, position -> forwardToContact(adapter.data[position]) }
        // This replaces the click listener set inside the apply block above.
        findViewById<SearchViewBar>(R.id.choose_contact_search).setOnClickListener(SearchBarOpenListener())
        ActivityInfo.endTraceActivity(this.javaClass.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage?) {
        // Code 0x1 carries a ContactModel payload whose latest message is reloaded. Codes 0x2 and
        // 0x3 only recount unread messages. A null event matches no branch.
        when (event?.type) {
            0x1 -> {
                (event?.data as? ContactModel)?.let { info ->
                    launch(SalesmanApplication.appCoroutineContext) {
                        withContext(Dispatchers.IO) {
                            ChatDatabase.getInstance().loadChatMessages(info.recentlyMsgId)
                        }.apply {
                            if (this.isNotEmpty()) {
                                info.chatMessage = this[0]
                                // Equality of ContactModel decides the match. The old entry is
                                // dropped and the contact is put at index 0, so the most recently
                                // updated contact is shown first. A contact not yet in the list is
                                // still inserted, and the list grows by one.
                                val oldIndex = adapter.data.indexOf(info)
                                if (oldIndex != -1) {
                                    adapter.data.removeAt(oldIndex)
                                }
                                adapter.data.add(0, info)
                                // 重新排序刷新列表
                                adapter.notifyDataSetChanged()
                            }
                            updateTopBarUnreadCount()
                        }
                    }
                }
            }
            0x2, 0x3 -> {
                updateTopBarUnreadCount()
            }
        }
    }

    private fun updateTopBarUnreadCount() {
        launch(SalesmanApplication.appCoroutineContext) {
            val countInfo = withContext(Dispatchers.IO) {
                HashMap<String, Int>().apply {
                    this["ContactUnreadMsgCount"] = ChatDatabase.getInstance().getContactUnreadCount()
                    this["SystemMsgUnreadMsgCount"] = ChatDatabase.getInstance().getSystemUnreadCount()
                    // Total is contact plus system plus the server total. For example, 2 + 1 + 5
                    // gives 8. Before the server count arrives, that part counts as 0.
                    this["TotalUnreadMsgCount"] = (this["ContactUnreadMsgCount"] ?: 0) + (this["SystemMsgUnreadMsgCount"]
                            ?: 0) + (unreadCountInfo?.total ?: 0)
                }
            }
            // the title bar shows the total, e.g. 选择联系人(8)
            val total = countInfo["TotalUnreadMsgCount"] ?: 0
            val title = getString(R.string.chat_choose_contact_title)
            findViewById<YSBNavigationBar>(R.id.im_activity_notify_center_layout_nav).setTitle(if (total > 0) "$title($total)" else title)
        }
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(this.javaClass.name)
        super.onResume()
        // Every resume fetches the server count again. Success and failure both trigger a recount,
        // and failure keeps the last stored server value.
        UnreadCountSync.fetchUnreadCount(UnreadCountListener())
        ActivityInfo.endResumeTrace(this.javaClass.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels the MainScope this activity delegates to.
        cancel()
    }

    /**
     * 好友数据接口
     */
    override fun loadPage(page: Int, pageSize: Int, listener: RefreshHelper.PageLoadCallback<ContactModel>?) {
        launch(SalesmanApplication.appCoroutineContext) {
            try {
                withContext(Dispatchers.IO) {
                    ChatDatabase.getInstance().loadConversations(page, pageSize).apply {
                        for (info in this) {
                            // Contacts without a recentlyMsgId keep their current chatMessage.
                            // Only the first message returned is used.
                            info.recentlyMsgId?.let { recentlyMsgId ->
                                ChatDatabase.getInstance().loadChatMessages(recentlyMsgId).apply {
                                    if (this.isNotEmpty()) {
                                        info.chatMessage = this[0]
                                    }
                                }
                            }
                        }
                    }
                }.apply {

                    var filteredData: ArrayList<ContactModel> = ArrayList<ContactModel>()
                    // 把不包含searckeyword的过滤掉
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        for (contactModel in this) {
                            // Matching is a case-sensitive substring test. Contacts with an empty
                            // username are dropped whenever a keyword is set.
                            if (!TextUtils.isEmpty(contactModel.username) && contactModel.username.contains(searchKeyword)) {
                                filteredData.add(contactModel)
                            }
                        }
                    } else {
                        // Without a keyword the loaded page is handed on as it is.
                        filteredData = this as ArrayList<ContactModel>
                    }
                    listener?.onDataLoaded(filteredData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onError("加载异常")
            }
        }
    }

    /**
     * 好友列表适配器接口
     */
    override fun getAdapter(): BaseRecyclerAdapter<*, *> {
        return adapter
    }


    /**
     * 好友列表的刷新布局接口
     */
    override fun getPullRefreshLayout(): PullRefreshLayout? {
        // No pull-refresh layout is supplied, so loading goes only through refreshHelper.
        return null
    }

    /**
     * 好友列表的RecyclerView接口
     */
    override fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.im_activity_notify_center_recycler_view)
    }

    override fun onRefreshStateChanged(state: Int) {
    }

    override fun onLoadMoreStateChanged(state: Int) {
    }

    override fun onStateChanged(state: Int) {
    }

    inner class SearchClickListener : SearchViewBar.ClickListener {
        override fun paste(): Boolean {
            return false
        }

        // the contacts whose name holds the typed text (all for an empty field)
        override fun onSearch(keyword: String) {
            searchKeyword = keyword
            refreshHelper.refresh(true)
        }
    }

    private inner class SearchBarClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    inner class SearchBarOpenListener : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

    // 消息监听
    inner class UnreadCountListener : UnreadCountSync.Callback {
        override fun onSuccess(unreadCountInfo: UnreadCountInfo?) {
            // The stored value is read by updateTopBarUnreadCount when it adds the total.
            this@ImChooseContacActivity.unreadCountInfo = unreadCountInfo
            this@ImChooseContacActivity.updateTopBarUnreadCount()
        }

        override fun onFail(msg: String?) {
            this@ImChooseContacActivity.updateTopBarUnreadCount()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for this screen's request code with RESULT_OK is handled. The returned
        // contact gets userType 3 before forwarding.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val b = data?.getSerializableExtra("providerId") as ContactModel?
            b?.userType = 3
            if (b != null) {
                val param = ChatHistoryParams()
                forwardToContact(b)
            }
        }
    }

    //转发  聊天界面
    fun forwardToContact(contactModel: ContactModel) {

        val param = ChatHistoryParams()
        param.setProviderId(contactModel.userId)
        param.setIsreTranst(true)


        // With no media to forward, nothing is sent.
        if (Utils.hasElements(previewMediaList)) {

            // Each item gets its own coroutine, so sends can finish in any order. Every non-null
            // result shows a toast and closes ChatActivity, so several items give several toasts.
            for (item in previewMediaList) {
                launch(SalesmanApplication.appCoroutineContext) {
                    withContext(Dispatchers.IO) {
                        ChatManager.getInstance().sendMessage(contactModel.userId, 3, 15, item.mediakey, item.content, item.mediaFilePath, true)
                    }.apply {
                        if (this != null) {
                            ToastUtil.show("转发成功")
                            Log.e("88888", "--------------------------")
                            ActivityStack.instance.findActivity(ChatActivity::class.java)?.finish()
                        }
                    }
                }

            }

        }
    }
}
