/*
 * Shows a list of high-potential members. `onCreate` takes the filter map from the launching
 * intent and gives it to the list view. It also sets up the header width, nested scrolling, the
 * tab bar and the search bar, and hands each of them a listener. `initList` empties the adapter,
 * refreshes the paging helper and installs a callback. The callback sends tab counts to the tab
 * bar and calls `loadData`, which ends the loading state.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.activity

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.WindowManager

import app.ui.base.BaseActivity
import app.salesman.core.component.highpotential.listener.MemExtraViewSizeListener
import app.salesman.core.component.highpotential.listener.MemSearchClickListener
import app.salesman.core.component.highpotential.listener.MemTabSelectListener

import cn.pelrino.salesman.R
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialMemListRecyclerView

import com.welvilio.agent.android.engine.external.ActivityInfo

import kotlinx.android.synthetic.main.activity_high_potential_member_list.*

import app.util2.Utils

/**
 * 高潜会员主页
 */
class HighPotentialMemListActivity:BaseActivity() {
    /**
     * Replaced in `onCreate` by the map from the intent extra, so the empty map only holds before
     * that point.
     */
    var filterMap = hashMapOf<String, Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The start and end trace calls bracket all of `onCreate`, so the trace covers layout
        // inflation and wiring.
        ActivityInfo.startTraceActivity(HighPotentialMemListActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_high_potential_member_list)

        qf_high_potential_mem_list.setAllTabVisible(true)
        // Here every tab is shown and the second tab (position 1) starts selected.
        qf_high_potential_mem_list.setDefaultSelectPosition(1)

        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rect = Rect()
        wm.defaultDisplay.getRectSize(rect)
        // Progress bar width in pixels is the screen width minus 50dp. For example, if 50dp comes
        // to 150px on a 1080px-wide screen, the width is 930.
        high_potential_header_view.pbWidth = rect.right - Utils.dpToPx(this, 50F)

        pl_high_potential_mem_root.setHeadViewEnable(true)
        pl_high_potential_mem_root.a(1,false)

        // Passes the list's inner RecyclerView, not the wrapper widget, as the nested vertical
        // scroller.
        pl_high_potential_mem_root.setVerticalNestScrollView(rv_high_potential_mem_list.recyclerView)
        rv_high_potential_mem_list.setHeadView(high_potential_header_view)

        // The cast is non-nullable, so an intent without this extra makes it throw.
        filterMap = intent.getSerializableExtra("REQ_PARAM_MODEL") as HashMap<String, Any?>
        rv_high_potential_mem_list.setFilterMap(filterMap)

        initList()
        sb_high_potential_mem_list.setClickListener(MemSearchClickListener(this))
        qf_high_potential_mem_list.setOnTabSelectListener(MemTabSelectListener(this))
        pl_high_potential_mem_root.setExtraViewSizeChangeListener(MemExtraViewSizeListener)
        ActivityInfo.endTraceActivity(HighPotentialMemListActivity::class.java.name)
    }

    fun initList() {
        resetPaging()
        val listener = object : HighPotentialMemListRecyclerView.ListListener {
            override fun onReloadRequested() {
                loadData()
            }

            // Tab counts are updated before `loadData`, so the labels change in the same callback
            // that ends the loading state.
            override fun onCountsUpdated(totalNum: Int, allTabNum: Int) {
                qf_high_potential_mem_list.setTabNums(totalNum, allTabNum)
                loadData()
            }
        }
        rv_high_potential_mem_list.pagingHelper.refresh(false)
        rv_high_potential_mem_list.listener = listener
    }

    /** The list starts again from its first page: the rows of the earlier query are dropped. */
    fun resetPaging() {
        rv_high_potential_mem_list.getAdapter().run {
            A.clear()
            notifyDataSetChanged()
        }
    }

    /** A page of the list is in: the screen leaves its loading state. */
    fun loadData() {
        showLoadSuccess()
    }
}
