/*
 * Shows a paged list of stores that can be claimed, with a search bar, a filter bar and a header
 * row of explanatory text. onCreate reads the request map from the intent, pre-selects the status
 * and type filters from values in that map, and builds the adapter and PageLoader. It then starts
 * the first load, a latest-list request and a coupon-bag config request. loadPage adds paging
 * values to the same map and passes it to DrugstoreApi, and it sets the claim and reopen flags on
 * the adapter before the rows are handed to the loader. EventBus store-update and list-refresh
 * events reload the list; the registration made in onCreate is undone in onDestroy.
 */
package cn.pelrino.salesman.component.shop.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.base.BaseActivity
import app.event.EventBusHelper
import app.base.filter.FilterDataFactory
import app.base.adapter.BaseListAdapter
import app.sales.core.base.list.ListRefreshView
import app.main.core.base.list.PageLoader
import app.main.core.base.network.ApiRequest
import app.main.core.base.network.RequestParams
import app.location.select.AreaItem
import app.common.util.ToastUtil
import app.config.ApiUrls
import app.sales.client.data.config.CouponBagConfig
import base.app.core.databinding.ShopPlatformSuggestStoreBinding
import base.app.core.feature.shop.adapter.SuggestStoreAdapter
import app.drugstore.api.DrugstoreApi
import app.model.flag.FlagState
import base.app.core.feature.shop.event.StoreUpdateEvent
import base.app.core.feature.shop.listener.ClickListener
import base.app.core.feature.shop.listener.CouponBagCallback
import base.app.core.feature.shop.listener.LatestListCallback
import base.app.core.feature.shop.listener.ScrollListener
import base.app.core.feature.shop.listener.SelectOpenListener
import app.model.store.StoreClaimCheck
import base.app.core.feature.shop.model.StoreListRefreshEvent
import app.sales.core.feature.common.widget.LoadMoreView

import cn.pelrino.salesman.R

import com.welvilio.agent.android.engine.external.ActivityInfo

