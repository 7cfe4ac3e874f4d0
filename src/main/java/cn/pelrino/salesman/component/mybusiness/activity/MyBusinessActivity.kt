/*
 * Shows a searchable list of businesses with a store filter fragment in an end-side drawer. A map
 * of request parameters from the launching intent is handed to both the filter fragment and the
 * list, and a search click writes its key into that map. Three triggers restart the list's
 * loading: a search click, the drawer closing, and a RefreshEvent arriving over the event bus.
 * Each one first shows the loading view through resetData, then hides it through loadData when the
 * list reports back, whether it reports active or inactive.
 */
package cn.pelrino.salesman.component.mybusiness.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.core.main.component.business.listener.FilterCallback
import app.core.main.component.business.listener.RecyclerScrollListener
import app.sales.core.base.filter.event.RefreshEvent
import app.filter.store.StoreFilterFragment as CommonFilterFragment
import app.ui.base.BaseActivity
import app.sales.client.base.constant.PageType
import app.event.EventBusHelper

import cn.pelrino.salesman.R
import cn.pelrino.salesman.base.widgets.SearchViewBar
import cn.pelrino.salesman.component.mybusiness.widgets.MyBusinessRecyclerview
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar

import com.welvilio.agent.android.engine.external.ActivityInfo
import com.welvilio.agent.android.engine.external.MethodInfo

import lib.kit.click.ClickUtil
import kotlinx.android.synthetic.main.activity_my_business.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyBusinessActivity : BaseActivity() {

    private lateinit var commonFilterFragment: CommonFilterFragment
    /**
     * Starts as an empty map and is replaced in onCreate when the intent carries extras.
     */
    private var filterMap: HashMap<String, Any> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call and the one at the end of onCreate bracket the whole setup for tracing.
        ActivityInfo.startTraceActivity(MyBusinessActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_business)
        intent?.extras?.let {
            // Replaces the default map with the one stored under "REQ_PARAM_MODEL", so the
            // fragment and the list both start from the caller's parameters.
            filterMap = it.get("REQ_PARAM_MODEL") as HashMap<String, Any>
        }
        val fragment = CommonFilterFragment()
        // Sized for the two arguments put next: the page type and the filter map.
        val arguments = Bundle(2)
        arguments.putSerializable("EXTRA_PAGE_TYPE", PageType.PAGE_MY_BUSINESS)
        arguments.putSerializable("EXTRA_FILTER_MAP", filterMap)
        fragment.arguments = arguments
        commonFilterFragment = fragment
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, commonFilterFragment)
            .commit()
        commonFilterFragment.filterCallback = FilterCallback(this)
        my_business_recycler_view.getRecyclerView()
            .addOnScrollListener(RecyclerScrollListener(this))
        searchView.setHintMSG("商业名称/运营人员")
        searchView.setResearchAfterClearText(true)
        setListener()
        EventBusHelper.register(this)
        // The first load passes no state listener, so no loading view is shown and none has to be
        // hidden.
        my_business_recycler_view.setReqMap(filterMap)
        my_business_recycler_view.refreshData(false, null)
        ActivityInfo.endTraceActivity(MyBusinessActivity::class.java.name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the filter fragment, whatever its request code.
        commonFilterFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBusHelper.unregister(this)
    }

    /**
     * Delivered on the main thread, since the handler shows and hides views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshEvent) {
        resetData()
        // Both callbacks hide the loading view, so it goes away however the list reports its
        // state.
        my_business_recycler_view.refreshData(false, object : MyBusinessRecyclerview.StateListener {
            override fun onActive() {
                loadData()
            }

            override fun onInactive() {
                loadData()
            }
        })
    }

    fun setListener() {
        searchView.setClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // This call and onClickEventEnd bracket the click for tracing.
                MethodInfo.onClickEventEnter(view, MyBusinessActivity::class.java)
                val searchKey = searchView.inputedSearchKey
                // The key is stored under "search" in the shared map before the reload, replacing
                // any earlier key.
                filterMap.put("search", searchKey!!)
                resetData()
                my_business_recycler_view.refreshData(
                    false,
                    object : MyBusinessRecyclerview.StateListener {
                        override fun onActive() {
                            loadData()
                        }

                        override fun onInactive() {
                            loadData()
                        }
                    })
                MethodInfo.onClickEventEnd()
            }
        })
        filterbar.setOnActionListener(object : CommonFilterBar.OnActionListener {
            override fun onAction() {
                // Taps that come too quickly after the last one are ignored, so the drawer is not
                // opened twice.
                if (ClickUtil.isFastClick()) {
                    return
                }
                hideSoftInput()
                drawer_layout.openDrawer(GravityCompat.END)
                // Unlocks the end drawer each time the filter bar opens it, so it can also be
                // swiped closed.
                drawer_layout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_UNLOCKED,
                    GravityCompat.END
                )
            }

        })
        drawer_layout.setDrawerShadow(R.drawable.shadow_bg, GravityCompat.END)
        drawer_layout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerOpened(drawerView: View) {
                // Marks the filter fragment as visible whenever the drawer has fully opened.
                commonFilterFragment.setUserVisibleHint(true)
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
                if (commonFilterFragment != null) {
                    // The filter bar is highlighted only while the fragment reports an active
                    // filter.
                    filterbar.setHighLight(commonFilterFragment.hasActiveFilter())
                }
                // Every close reloads the list, even when no filter was changed.
                resetData()
                my_business_recycler_view.refreshData(
                    false,
                    object : MyBusinessRecyclerview.StateListener {
                        override fun onActive() {
                            loadData()

                        }

                        override fun onInactive() {
                            loadData()
                        }

                    })
            }

        })
    }

    // The list reloads from its first page: the loading view shows until the reload has come.
    fun resetData() {
        showLoadingView()
    }

    // The reload has come (loaded or empty): the loading view goes.
    fun loadData() {
        hideLoadingView()
    }

}
