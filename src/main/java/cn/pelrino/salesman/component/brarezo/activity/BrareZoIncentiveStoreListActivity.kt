/*
 * Shows a paged list of stores for one incentive, with keyword search and a side filter drawer. A
 * single requestMap, taken from the intent's "map" extra, carries incentiveId, the search keyword,
 * filter keys and the page numbers. It is handed to the filter fragment, updated by the search
 * bar, and sent as it stands by loadPage to ApiUrls.INCENTIVE_STORE_LIST. refreshList shows the
 * loading indicator and asks the PageLoader to refresh. The loader then calls loadPage, whose
 * callback passes results or errors back to the loader, and the refresh and load-more state
 * callbacks hide the indicator again.
 */
package cn.pelrino.salesman.component.brarezo.activity

import android.os.Bundle
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.sales.core.base.list.ListRefreshView
import app.main.core.base.list.PageLoader
import app.main.core.base.network.ApiRequest
import app.ui.base.BaseActivity
import app.common.util.ToastUtil
import app.config.ApiUrls
import app.sales.core.databinding.BrareZoIncentiveListStoreBinding
import app.capital.ui.StoreListAdapter
import app.brarezo.filter.BrareZoFilterFragment
import app.sales.core.feature.brarezo.model.StoreListResponse
import app.base.adapter.BaseListAdapter
import g.f.a.c.a.d_2
import app.sales.client.component.shop.view.CustomLoadMoreView

import cn.pelrino.salesman.R
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar

import com.welvilio.agent.android.engine.external.ActivityInfo

import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse
import lib.framework.widget.refresh.PullRefreshLayout

/**
 * 单个激励的药店列表
 */
class BrareZoIncentiveStoreListActivity : BaseActivity(), ListRefreshView<StoreListResponse.Item> {

    private lateinit var binding: BrareZoIncentiveListStoreBinding
    /**
     * Returning null means no PullRefreshLayout is handed over, so reloads start only from
     * refreshList.
     */
    override fun getPullRefreshLayout(): PullRefreshLayout? = null
    override fun getRecyclerView(): RecyclerView =
        binding.rvBrareZoIncentiveStoreList

    private lateinit var adapter: StoreListAdapter

    override fun getAdapter(): BaseListAdapter<*, *> = adapter

    /**
     * The one map shared by search, filter and paging; every request sends all of its current keys
     * together.
     */
    private var requestMap: HashMap<String, Any> = HashMap()
    private lateinit var listRefresh: PageLoader<StoreListResponse.Item>
    private lateinit var filterFragment: BrareZoFilterFragment

    /**
     * Stays 0 unless the launching map holds an "incentiveId" entry; it is passed on to the store
     * detail screen.
     */
    private var incentiveId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(BrareZoIncentiveStoreListActivity::class.java.name)
        super.onCreate(savedInstanceState)

        (intent.getSerializableExtra("map") as HashMap<String, Any>).let { requestMap = it }
        if (requestMap.containsKey("incentiveId")) {
            // The value must be an Int, or this cast throws and onCreate fails.
            this.incentiveId = requestMap["incentiveId"] as Int
        }

        binding = BrareZoIncentiveListStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.brareZoIncentiveListSearchFilterBar.setHint("药店名称/药店ID/采购顾问")
        binding.brareZoIncentiveListSearchFilterBar.setResearchAfterClearText(true)


