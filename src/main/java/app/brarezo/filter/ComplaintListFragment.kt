/*
 * Shows a paged list of complaints for one processing status, narrowed by the search key typed in
 * the host activity's SearchViewBar. The fragment passes itself to PageLoader as the
 * ListRefreshView. PageLoader then calls loadPage for each page and drives the adapter,
 * pull-refresh layout and RecyclerView through the getters. Every successful page request also
 * posts a ComplaintCountEvent carrying unread counts. Tapping a row opens that complaint's detail
 * screen, and pull-to-refresh is enabled only while the list is scrolled to the top.
 */
package app.brarezo.filter

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiUrls
import app.base.BaseFragment
import app.base.adapter.BaseListAdapter
import app.sales.core.base.list.ListRefreshView
import app.main.core.base.list.PageLoader
import app.main.core.base.list.PageLoader.PageLoadCallback
import lib.framework.widget.refresh.PullRefreshLayout
import app.brarezo.adapter.ComplaintAdapter
import app.client.main.component.blanknote.event.ComplaintCountEvent
import app.brarezo.model.ComplaintResult
import app.brarezo.model.ComplaintResult.ComplaintItem
import app.sales.client.component.shop.view.CustomLoadMoreView
import app.event.EventBusHelper
import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse
import app.main.core.base.network.ApiRequest
import app.main.core.base.network.RequestParams
import app.common.util.ToastUtil
import app.util2.Utils
import cn.pelrino.salesman.R
import cn.pelrino.salesman.base.widgets.SearchViewBar
import cn.pelrino.salesman.component.blanknote.activity.BrareZoComplaintDetailActivity
import g.f.a.c.a.d_2
import kotlinx.android.synthetic.main.blank_note_complaint_fragment.*

class ComplaintListFragment : BaseFragment(), ListRefreshView<ComplaintItem> {

    companion object {
        /**
         * initView casts the "status" argument to Int, so the fragment must be created here or
         * with that argument present.
         */
        fun newInstance(status: Int) = ComplaintListFragment().apply {
            arguments = Bundle(1).apply {
                putInt("status", status)
            }
        }
    }

