/*
 * Shows a paged list of business items below a header card that shows a formatted total, inside a
 * vertical LinearLayout. Every constructor runs initViews, which inflates the layout, sets up a
 * MyBusinessAdapter with a load-more view, an empty view and the header, and creates the
 * PageLoader. A caller sets the request filters with setReqMap and then calls refreshData, which
 * refreshes the list and also requests the header total. Both requests read the shared reqMap, and
 * loadPage writes the page number and size into it, so the header request also carries the last
 * page values. Load state changes are passed on to the optional StateListener.
 */
package cn.pelrino.salesman.component.mybusiness.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.AppUtils

import app.base.adapter.BaseListAdapter
import app.sales.core.base.list.ListRefreshView
import app.main.core.base.list.PageLoader
import app.main.core.base.network.RequestParams
import app.common.util.ToastUtil
import app.config.ApiUrls
import base.app.core.feature.mybusiness.adapter.MyBusinessAdapter
import app.claim.api.ClaimApi
import base.app.core.feature.mybusiness.model.MyBusinessHeader
import base.app.core.feature.mybusiness.model.MyBusinessItem
import app.sales.core.feature.common.widget.LoadMoreView

import cn.pelrino.salesman.R

import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse
import lib.framework.widget.refresh.PullRefreshLayout
import app.util2.Utils as DisplayUtils

class MyBusinessRecyclerview : LinearLayout, ListRefreshView<MyBusinessItem> {

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var layoutManager: LinearLayoutManager? = null

    @JvmField
    var adapter: MyBusinessAdapter? = null

    @JvmField
    var pullRefresh: PageLoader<MyBusinessItem>? = null

    @JvmField
    var stateListener: StateListener? = null

    @JvmField
    var headerView: View? = null