import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse
import lib.framework.widget.refresh.PullRefreshLayout
import app.util2.Utils as DisplayUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlatformSuggestStoreActivity : BaseActivity(), ListRefreshView<StoreClaimCheck.ClaimCheckStore> {
    lateinit var binding: ShopPlatformSuggestStoreBinding

    /**
     * Request parameters taken from the intent. loadPage writes pageNum and pageSize into this
     * map, so every request reuses and updates the same map.
     */
    @JvmField
    var extras: HashMap<String, Any>? = null

    @JvmField
    var filterList: ArrayList<AreaItem>? = null

    @JvmField
    var adapter: SuggestStoreAdapter? = null

    @JvmField
    var pullRefresh: PageLoader<StoreClaimCheck.ClaimCheckStore>? = null

    override fun loadPage(pageNum: Int, pageSize: Int, callback: PageLoader.PageLoadCallback<StoreClaimCheck.ClaimCheckStore>?) {
        // Hidden for each page request and shown again when the response is null or its store list
        // is null or empty.
        adapter?.emptyView?.visibility = View.GONE

        extras?.apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
        }
        DrugstoreApi.queryStoreClaimCheck(extras, object : RequestCallback<StoreClaimCheck> {
            override fun onFailure(tag: String?, msg: String?, fromCache: String?) {
                ToastUtil.show(msg)
                // The loader is told of the failure as well; onError below does nothing.
                callback?.onError(msg)
            }

            override fun onSuccess(tag: String?, data: StoreClaimCheck?, list: MutableList<StoreClaimCheck>?, msg: String?, fromCache: String?) {
                val resp = data as StoreClaimCheck?
                if (resp == null) {
                    // A null body is passed on as null data and the empty view is shown; the
                    // adapter's claim flags keep their previous values.
                    callback?.onDataLoaded(null)
                    adapter?.emptyView?.visibility = View.VISIBLE
                    return
                }
                adapter?.apply {
                    // Set before onDataLoaded, so the flags are in place when this page's stores
                    // are handed over.
                    canClaim = resp.canClaim
                    canReopen = resp.canReopen
                }
                callback?.onDataLoaded(resp.storeList)
                if (resp.storeList.isNullOrEmpty()) adapter?.emptyView?.visibility = View.VISIBLE
            }

            override fun onResponse(response: ApiResponse<StoreClaimCheck>?): Boolean {
                return true
            }

            override fun onError(msg: String?) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(PlatformSuggestStoreActivity::class.java.name)
        super.onCreate(savedInstanceState)
        binding = ShopPlatformSuggestStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The intent must carry extra_map: the cast to a non-null HashMap throws if the extra is
        // missing or has another type.
        extras = intent.getSerializableExtra("extra_map")
                as HashMap<String, Any>
        // 注册
        EventBusHelper.register(this)
        // 设置上面的相关控件
        binding.platformSuggestStoreSearchBar.setHintMSG("药店名称/药店ID/手机号")

        // 设置筛选
        binding.platformSuggestStoreFilterBarLayout.setCreditPayFilterVisible(false)
        val layoutManager = LinearLayoutManager(this, 1, false)
        layoutManager.setOrientation(1)
        binding.platformSuggestStoreRv.layoutManager = layoutManager
        adapter = SuggestStoreAdapter().apply {
            setEmptyView(R.layout.module_shop_address_claiming_empty_view, binding.platformSuggestStoreRv)
            g_4 = LoadMoreView()
            addHeaderView(TextView(this@PlatformSuggestStoreActivity).apply {
                setTextColor(resources.getColor(R.color.cad4))
                textSize = 12f
                setPadding(DisplayUtils.dpToPx(this@PlatformSuggestStoreActivity, 12), 0,
                        DisplayUtils.dpToPx(this@PlatformSuggestStoreActivity, 12), 0)
                text = "以下展示的是有采购权限但还未产生首次采购的门店，是高质量待开发潜力新店，认领后可获取店员联系方式并跟进~"
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }

        binding.platformSuggestStoreRv.adapter = adapter
        binding.platformSuggestStoreRv.addOnScrollListener(ScrollListener(this))
        // If extras has isActive, the first status item whose value equals it is shown as selected
        // on the filter bar. The values are compared with Kotlin ==, so their types must match
        // too. With no match, the bar is left unchanged.
        if (extras != null) {
            if (extras!!.containsKey("isActive")) {
                val isActive = extras?.get("isActive")
                // 按传入的状态回显筛选项
                val statusItems = FilterDataFactory.createSelectItems(12)
                if (statusItems != null) {
                    for (item in statusItems) {
                        if (item.value == isActive) {
                            binding.platformSuggestStoreFilterBarLayout.setStoreStatus(item.name)
                            binding.platformSuggestStoreFilterBarLayout.updateFilterState(2, false, true)
                            break
                        }
                    }
                }
            }
        }
        // The same lookup for subType, against the type items.
        if (extras != null) {
            if (extras!!.containsKey("subType")) {
                val subType = extras?.get("subType")
                // 按传入的类型回显筛选项
                val typeItems = FilterDataFactory.createSelectItems(7)
                if (typeItems != null) {
                    for (item in typeItems) {
                        if (item.value == subType) {
                            binding.platformSuggestStoreFilterBarLayout.setStoreType(item.name)
                            binding.platformSuggestStoreFilterBarLayout.updateFilterState(1, false, true)
                            break
                        }
                    }
                }
            }
        }
        // 页面加载
        pullRefresh = PageLoader(this, true, true)

        // 点击管理事件
        binding.platformSuggestStoreSearchBar.setClickListener(ClickListener(this))

        // 设置筛选的回调
        binding.platformSuggestStoreFilterBarLayout.setOnSelectOpenListener(SelectOpenListener(this))

        // Runs only after pullRefresh is assigned above; because of the safe call, reloadStores
        // does nothing while pullRefresh is null.
        reloadStores()
        // The latest-list and coupon-bag config results go to their own callback objects, each of
        // which receives this activity.
        DrugstoreApi.getLatestList(LatestListCallback(this))
        val couponBagCallback = CouponBagCallback(this)
        val clsCode = RequestParams()
        // The config request carries only this clsCode key.
        clsCode["clsCode"] = "BDM_DEVELOP_STORE_RELEASE_TIME"
        ApiRequest().send(CouponBagConfig::class.java, ApiUrls.couponBagConfigUrl, clsCode, couponBagCallback)
        ActivityInfo.endTraceActivity(PlatformSuggestStoreActivity::class.java.name)
    }

    /**
     * On a store update the list is cleared and reloaded, then refreshed once more without
     * clearing. A FlagState with enabled set to true is then posted to other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: StoreUpdateEvent) {
        reloadStores()
        pullRefresh?.refresh(false)
        val flagState = FlagState()
        flagState.enabled = true
        EventBusHelper.post(flagState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: StoreListRefreshEvent) {
        reloadStores()
        pullRefresh?.refresh(false)
    }

    /**
     * Loads the store list again from its first page, the list emptied at once.
     */
    fun reloadStores() {
        pullRefresh?.refresh(true)
    }

    /**
     * A load ended: the screen leaves its loading state.
     */
    fun syncLoadState() {
        showLoadSuccess()
    }

    /**
     * Any load-more or refresh state, whatever its value, ends the loading state through
     * syncLoadState.
     */
    override fun onLoadMoreStateChanged(state: Int) {
        syncLoadState()
    }

    override fun onRefreshStateChanged(state: Int) {
        syncLoadState()
    }

    override fun onStateChanged(state: Int) {}

    /**
     * Null until onCreate has built the adapter.
     */
    override fun getAdapter(): BaseListAdapter<*, *>? {
        return adapter
    }

    override fun getPullRefreshLayout(): PullRefreshLayout? {
        return null
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.platformSuggestStoreRv
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the register call in onCreate, after the base teardown has run.
        EventBusHelper.unregister(this)
    }

}
