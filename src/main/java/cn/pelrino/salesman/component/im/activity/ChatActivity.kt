package cn.pelrino.salesman.component.im.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseListAdapter
import app.chat.api.ChatApi
import app.chat.event.ImEvent
import app.chat.history.LoadMoreMessages
import app.chat.model.ChatMessage
import app.chat.model.Conversation
import app.chat.model.MediaFile
import app.chat.model.MessageRequest
import app.chat.model.OrderCardInfo
import app.chat.room.ImChatRepository
import app.event.EventBusHelper
import app.home.model.UserProfile
import app.module.core.component.im.manager.ChatManager
import app.module.core.component.im.model.ImFileListDataModel
import app.session.UserSession
import app.ui.base.BaseActivity
import cn.pelrino.salesman.R
import cn.pelrino.salesman.SalesmanApplication
import cn.pelrino.salesman.base.widgets.YSBNavigationBar
import cn.pelrino.salesman.component.im.widgets.ImSendOrderFloatLayout
import cn.pelrino.salesman.component.libs.pdf.FilePreviewActivity
import g.f.a.c.a.g_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The chat with a supplier, a customer or a group (contact, from the intent's EXTRA_CONTACT; the
 * stored conversation when there is one): its stored messages a page at a time, older ones as the
 * list is scrolled up (LoadMoreMessages), a typed text sent through ChatManager, the file and
 * order pickers, and the forward of a file message (held down). An order card that the opener
 * offers (EXTRA_ORDER_MSG) shows above the input until it is sent or closed.
 */
class ChatActivity : BaseActivity(), CoroutineScope by MainScope() {