    // Assigned in initView; loadPage and the getters dereference it, so loading must not start
    // before initView.
    lateinit var adapter: ComplaintAdapter // recyclerview数据适配器
    lateinit var listRefresh: PageLoader<ComplaintItem>
    // Sent as the "processStatus" request parameter with each page.
    var processStatus: Int = 0 // 投诉单处理状态
    // Re-read from the activity's search bar on each loadPage call, so a reload picks up newly
    // typed text.
    private var searchKey: String = ""

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.blank_note_complaint_fragment, null)
    }

    override fun initView() {
        // The cast fails if "status" is absent or is not an Int.
        processStatus = requireArguments().get("status") as Int
        var refreshView = pull_to_refresh_blank_note_complaint_list
        // Shows the refresh indicator before the first page is requested.
        refreshView.startRefresh()
        var adatperList = ArrayList<ComplaintItem>()
        adapter = ComplaintAdapter(adatperList)
        var rv = rv_blank_note_complaint_list
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.setLoadMoreView(CustomLoadMoreView())
        // The empty view is hidden at the start of every loadPage and shown only when a response
        // has no items or no data.
        adapter.setEmptyView(R.layout.empty_view_complaint_list, rv_blank_note_complaint_list)
        rv_blank_note_complaint_list.adapter = adapter
        // a row opens its complaint's detail
        adapter.j = d_2.c { _, _, position ->
            val item = adapter.A[position]
            // Passes the row's own processStatus, not this fragment's processStatus.
            startActivity(Intent(context, BrareZoComplaintDetailActivity::class.java)
                .putExtra("qaId", item.qaId).putExtra("process_status", item.processStatus))
        }
        rv_blank_note_complaint_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds a 10dp gap below every row, including the last one.
                outRect.bottom = Utils.dpToPx(context, 10f)
            }
        })
        // This fragment is passed as the ListRefreshView, so the loader calls back into loadPage
        // and the adapter getters below.
        listRefresh = PageLoader<ComplaintItem>(this, true, true)
        // Starts the first load through the loader, which calls back into loadPage.
        listRefresh.refresh(false)

        rv_blank_note_complaint_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true while there is content above. Pull is therefore
                // enabled only when the list sits at its top, so a downward drag mid-list scrolls
                // instead of refreshing.
                pull_to_refresh_blank_note_complaint_list.setPullEnable(
                    !rv_blank_note_complaint_list.canScrollVertically(
                        -1
                    )
                )
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStateChanged(position: Int) {

    }

    override fun onRefreshStateChanged(count: Int) {
    }

    override fun onLoadMoreStateChanged(page: Int) {
        
    }

    fun reloadList() {
        // Goes through the loader, so the next loadPage reads the current search key again.
        listRefresh.refresh(false)
    }

    override fun loadPage(pageNo: Int, pageSize: Int, listener: PageLoadCallback<ComplaintItem>?) {
        // Hides the empty view so a previous empty state does not show while the request runs.
        adapter.getEmptyView().visibility = View.GONE
        val status = processStatus
        // Falls back to an empty key when there is no activity, no search bar, or no input.
        searchKey = activity?.findViewById<SearchViewBar>(R.id.svb_blank_note_complain)?.getInputedSearchKey() ?: ""
        // Status and key are copied into locals, so the request sends the values captured when
        // this page was requested.
        val key = searchKey
        val complaintListCallback = object : RequestCallback<ComplaintResult> {
            override fun onSuccess(
                code: String?,
                data: ComplaintResult?,
                list: MutableList<ComplaintResult>?,
                message: String?,
                extraData: String?
            ) {
                val response = data as ComplaintResult?
                val countData = ComplaintCountEvent()
                // If data is null, no count event is posted and the listener gets an empty result.
                if (response != null) {
                    //一键红点
                    countData.processingCount = response.newReplyNumber
                    // Both counts are posted on every successful page, including load-more pages,
                    // so listeners see the latest server counts.
                    countData.finishedCount = response.closeUnreadNumber
                    EventBusHelper.post(countData)

                    //列表
                    if (response.items.isEmpty()) {
                        // An empty list is passed instead of response.items, so the listener
                        // always gets a new empty ArrayList.
                        adapter.getEmptyView().visibility = View.VISIBLE
                        listener?.onDataLoaded(ArrayList())
                    } else {
                        listener?.onDataLoaded(response.items)
                    }
                } else {
                    // A success with null data is treated like an empty page, and no count event
                    // is posted.
                    adapter.getEmptyView().visibility = View.VISIBLE
                    listener?.onDataLoaded(ArrayList())
                }
            }

            // On failure a toast is shown and the page listener is told of the error.
            override fun onFailure(code: String?, message: String?, extraData: String?) {
                ToastUtil.show(message)
                // The loader learns of the failure through onError, not through an empty page.
                listener?.onError(message)
            }

            override fun onError(message: String?) {
                ToastUtil.show(message)
                listener?.onError(message)
            }

            override fun onResponse(response: ApiResponse<ComplaintResult>?): Boolean = true
        }
        val params = RequestParams()
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        params["processStatus"] = status
        params["searchKey"] = key
        // The response is parsed as ComplaintResult, and the result reaches complaintListCallback.
        ApiRequest().send(ComplaintResult::class.java, ApiUrls.complaintListUrl, params, complaintListCallback)
    }

    override fun getAdapter(): BaseListAdapter<ComplaintItem, *>? {
        return adapter
    }

    override fun getPullRefreshLayout(): PullRefreshLayout? {
        return pull_to_refresh_blank_note_complaint_list
    }

    override fun getRecyclerView(): RecyclerView {
        return rv_blank_note_complaint_list
    }

}
