/*
 * Shows a paged, filterable list of urged-delivery orders. initView builds the list, the filter
 * drawer and the PageLoader, and initData then asks for a refresh. The loader calls loadPage,
 * which writes paging keys into the shared queryParams and sends the whole map through
 * UrgeDeliveryApi. Listener objects built with this activity are attached only after both init
 * steps, so the fields they may use are already assigned. Every request outcome stops the loading
 * overlay, and success, failure or error also clears the pull spinner.
 */
package cn.pelrino.salesman.component.urgedelivery.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.pelrino.salesman.R

import app.ui.base.BaseActivity
import app.base.adapter.BaseListAdapter
import app.sales.core.base.list.ListRefreshView
import app.main.core.base.list.PageLoader
import app.common.util.ToastUtil
import app.sales.core.feature.common.widget.LoadMoreView as CommonLoadMoreView
import app.sales.core.feature.urge.adapter.UrgeDeliveryAdapter
import app.sales.core.feature.urge.api.UrgeDeliveryApi
import salesman.app.core.component.urgedelivery.fragment.UrgeDeliveryFilterFragment
import salesman.app.core.component.urgedelivery.listener.UrgeDeliveryDrawerListener
import salesman.app.core.component.urgedelivery.listener.UrgeDeliveryFilterActionListener
import salesman.app.core.component.urgedelivery.listener.UrgeDeliveryFilterListener
import salesman.app.core.component.urgedelivery.listener.UrgeDeliveryRefreshListener
import salesman.app.core.component.urgedelivery.listener.UrgeDeliveryScrollListener
import app.sales.core.feature.urge.model.UrgeDeliveryOrderModel as UrgeDeliveryListModel
import salesman.app.core.databinding.UrgeDeliveryOrderListBinding
import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse
import lib.framework.widget.refresh.PullRefreshLayout
import g.f.a.c.a.d_2

import com.welvilio.agent.android.engine.external.ActivityInfo

import app.util.AppUtils as u
import app.ui.text.TextHelper

class UrgeDeliveryOrderListActivity : BaseActivity(), ListRefreshView<UrgeDeliveryListModel> {

    lateinit var binding: UrgeDeliveryOrderListBinding

    private lateinit var adapter: UrgeDeliveryAdapter

    lateinit var listRefresh: PageLoader<UrgeDeliveryListModel>

    /**
     * Replaced in initView by the map from the launching intent. Filter keys and the paging keys
     * from loadPage share this one map, and each request sends all of it.
     */
    var queryParams: HashMap<String, Any> = HashMap<String, Any>()

    lateinit var filterFragment: UrgeDeliveryFilterFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(UrgeDeliveryOrderListActivity::class.java.name)
        super.onCreate(savedInstanceState)
        binding = UrgeDeliveryOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        // Runs after initData has already asked for a page.
        listRefresh.setAutoLoad(false)
        binding.drawerLayout.addDrawerListener(UrgeDeliveryDrawerListener(this))
        binding.urgeDeliveryOrderListSearchFilter.setOnActionListener(UrgeDeliveryFilterActionListener(this))
        binding.urgeDeliveryPullToRefreshLayout.setOnPullToRefreshListener(UrgeDeliveryRefreshListener(this))
        binding.urgeDeliveryOrderListRv.addOnScrollListener(UrgeDeliveryScrollListener(this))
        // Needs filterFragment, which initView assigns and adds to the drawer container.
        filterFragment.filterListener = UrgeDeliveryFilterListener(this)