    lateinit var contact: Conversation
    lateinit var adapter: ChatAdapter
    var page = 1
    val pageSize = 20
    var noMore = false
    /** Whether the next load also asks the server for the messages of the last two days. */
    var isRequesting = true
    private lateinit var recyclerView: RecyclerView
    private lateinit var navigationBar: YSBNavigationBar
    private var loading: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        val me = UserSession.getUserId().toString()
        contact = intent.getSerializableExtra(EXTRA_CONTACT) as Conversation
        ImChatRepository.getInstance().findConversations(contact.userId, me).firstOrNull()?.let { contact = it }
        navigationBar = findViewById(R.id.chat_navigation_bar)
        navigationBar.setStyle(YSBNavigationBar.STYLE_WHITE)
        navigationBar.setTitle(contact.username)
        if (contact.username.isNullOrEmpty() && !contact.isGroup) {
            ChatApi.fetchUserInfo(contact.userId, ProfileCallback())
        }
        recyclerView = findViewById(R.id.chat_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        adapter = ChatAdapter()
        recyclerView.adapter = adapter
        adapter.upFetchListener = g.f.a.c.a.d_2.UpFetchListener { load() }
        adapter.setOnItemClickListener { _, _, position -> openFile(adapter.data[position]) }
        (intent.getSerializableExtra(EXTRA_ORDER_MSG) as OrderCardInfo?)?.let {
            val offer = findViewById<ImSendOrderFloatLayout>(R.id.chat_send_order_float)
            offer.setInfo(it)
            offer.visibility = android.view.View.VISIBLE
        }
        val input = findViewById<EditText>(R.id.chat_et_input)
        findViewById<TextView>(R.id.chat_tv_send).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                input.setText("")
                send(0, text, null)
            }
        }
        findViewById<TextView>(R.id.chat_tv_file).setOnClickListener {
            startActivityForResult(Intent(this, ChooseFilesActivity::class.java).putExtra("EXTRA_PROVIDERID", contact.userId), REQUEST_FILES)
        }
        findViewById<TextView>(R.id.chat_tv_order).setOnClickListener {
            val intent = Intent(this, ChooseOrderServiceActivity::class.java)
            if (contact.isGroup) {
                intent.putExtra("storeId", contact.storeId ?: -1)
            } else {
                intent.putStringArrayListExtra("providerIdList", arrayListOf(contact.userId))
            }
            startActivity(intent)
        }
        EventBusHelper.register(this)
        reloadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        cancel()
    }

    /** Loads the page (page) of messages again, dropping a load in progress; the first page when the list was cleared. */
    override fun reloadData() {
        loading?.cancel()
        adapter.C = true
        adapter.D = true
        load()
    }

    private fun load() {
        loading = launch(SalesmanApplication.appCoroutineContext) { LoadMoreMessages(this@ChatActivity).loadMore() }
    }

    /** The newest messages are shown: the list goes to its end. */
    fun onFirstPageLoaded() {
        recyclerView.scrollToPosition(adapter.data.size - 1)
    }

    /** The conversation's latest message, read, is message (when it is newer); the conversation is stored. */
    fun showMessage(message: ChatMessage) {
        if (contact.recentlyMsgTime == null || (message.ctime ?: 0) >= contact.recentlyMsgTime) {
            contact.recentlyMsgId = message.msgid
            contact.recentlyMsgTime = message.ctime
            contact.recentlyMsgContent = message.content
        }
        contact.unreadCount = 0
        contact.recentlyAlertMeMsgId = ""
        if (contact.belongUserId == null) {
            contact.belongUserId = UserSession.getUserId().toString()
        }
        ImChatRepository.getInstance().saveConversation(contact)
    }

    /** Sends a message of the media type to the conversation and shows it. */
    fun send(mediaType: Int, content: String, mediaFilePath: String?) {
        val toType = if (contact.isGroup) 7 else contact.userType ?: 3
        launch(SalesmanApplication.appCoroutineContext) {
            val message = withContext(Dispatchers.IO) {
                ChatManager.getInstance().sendMessage(contact.userId, toType, mediaType, null, content, mediaFilePath, false)
            }
            if (message != null) {
                adapter.data.add(message)
                adapter.notifyItemInserted(adapter.data.size - 1)
                recyclerView.scrollToPosition(adapter.data.size - 1)
                showMessage(message)
            }
        }
    }

    /** An order card (from the order choice, ImEvent 769) goes out as an order message. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImEvent(event: ImEvent) {
        if (event.type == 769 && event.data is OrderCardInfo) {
            onOrderCard(event.data as OrderCardInfo)
        }
    }

    /** The offered order card was sent (ImSendOrderFloatLayout). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderCard(card: OrderCardInfo) {
        val json = card.toJsonString()
        send(5, json, json)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the chosen files went out from the file choice: the list is read again
        if (requestCode == REQUEST_FILES) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            page = 1
            reloadData()
        }
    }

    private fun openFile(message: ChatMessage) {
        if (message.mediatype == 15) {
            startActivity(Intent(this, FilePreviewActivity::class.java).putExtra("chatMessage", message))
        }
    }

    /** A file message held down: the contact choice forwards it. */
    private fun forward(message: ChatMessage) {
        val model = ImFileListDataModel()
        model.previewMediaDataList = arrayListOf(message)
        startActivity(Intent(this, ImChooseContacActivity::class.java).putExtra("EXTRA_MODEL", model))
    }

    /** The peer's name, when the conversation has none yet. */
    inner class ProfileCallback : RequestCallback<UserProfile> {
        override fun onResponse(response: ApiResponse<UserProfile>?) = true

        override fun onSuccess(url: String?, data: UserProfile?, list: MutableList<UserProfile>?, message: String?, code: String?) {
            val profile = data ?: return
            val name = profile.providerName ?: profile.name ?: return
            contact.username = name
            contact.headUrl = profile.headUrl
            navigationBar.setTitle(name)
        }

        override fun onFailure(url: String?, message: String?, code: String?) {}

        override fun onError(message: String?) {}
    }

    /** The messages, oldest first: the user's own on the right with their sending state. */
    inner class ChatAdapter : BaseListAdapter<ChatMessage, g_2>(R.layout.im_item_chat_message, ArrayList()) {
        override fun a(helper: g_2, item: ChatMessage) {
            val mine = item.fromid == UserSession.getUserId().toString()
            (helper.itemView as LinearLayout).gravity = if (mine) Gravity.END else Gravity.START
            helper.a(R.id.chat_item_tv_name, item.nickname)
            helper.a(R.id.chat_item_tv_content, text(item))
            helper.d<TextView>(R.id.chat_item_tv_content).setBackgroundColor(if (mine) 0xFFD6E9FF.toInt() else 0xFFFFFFFF.toInt())
            helper.a(R.id.chat_item_tv_state, if (!mine) "" else if (item.issending == true) "发送中" else "已发送")
            // the contact choice forwards files (it sends each item as a file message)
            if (item.mediatype == 15) {
                helper.itemView.setOnLongClickListener {
                    forward(item)
                    true
                }
            } else {
                helper.itemView.setOnLongClickListener(null)
                helper.itemView.isLongClickable = false
            }
        }

        private fun text(item: ChatMessage): String = when {
            item.isMsgRecall -> "${item.nickname}撤回了一条消息"
            item.mediatype == 5 -> {
                val card = item.orderMsg ?: OrderCardInfo().apply { setModelByJson(item.mediaFilePath ?: item.content) }
                "[订单] ${card.orderId} ${card.storeName ?: ""} ¥${card.totalCost ?: ""}"
            }
            item.mediatype == 14 -> MessageRequest().apply { setModelByJson(item.content) }.body ?: ""
            item.mediatype == 15 -> {
                val file = MediaFile().apply { setModelByJson(item.content) }
                "[文件] ${file.name}.${file.type}"
            }
            else -> item.content ?: ""
        }
    }

    companion object {
        const val EXTRA_CONTACT = "EXTRA_CONTACT"
        const val EXTRA_ORDER_MSG = "EXTRA_ORDER_MSG"
        const val REQUEST_FILES = 0x3F0
    }
}