        // region 过滤器
        filterFragment = BrareZoFilterFragment().apply {
            arguments = Bundle(1).apply {
                // The fragment gets the request map under "EXTRA_FILTER_MAP", so it sees the keys
                // present at launch, incentiveId among them.
                putSerializable("EXTRA_FILTER_MAP", requestMap)
            }
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.flBrareZoIncentiveListFilter, filterFragment)
            commit()
        }
        // endregion

        // region 列表
        binding.rvBrareZoIncentiveStoreList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        adapter = StoreListAdapter(ArrayList()).apply {
            setEmptyView(R.layout.view_empty_list, binding.rvBrareZoIncentiveStoreList)
            // Placed after the empty view is set and before the adapter is attached to the
            // RecyclerView.
            g_4 = CustomLoadMoreView()
        }
        binding.rvBrareZoIncentiveStoreList.adapter = adapter

        // Created after the adapter is attached and before refreshList runs, because refreshList
        // uses listRefresh and would fail on the uninitialized lateinit otherwise.
        this.listRefresh = PageLoader(this, true, true)
        binding.rvBrareZoIncentiveStoreList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Every scroll event reports to the loader, which decides from the RecyclerView
                // whether to request the next page.
                listRefresh.notifyLoadNext(recyclerView)
            }
        })
        // endregion

        // region 数据请求
        refreshList()
        // endregion

        // region 筛选侧边
        binding.dlBrareZoIncentiveList.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
                // Locking it closed after each close stops the drawer from being swiped open; only
                // the filter button at onFilterClick unlocks and opens it.
                binding.dlBrareZoIncentiveList.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerOpened(drawerView: View) {
            }

        })
        binding.brareZoIncentiveListSearchFilterBar.setOnActionListener(object : CommonSearchFilterBar.SearchActionListener {
            override fun onSearch(keyword: String) {
                //搜索回调
                requestMap["pageKeyword"] = keyword
                // The keyword stays in requestMap, so later pages and filter reloads keep sending
                // it until a new search replaces it.
                refreshList()
            }

            override fun onAutoSearch(keyword: String) {
                // Auto-search takes the same path, so each automatic search also starts a reload
                // from the first page.
                onSearch(keyword)
            }

            override fun onFilterClick() {
                //筛选回调
                binding.dlBrareZoIncentiveList.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                binding.dlBrareZoIncentiveList.openDrawer(GravityCompat.END)
            }

            // Looks only at filter keys in requestMap, leaving out incentiveId, pageKeyword and the
            // pageNo and pageSize that loadPage writes.
            override fun hasFilterItem(): Boolean {
                //是否有筛选条件
                return requestMap.keys.any { it !in listOf("incentiveId", "pageKeyword", "pageNo", "pageSize") }
            }

        })

        // The callback is set after the fragment transaction is committed.
        filterFragment.resetCallback = object : BrareZoFilterFragment.ResetCallback {
            // The filter panel writes its choices into requestMap itself (it holds the same map);
            // the list is reloaded from the first page.
            override fun onReset() {
                refreshList()
            }
        }
        // endregion

        // region 点击Item事件
        adapter.j = object : d_2.c {
            override fun a(
                adapter: d_2<*, *>,
                v: View,
                position: Int
            ) {
                val data = adapter.A[position] as StoreListResponse.Item
                // Takes the element at the given position, casts it to StoreListResponse.Item, and
                // opens the detail screen with its storeId and this screen's incentiveId.
                BrareZoStoreDetailStatActivity.startMe(
                    this@BrareZoIncentiveStoreListActivity,
                    storeId = data.storeId,
                    incentiveId = incentiveId
                )
            }
        }
        // endregion
        ActivityInfo.endTraceActivity(BrareZoIncentiveStoreListActivity::class.java.name)
    }

    /**
     * Shows the loading indicator first; it stays visible until the loader reports a refresh or
     * load-more state change.
     */
    private fun refreshList() {
        showLoading()
        listRefresh.refresh(false)
    }

    override fun loadPage(page: Int, size: Int, pageLoadCallback: PageLoader.PageLoadCallback<StoreListResponse.Item>?) {
        // Page and size overwrite the previous values in the shared map, so each request carries
        // only the page the loader asked for.
        requestMap["pageNo"] = page
        requestMap["pageSize"] = size


        val requestCallback = object : RequestCallback<StoreListResponse> {
            // Both error paths show a toast and then pass the message to the loader, so the loader
            // learns of the failure too.
            override fun onError(msgInfo: String?) {
                ToastUtil.show(msgInfo)

                pageLoadCallback?.onError(msgInfo)
            }

            override fun onFailure(errorCode: String?, errorMsg: String?, extra: String?) {
                ToastUtil.show(errorMsg)

                pageLoadCallback?.onError(errorMsg)
            }

            override fun onResponse(response: ApiResponse<StoreListResponse>?): Boolean {
                return true
            }

            override fun onSuccess(code: String?, response: StoreListResponse?, data: List<StoreListResponse?>?, message: String?, extra: String?) {
                // Passes response?.results on, which is null when the response body is null.
                pageLoadCallback?.onDataLoaded(response?.results)
            }
        }

        ApiRequest()
            .send(StoreListResponse::class.java, ApiUrls.INCENTIVE_STORE_LIST, requestMap, requestCallback)
    }

    override fun onStateChanged(page: Int) {
    }

    override fun onLoadMoreStateChanged(page: Int) {
        // Hides the indicator that refreshList showed.
        hideLoading()
    }

    override fun onRefreshStateChanged(page: Int) {
        hideLoading()
    }

}