        ActivityInfo.endTraceActivity(UrgeDeliveryOrderListActivity::class.java.name)
    }

    fun initView(){
        binding.urgeDeliveryPullToRefreshLayout.init()
        binding.urgeDeliveryOrderListRv.layoutManager = LinearLayoutManager(this).apply {
            this.orientation = LinearLayoutManager.VERTICAL
        }
        adapter = UrgeDeliveryAdapter(ArrayList())
        adapter.g_4 = CommonLoadMoreView()
        // The empty view is inflated with the root as parent. loadPage hides it before each
        // request and shows it again only when a page comes back empty.
        adapter.setEmptyView(R.layout.item_order_list_empty, binding.root)
        // a row opens its urged order's detail (by the "id" that the detail reads)
        adapter.j = d_2.c { _, _, position ->
            startActivity(Intent(this, UrgeDeliveryOrderDetailActivity::class.java).putExtra("id", adapter.A[position].orderId))
        }
        binding.urgeDeliveryOrderListRv.adapter = adapter
        binding.urgeDeliveryOrderListSearchFilter.setHint("订单ID/药店/商家/下单人")
        // The launching intent must carry "filter_map". Without it the cast of null to a non-null
        // HashMap throws and the screen fails in onCreate.
        queryParams = intent.getSerializableExtra("filter_map") as HashMap<String, Any>
        filterFragment = UrgeDeliveryFilterFragment().apply {
            this.arguments = Bundle(1).apply {
                this.putSerializable("EXTRA_FILTER_MAP", queryParams)
            }
        }
        // The fragment goes into the drawer's content container. Once this transaction is
        // committed, the fragment can be opened from the drawer.
        supportFragmentManager.beginTransaction().apply {
            this.add(R.id.urgeFilterFragmentDrawerContent, filterFragment)
        }.commit()
        // Created last and given this activity as its view, so it can reach the adapter, recycler
        // view and pull layout through the getters below. initData must run after this line.
        listRefresh = PageLoader<UrgeDeliveryListModel>(this, true, true)
    }

    override fun loadPage(page: Int, limit: Int, listener: PageLoader.PageLoadCallback<UrgeDeliveryListModel>?) {
        // put overwrites the previous values. For example, page 2 with limit 20 leaves pageNum=2
        // and pageSize=20 alongside the filter keys.
        queryParams.put("pageNum", page)
        queryParams.put("pageSize", limit)
        adapter.emptyView.visibility = View.GONE
        UrgeDeliveryApi.getUrgeDeliveryList(queryParams, object : RequestCallback<UrgeDeliveryListModel>{
            override fun onFailure(code: String?, message: String?, jsonData: String?) {
                ToastUtil.show(message)
                // A failure shows the server's message, then removes both the overlay and the pull
                // spinner.
                stopRefresh()
                binding.urgeDeliveryPullToRefreshLayout.isRefreshing = false
            }

            // When the list has rows, they go to the page listener. Otherwise the listener gets an
            // empty page and the empty view is shown.
            override fun onSuccess(code: String?, data: UrgeDeliveryListModel?, list: MutableList<UrgeDeliveryListModel>?, count: String?, jsonData: String?) {
                val model: UrgeDeliveryListModel? = data as UrgeDeliveryListModel?
                if(u.isNotEmptyCollection(list)){
                    listener?.onDataLoaded(list)
                }else{
                    // The listener still gets an empty page, so the loader can settle its paging
                    // state.
                    listener?.let { TextHelper.setEmptyList(it) }
                    adapter.emptyView.visibility = View.VISIBLE
                }
                binding.urgeDeliveryPullToRefreshLayout.isRefreshing = false
            }

            // The overlay is removed whenever a response arrives, before onSuccess or onFailure
            // runs.
            override fun onResponse(response: ApiResponse<UrgeDeliveryListModel>?): Boolean {
                stopRefresh()
                return true
            }

            // Unlike onFailure, no message is shown here. Only the overlay and the spinner are
            // cleared.
            override fun onError(code: String?) {
                stopRefresh()
                binding.urgeDeliveryPullToRefreshLayout.isRefreshing = false
            }

        })
    }

    /**
     * State changes from the loader are ignored: refresh, load-more and general state need no
     * extra handling here.
     */
    override fun onRefreshStateChanged(state: Int) {

    }

    override fun onLoadMoreStateChanged(state: Int) {

    }

    override fun onStateChanged(state: Int) {
    }

    /**
     * These getters hand the loader the views it drives: the adapter, the pull layout and the
     * recycler view.
     */
    override fun getAdapter(): BaseListAdapter<*, *> {
        return adapter
    }

    override fun getPullRefreshLayout(): PullRefreshLayout {
        return binding.urgeDeliveryPullToRefreshLayout
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.urgeDeliveryOrderListRv
    }

    // The first page loads as the screen opens (the pull frame's spinner was started in initView).
    fun initData() {
        listRefresh.refresh(false)
    }

    // A request ended without a page: the loading overlay, if shown, goes.
    fun stopRefresh() {
        hideLoadingView()
    }
}