    /**
     * Filters sent with both the list request and the header request; loadPage adds pageNum and
     * pageSize to this map.
     */
    @JvmField
    var reqMap = HashMap<String, Any>()

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.module3_view_my_business_recyclerview, this)
        // Inflated without a parent, so it is not attached here; it becomes the adapter's header
        // below, and setHeaderData looks up its views later.
        headerView = LayoutInflater.from(context).inflate(R.layout.module3_view_my_business_list_header_view, null)
        recyclerView = findViewById(R.id.mBRecyclerView)
        // 设置item的布局
        val manager = LinearLayoutManager(context)
        layoutManager = manager
        // 设置布局管理器
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        // 设置适配器
        adapter = MyBusinessAdapter(ArrayList())
        adapter!!.g_4 = LoadMoreView()
        adapter!!.setEmptyView(R.layout.module_shop_address_claiming_empty_view, this)
        recyclerView?.adapter = adapter
        // 页面加载
        pullRefresh = PageLoader(this, true, true)
        adapter!!.addHeaderView(headerView)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Items at adapter positions above 0 get a 10dp top gap. Position 0 gets none, and
                // so does RecyclerView.NO_POSITION (-1), which is returned for a view not bound to
                // the adapter.
                val count = parent.getChildAdapterPosition(view)
                if (count > 0) {
                    outRect.top = DisplayUtils.dpToPx(context, 10f)
                }
            }
        })
    }

    @SuppressLint("WrongConstant")
    private fun setHeaderData(data: MyBusinessHeader) {
        //设置数字
        val tvTotal: TextView = headerView?.findViewById<View>(R.id.mbTotal) as TextView
        tvTotal.text = "" + AppUtils.formatThousands(data.total)

        // Builds the header panel background in code: a top-to-bottom two-colour gradient with 8dp
        // rounded corners, made again on each header update.
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(0xFF0883FD.toInt(), 0xFF74B6FC.toInt()))
        drawable.cornerRadius = DisplayUtils.dpToPx(context, 8f).toFloat()
        drawable.gradientType = 0  // GradientDrawable.LINEAR_GRADIENT
        val mbHeaderBg: View = headerView!!.findViewById<View>(R.id.ll_center_panel)
        mbHeaderBg.background = drawable
    }


    private fun getHeadData() {

        // Copies the current entries of reqMap, including any page values left by the last
        // loadPage.
        val map = RequestParams()
        map.putAll(reqMap)
        val callback: RequestCallback<MyBusinessHeader> = object : RequestCallback<MyBusinessHeader> {
            override fun onSuccess(tag: String?, data: MyBusinessHeader?, list: MutableList<MyBusinessHeader>?, msg: String?, fromCache: String?) {
                // A null header leaves the previous total on screen; on failure only a toast with
                // the message is shown.
                if (data != null) {
                    setHeaderData(data as MyBusinessHeader)
                }
            }

            override fun onFailure(tag: String?, msg: String?, fromCache: String?) {
                ToastUtil.show(msg)
            }

            override fun onResponse(response: ApiResponse<MyBusinessHeader>?): Boolean {
                return true
            }

            override fun onError(msg: String?) {}
        }
        ClaimApi().send(MyBusinessHeader::class.java, ApiUrls.myBusinessHeaderUrl, map, callback)
    }

    override fun loadPage(pageNum: Int, pageSize: Int, callback: PageLoader.PageLoadCallback<MyBusinessItem>?) {
        // Hidden on every page request; it is shown again only when a successful response carries
        // an empty list.
        adapter!!.emptyView.visibility = View.GONE
        reqMap["pageNum"] = pageNum
        reqMap["pageSize"] = pageSize
        val listCallback: RequestCallback<MyBusinessItem> = object : RequestCallback<MyBusinessItem> {
            override fun onSuccess(tag: String?, data: MyBusinessItem?, list: MutableList<MyBusinessItem>?, msg: String?, fromCache: String?) {
                val resp = data as MyBusinessItem?
                if (list != null) {
                    // A null list calls neither onDataLoaded nor shows the empty view.
                    callback?.onDataLoaded(list as List<MyBusinessItem>)
                    if (list.isEmpty()) {
                        adapter!!.emptyView.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(tag: String?, msg: String?, fromCache: String?) {
                ToastUtil.show(msg)
            }

            override fun onResponse(response: ApiResponse<MyBusinessItem>?): Boolean {
                return true
            }

            override fun onError(msg: String?) {}
        }
        val map = RequestParams()
        map.putAll(reqMap)
        ClaimApi().send(MyBusinessItem::class.java, ApiUrls.myBusinessListUrl, map, listCallback)
    }

    /**
     * Starts a list refresh with the isClear flag and keeps the listener for later state
     * callbacks. It then requests the header total, which loads separately from the list.
     */
    fun refreshData(isClear: Boolean, listener: StateListener?) {
        pullRefresh!!.refresh(isClear)
        stateListener = listener
        getHeadData()
    }

    override fun onLoadMoreStateChanged(state: Int) {
        // Only state 20 reaches onActive; every other load-more state is ignored.
        if (state == 20) {
            stateListener?.onActive()
        }
    }

    override fun onRefreshStateChanged(state: Int) {
        // Refresh states 10 and 11 both lead to onInactive; other refresh states are ignored.
        if (stateListener != null && (state == 10 || state == 11)) {
            stateListener?.onInactive()
        }
    }

    override fun onStateChanged(state: Int) {}

    override fun getAdapter(): BaseListAdapter<*, *> {
        return adapter!!
    }

    override fun getPullRefreshLayout(): PullRefreshLayout? {
        return null
    }

    override fun getRecyclerView(): RecyclerView {
        return recyclerView!!
    }

    /**
     * Stores the given map itself, not a copy, so the pageNum and pageSize writes from loadPage
     * also show up in the caller's map.
     */
    fun setReqMap(hashMap: HashMap<String, Any>) {
        reqMap = hashMap
    }

    interface StateListener {
        fun onActive()
        fun onInactive()
    }
}
