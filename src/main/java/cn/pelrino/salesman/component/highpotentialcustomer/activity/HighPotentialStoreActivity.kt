/*
 * Shows a list of high-potential stores with a filter drawer. `onCreate` reads the filter map from
 * the intent and uses its title entry for the navigation bar. It then removes that entry, so the
 * filter fragment and the list get only filter keys. It reuses or adds the filter fragment in the
 * drawer container, then wires the search, filter, sort and tab bars to listeners built around
 * this activity. Activity results are passed on to the filter fragment, and `initList` resets and
 * refreshes the list as on the member screen.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.activity

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity

import app.ui.base.BaseActivity
import app.sales.client.base.constant.PageType
import app.filter.store.StoreFilterFragment as CommonFilterFragment
import app.salesman.core.component.highpotential.listener.StoreDrawerListener
import app.salesman.core.component.highpotential.listener.StoreExtraViewSizeListener
import app.salesman.core.component.highpotential.listener.StoreFilterActionListener
import app.salesman.core.component.highpotential.listener.StoreFilterResultListener
import app.salesman.core.component.highpotential.listener.StoreSearchClickListener
import app.salesman.core.component.highpotential.listener.StoreSortActionListener
import app.salesman.core.component.highpotential.listener.StoreTabSelectListener

import cn.pelrino.salesman.R
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialStoreRecyclerView

import com.welvilio.agent.android.engine.external.ActivityInfo

import kotlinx.android.synthetic.main.activity_high_potential_store_list.*

import app.util2.Utils

/**
 * 高潜门店主页
 */
class HighPotentialStoreActivity : BaseActivity() {
    var filterChanged = false
    var filterMap = hashMapOf<String, Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(HighPotentialStoreActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_high_potential_store_list)

        filterMap = intent.getSerializableExtra("REQ_PARAM_MODEL") as HashMap<String, Any?>
        // If the map has no title key, the template yields the text "null".
        nav_high_potential_store.setTitle("${filterMap["HIGH_POTENTIAL_NAV_TITLE"]}")
        // The entry is removed before the map reaches the filter fragment and the list.
        filterMap.remove("HIGH_POTENTIAL_NAV_TITLE")

        qf_high_potential_store.setAllTabVisible(false)
        // The all tab is hidden, and the first visible tab (position 0) starts selected.
        qf_high_potential_store.setDefaultSelectPosition(0)

        //进度条宽度 = 屏幕宽度 - 50dp
        var dm = DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm)
        head_view.pbWidth = dm.widthPixels - Utils.dpToPx(this, 50F)

        pl_high_potential_store_root.setHeadViewEnable(true)
        pl_high_potential_store_root.a(1, false)
        pl_high_potential_store_root.setVerticalNestScrollView(rv_high_potential_store.recyclerView)
        rv_high_potential_store.setHeadView(head_view)

        dl_high_potential_drawer_layout.setDrawerShadow(R.drawable.bg_drawer_shadow, Gravity.START)
        // After the activity is recreated, the fragment manager may already hold the fragment in
        // this container, so the restored one is reused.
        val restoredFilter = supportFragmentManager.findFragmentById(R.id.high_potential_store_drawer_container) as? CommonFilterFragment
        commonFilterFragment = restoredFilter ?: CommonFilterFragment.newInstance(PageType.PAGE_HIGH_POTENTIAL, filterMap)
        // The fragment is added only when none was restored, so a recreated activity never stacks
        // a second filter fragment in the drawer.
        if (restoredFilter == null) {
            supportFragmentManager.beginTransaction().add(R.id.high_potential_store_drawer_container, commonFilterFragment).commit()
        }

        rv_high_potential_store.setFilterMap(filterMap)

        initList()
        high_potential_store_searchbar.setClickListener(StoreSearchClickListener(this))
        high_potential_filter_bar.setOnActionListener(StoreFilterActionListener(this))
        // The callback is set in both branches, so a restored fragment also reports to this new
        // activity instance.
        commonFilterFragment.filterCallback = StoreFilterResultListener(this)
        dl_high_potential_drawer_layout.addDrawerListener(StoreDrawerListener(this))
        high_potential_store_sort_bar.setOnActionListener(StoreSortActionListener(this))
        qf_high_potential_store.setOnTabSelectListener(StoreTabSelectListener(this))
        pl_high_potential_store_root.setExtraViewSizeChangeListener(StoreExtraViewSizeListener)
        ActivityInfo.endTraceActivity(HighPotentialStoreActivity::class.java.name)
    }

    /**
     * Results are passed on to the filter fragment, which is already set because it is assigned in
     * `onCreate`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        commonFilterFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reading this before `onCreate` assigns it throws `UninitializedPropertyAccessException`.
     */
    lateinit var commonFilterFragment: CommonFilterFragment

    fun initList() {
        resetPaging()
        val listener = object : HighPotentialStoreRecyclerView.ListListener {
            override fun onReloadRequested() {
                loadData()
            }

            // The tab bar gets both counts before `loadData` ends the loading state.
            override fun onCountsUpdated(totalNum: Int, allTabNum: Int) {
                qf_high_potential_store.setTabNums(totalNum, allTabNum)
                loadData()
            }
        }
        // The refresh runs after `resetPaging` has emptied the adapter, so no rows from the old
        // query remain.
        rv_high_potential_store.pagingHelper.refresh(false)
        rv_high_potential_store.listener = listener
    }

    /** The list starts again from its first page: the rows of the earlier query are dropped. */
    fun resetPaging() {
        rv_high_potential_store.getAdapter().run {
            A.clear()
            notifyDataSetChanged()
        }
    }

    /** A page of the list is in: the screen leaves its loading state. */
    fun loadData() {
        showLoadSuccess()
    }
}
