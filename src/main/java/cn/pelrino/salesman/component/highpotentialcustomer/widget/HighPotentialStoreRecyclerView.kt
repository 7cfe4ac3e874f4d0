/*
 * Shows a vertical list of StoreListModel.Store rows and acts as the ListRefreshView for the
 * PageLoader built in the constructor. When the loader calls loadPage, the current filterMap is
 * posted to the high-potential store endpoint. The stores are returned through the page callback,
 * and the full response goes to the header view. The sprint and sign-in warning counts from that
 * response are stored and passed to the ListListener on refresh states 10 and 11. setHeadView must
 * run before the first successful response, because headView is lateinit.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.pelrino.salesman.R
import app.ui.base.BaseActivity
import app.base.adapter.BaseListAdapter
import app.sales.core.base.list.ListRefreshView
import app.main.core.base.list.PageLoader
import app.main.core.base.network.ApiRequest
import app.common.util.ToastUtil
import app.sales.core.feature.common.widget.LoadMoreView
import cn.pelrino.salesman.component.highpotentialcustomer.adapter.StoreListAdapter
import cn.pelrino.salesman.component.highpotentialcustomer.model.StoreListModel
import app.config.ApiUrls
import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse
import lib.framework.widget.refresh.PullRefreshLayout

class HighPotentialStoreRecyclerView : LinearLayout,ListRefreshView<StoreListModel.Store> {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: StoreListAdapter
    lateinit var pagingHelper: PageLoader<StoreListModel.Store>
    private lateinit var headView: HighPotentialHeaderView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Parameters are sent exactly as given to setFilterMap. The page index and size from loadPage
     * are not added here.
     */
    private var filterMap: HashMap<String,Any?> = HashMap()
    /**
     * This is cleared by the first response, so only the first request shows the activity's
     * loading indicator.
     */
    private var showLoading = true
    /**
     * These hold sprintCnt and signWarningCnt from the latest successful response, and are 0
     * before any arrives.
     */
    private var sprintCount = 0
    private var signWarningCount = 0
    @JvmField
    var listener: ListListener? = null


    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs){
        LayoutInflater.from(context).inflate(R.layout.yb_salesman_wiget_recylerview, this)
        recyclerView = findViewById(R.id.order_manager_recycler_view_rv)
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        adapter = StoreListAdapter(ArrayList()).apply { g_4 = LoadMoreView() }
        adapter.setEmptyView(R.layout.xui_layout_common_empty_view, this)
        recyclerView.adapter = adapter
        pagingHelper = PageLoader(this, false, false)
    }

    override fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    override fun onLoadMoreStateChanged(type: Int) {
        // Only load-more state 20 triggers the listener's reload request. Other states do nothing.
        if(type == 20){
            listener?.onReloadRequested()
        }
    }

    override fun onStateChanged(type: Int) {}

    override fun getPullRefreshLayout(): PullRefreshLayout? {
        return null
    }

    override fun getAdapter(): BaseListAdapter<*, *> {
        return adapter
    }

    override fun onRefreshStateChanged(type: Int) {
        if(listener != null){
            // States 10 and 11 report the stored counts. Before any response, the counts reported
            // are 0 and 0.
            if(type == 10 || type == 11){
                listener!!.onCountsUpdated(sprintCount,signWarningCount)
            }
        }
    }

    override fun loadPage(pageIndex: Int, pageSize: Int, pageCallback: PageLoader.PageLoadCallback<StoreListModel.Store>) {
        // The empty view is hidden first and shown again only if the response is null or its store
        // list is empty.
        val tvAlert = adapter.emptyView
        tvAlert.visibility = View.GONE
        // This requires the context to be a BaseActivity, or the cast throws ClassCastException.
        if(showLoading){
            (context as BaseActivity).showLoading()
        }

        // pageIndex and pageSize are not put into the request, so each call sends the same
        // filterMap.
        ApiRequest().send(StoreListModel::class.java,ApiUrls.highPotentialStoreList,filterMap,object : RequestCallback<StoreListModel> {
            override fun onSuccess(tag: String?, data: StoreListModel?, piList: MutableList<StoreListModel>?, message: String?, errorCode: String?) {
                val item: StoreListModel? = data as StoreListModel?
                if(item!=null){
                    sprintCount = item.sprintCnt
                    signWarningCount = item.signWarningCnt
                    headView.setHeaderData(item)
                    // Even an empty store list is handed to the loader, so the request is always
                    // answered. The empty view then becomes visible.
                    pageCallback.onDataLoaded(item.storeList)
                    if(item.storeList.isEmpty()){
                        adapter.emptyView.visibility = View.VISIBLE
                    }
                }else{
                    adapter.emptyView.visibility = View.VISIBLE
                    // no data: report an empty page
                    pageCallback.onDataLoaded(ArrayList())
                }
            }

            // Only shows the message. pageCallback is told about errors only in onError.
            override fun onFailure(tag: String?, message: String?, errorCode: String?) {
                ToastUtil.show(message)
            }

            // Runs on each response, which hides the indicator and turns off showLoading for later
            // calls.
            override fun onResponse(response: ApiResponse<StoreListModel>?): Boolean {
                (context as BaseActivity).hideLoading()
                showLoading = false
                return true
            }

            override fun onError(requestError: String?) {
                ToastUtil.show(requestError)
                pageCallback.onError(requestError)
            }

        })
    }

    /**
     * Swaps in the caller's map for later requests without reloading.
     */
    fun setFilterMap(params: HashMap<String,Any?>){
        filterMap = params
    }
    interface ListListener{
        fun onReloadRequested()
        fun onCountsUpdated(sprintCount: Int,signWarningCount: Int)
    }
    /**
     * The argument must be a HighPotentialHeaderView, or the cast throws.
     */
    fun setHeadView(head: View){
        headView = head as HighPotentialHeaderView
    }
}
