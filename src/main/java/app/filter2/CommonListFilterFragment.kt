/*
 * Builds the filter drawer for a list, with a date-range filter and an applicant selector, and
 * records every choice in the filter map read from the fragment arguments. initView must run after
 * onCreateView, because it adds both filter views into the inflated container. The applicant
 * options load asynchronously. The selection screen's result comes back through onActivityResult,
 * which hands it to the selector's listener, and that listener writes or removes applyUserId.
 * UserOptionClickListener reads the same map through getFilterMap and starts the screen through
 * getFilterActivity.
 */
package app.filter2

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.base.filter.FilterDataFactory
import app.client.core.business.filter.widget.JumpSelectView
import app.base.model.OptionItem
import app.common.util.ToastUtil
import app.databinding.FilterBinding
import app.salesman.core.module.platformin.listener.ListFragmentListener
import app.list.loader.UserListLoader
import app.list.model.UserInfo
import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse
import cn.pelrino.salesman.base.filter.widget.CommonDateFilterView

/**
 * 通用列表的筛选框
 */
class CommonListFilterFragment : BaseFragment() {

    /**
     * Set in onCreateView. initView adds the filter views into its filterContainer, so inflation
     * must come first.
     */
    private lateinit var binding: FilterBinding

    /**
     * Used only by the drawer button, which casts it to ListFragmentListener to reach the drawer
     * layout, so any host set here must also implement that interface.
     */
    var drawerHost: DrawerHost? = null
    /**
     * Holds request fields such as applyTimeGte, applyTimeLte and applyUserId, plus
     * FILTER_DATE_BAR_POSITION. It is assigned in initView and then edited by the listeners below.
     */
    private lateinit var filterMap: HashMap<String, Any>

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        if (inflater != null) {
            binding = FilterBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onShow() {

    }

    override fun initView() {
        // requireArguments throws when no arguments bundle was set, so callers must supply the map
        // under EXTRA_FILTER_MAP.
        filterMap = requireArguments().getSerializable("EXTRA_FILTER_MAP") as HashMap<String, Any>
        val dateFilter = CommonDateFilterView(mActivity).apply {
            setInitDateType(1)
            setTitle("申请时间")
            resetPadding()
            // A preset day bar sets both bounds at once, while the custom picker below updates
            // each bound separately as it changes.
            setOnDayBarSelectListener(object : CommonDateFilterView.OnDayBarSelectListener {
                override fun onDayBarSelected(startTime: Long, endTime: Long) {
                    getFilterMap()["applyTimeGte"] = startTime
                    getFilterMap()["applyTimeLte"] = endTime
                }
            })
            setOnPickDateListener(object : CommonDateFilterView.OnPickDateListener {
                override fun onEndTimeChanged(endTime: Long) {
                    getFilterMap()["applyTimeLte"] = endTime
                }

                override fun onStartTimeChanged(startTime: Long) {
                    getFilterMap()["applyTimeGte"] = startTime
                }
            })
            // Restores a previously chosen preset when the caller stored its position; without
            // that key the view keeps its initial date type.
            if (filterMap.containsKey("FILTER_DATE_BAR_POSITION")) {
                setDatePositionOnClick(filterMap["FILTER_DATE_BAR_POSITION"] as Int)
            }
        }
        binding.filterContainer.addView(dateFilter)

        // Assigned before the user request starts, so the async callback and the clear and result
        // listeners all reach it through the field.
        applyUserSelector = FilterDataFactory.createJumpSelectView(mActivity, "applyUserId")
        applyUserSelector?.setTitle("申请人")
        UserListLoader.loadUsers(object : RequestCallback<UserInfo> {
            override fun onSuccess(code: String?, model: UserInfo?, modelList: List<UserInfo>?, message: String?, status: String?) {
                val options = ArrayList<OptionItem>()
                // No UserOptionClickListener is attached until a non-null list arrives. A failure
                // only shows a toast.
                if (modelList != null) {
                    for (user in modelList) {
                        val option = OptionItem()
                        // Display text joins name and area, so name A with area North shows "A -
                        // North". The stored value is the userId.
                        option.optionDisplayName = user.name + " - " + user.areaName
                        option.optionValue = user.userId
                        options.add(option)
                    }
                    applyUserSelector?.setOnJumpActivityListener(UserOptionClickListener(this@CommonListFilterFragment, options))
                }
            }

            override fun onFailure(code: String?, message: String?, status: String?) {
                showToast(message)
            }

            override fun onResponse(response: ApiResponse<UserInfo>?): Boolean {
                return true
            }

            override fun onError(error: String?) {}
        })
        applyUserSelector?.setOnClearSelectListener(object : JumpSelectView.OnClearSelectListener {
            override fun onClear() {
                getFilterMap().remove("applyUserId")
            }
        })
        applyUserSelector?.setOnActivityResultListener(object : JumpSelectView.OnActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
                // Only results carrying the request code that UserOptionClickListener passes,
                // together with RESULT_OK, are handled. A cancelled selection leaves the current
                // choice as it was.
                if (requestCode == 65281 && resultCode == Activity.RESULT_OK) {
                    val extras = data.extras
                    // The selection is single-select, so only the first item is used, and an empty
                    // list clears the applicant from both the view and the map.
                    var singleSelectList: List<OptionItem> = extras?.get("RESULT_MODEL") as List<OptionItem>
                    if (singleSelectList.isNotEmpty()) {
                        val item = singleSelectList[0]
                        applyUserSelector?.setSelectedText(item.optionDisplayName)
                        getFilterMap()["applyUserId"] = item.optionValue
                    } else {
                        applyUserSelector?.clearSelection()
                        getFilterMap().remove("applyUserId")
                    }
                }
            }
        })
        binding.filterContainer.addView(applyUserSelector)
        // Reset moves the date bar back to position 0 and drops the applicant from both the
        // selector and the map.
        binding.resetButton.setOnClickListener {
            dateFilter.setDatePositionOnClick(0)
            applyUserSelector?.clearSelection()
            getFilterMap().remove("applyUserId")
        }
        binding.drawerButton.setOnClickListener {
            // With no host set, the button does nothing.
            if (drawerHost != null) {
                (drawerHost as ListFragmentListener).drawer.drawerLayout.closeDrawer(Gravity.END)
            }
        }
    }

    /**
     * Every result is forwarded, and the selector's listener does the request-code check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        applyUserSelector?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Although it is declared below its uses, it is initialised at construction, before initView
     * runs.
     */
    private var applyUserSelector: JumpSelectView? = null

    /**
     * Declares no members. The drawer button still requires the host to be a ListFragmentListener.
     */
    interface DrawerHost {
    }

    fun showToast(msg: String?) {
        ToastUtil.show(msg)
    }

    /**
     * Gives UserOptionClickListener the activity it needs to open the selection screen.
     */
    fun getFilterActivity() = mActivity

    /**
     * Valid only after initView has assigned filterMap; before that, the lateinit property throws.
     */
    fun getFilterMap(): HashMap<String, Any> {
        return filterMap
    }

}
