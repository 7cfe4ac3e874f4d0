/*
 * Searches for providers or customers as the user types and lists the matches in a RecyclerView.
 * onCreate reads the EXTRA_MODEL flag, builds the adapter and empty placeholder, and hands input,
 * cancel, item-click and scroll events to listener classes that each receive this activity. The
 * companion search method reads the query, updates keyword and idle, and launches a SearchTask in
 * the activity's coroutine scope. That scope is a MainScope, which onDestroy cancels.
 */
package cn.pelrino.salesman.component.im.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.base.BaseActivity
import app.sales.client.component.shop.view.CustomLoadMoreView
import app.core.main.component.im.activity.AutoSearchListener
import app.core.main.component.im.activity.CancelClickListener
import app.core.main.component.im.activity.ItemClickListener
import app.core.main.component.im.activity.ScrollListener
import app.core.main.component.im.activity.SearchTask
import app.core.main.component.im.adapter.ProviderListAdapter

import cn.pelrino.salesman.R
import cn.pelrino.salesman.SalesmanApplication
import cn.pelrino.salesman.base.widgets.SearchViewBar

import com.welvilio.agent.android.engine.external.ActivityInfo

import app.util2.Utils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.util.ArrayList

/**
 * Implements CoroutineScope by delegating to its own MainScope, so launch calls made on the
 * activity run in that scope.
 */
class ChatProviderSearchActivity: BaseActivity(), CoroutineScope {

    /*EXTRA_MODEL 传入的模式*/
    var model = false
    /**
     * Trimmed text of the latest non-blank query, set by search just before the SearchTask is
     * launched.
     */
    var keyword: String = ""
    private lateinit var adapter: ProviderListAdapter
    /**
     * Stays true until the first non-blank search; while true, updateEmptyView leaves the empty
     * placeholder off.
     */
    var idle = true
    lateinit var emptyView: View
    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so a failing child job does not
     * cancel the others.
     */
    private val scope: CoroutineScope = MainScope()

    companion object{
        // The cast throws ClassCastException if context is not a BaseActivity; the result comes
        // back through requestCode.
        fun start2(context: Context, model: Boolean, requestCode: Int) {
            val intent = Intent(context, ChatProviderSearchActivity::class.java)
            intent.putExtra("EXTRA_MODEL", model)
            (context as BaseActivity).startActivityForResult(intent, requestCode)
        }

        /*搜索*/
        fun search(activity: ChatProviderSearchActivity) {
            val searchStr = activity.findViewById<SearchViewBar>(R.id.im_activity_chat_provider_search_et).et_seachKey.text.toString()
            // An empty box clears the list and hides the loading indicator without starting a
            // search.
            if (TextUtils.isEmpty(searchStr)) {
                activity.adapter.A.clear()
                activity.adapter.notifyDataSetChanged()
                activity.hideLoading()
                return
            }
            // Whitespace-only input such as "  " is not empty, so it reaches this check and
            // returns, leaving the current list and idle unchanged.
            if (TextUtils.isEmpty(searchStr.trim())) return

            activity.idle = false
            activity.keyword = searchStr.trim()

            // Elements of appCoroutineContext override the matching elements of the activity
            // scope's context for this job.
            activity.launch(SalesmanApplication.appCoroutineContext, block = SearchTask(activity, null))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        ActivityInfo.startTraceActivity(ChatProviderSearchActivity::class.java.name)

        super.onCreate(savedInstanceState)
        setStatusBarStyle(R.color.color_page_bg_gray, false)
        try {
            // A missing or non-Boolean extra goes to the catch block below, so model keeps its
            // default of false.
            val extraModel = intent.extras?.get("EXTRA_MODEL")
            if (extraModel == null) {
                ActivityInfo.endTraceActivity(javaClass.name)
                // Throwing here sends control to the catch block, the same path a failed Boolean
                // cast takes.
                throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
            }
            model = extraModel as Boolean
        } catch (e: Exception) {
            /*参数缺失或类型不符时保持默认模式*/
        }
        setContentView(R.layout.activity_chat_provider_search)
        // Because idle is true here, the updateEmptyView call below does not attach the
        // placeholder yet.
        idle = true
        adapter = ProviderListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.im_activity_chat_provider_search_recycler_view).run {
            layoutManager = LinearLayoutManager(this@ChatProviderSearchActivity, RecyclerView.VERTICAL, false)
            adapter = this@ChatProviderSearchActivity.adapter
        }
        emptyView = View.inflate(this, R.layout.common_empty_view, null)
        emptyView.findViewById<ImageView>(R.id.image)?.apply {
            setImageResource(R.drawable.ic_empty_search_result)
            // The cast requires the image's parent in common_empty_view to be a RelativeLayout;
            // any other parent type throws ClassCastException.
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = Utils.dpToPx(this@ChatProviderSearchActivity, 60f)
            }
        }
        emptyView.setBackgroundColor(getColor(R.color.color_text_white))
        emptyView.findViewById<TextView>(R.id.empty_sub_title)?.apply { text = "暂无相关数据" }
        adapter.g_4 = CustomLoadMoreView()
        updateEmptyView()
        findViewById<TextView>(R.id.im_activity_chat_provider_search_tv_cancel).setOnClickListener(CancelClickListener(this))
        /*输入框*/
        findViewById<SearchViewBar>(R.id.im_activity_chat_provider_search_et).setHintMSG("请输入供应商名称或客户名称")
        findViewById<SearchViewBar>(R.id.im_activity_chat_provider_search_et).setSearchButtonVisible(false)
        /*输入监听*/
        findViewById<SearchViewBar>(R.id.im_activity_chat_provider_search_et).setOnAutoSearchListener(AutoSearchListener(this))
        findViewById<SearchViewBar>(R.id.im_activity_chat_provider_search_et).et_seachKey.requestFocus()
        /*客户点击监听*/
        adapter.j = ItemClickListener(this)
        /*滑动监听*/
        findViewById<RecyclerView>(R.id.im_activity_chat_provider_search_recycler_view).addOnScrollListener(ScrollListener(this))
        ActivityInfo.endTraceActivity(ChatProviderSearchActivity::class.java.name)
    }

    override fun onDestroy() {
        // Cancelling the scope here also cancels a SearchTask that is still running when the
        // activity is destroyed.
        scope.cancel()
        super.onDestroy()
    }

    fun updateEmptyView() {
        // Attaches the placeholder only after a search has started, so an empty list before any
        // query shows no "no data" message.
        if (!idle) adapter.setEmptyView(emptyView)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
