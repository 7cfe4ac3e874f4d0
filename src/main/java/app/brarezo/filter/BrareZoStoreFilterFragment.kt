/*
 * Builds a store filter panel of seven selector rows and keeps the user's choices in one shared
 * map from filter keys to values. initData reads the starting map from the fragment arguments and
 * creates each row. It fills the row from a fixed item list, a server request or PersonaLoader,
 * and attaches listeners that add, replace or remove that row's key as the user picks or clears.
 * The reset button clears every row and empties the map, and the confirm button hands the map to
 * filterCallback. initData adds rows to the binding's container, so the binding must already be
 * inflated when it runs.
 */
package app.brarezo.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.brarezo.persona.PersonaLoader
import app.brarezo.model.CapitalType
import app.common.util.ToastUtil
import app.config.ApiUrls
import app.databinding.BrareZoStoreFilterFragmentBinding
import app.base.filter.FilterDataFactory
import app.client.core.business.filter.widget.ActionSelectView
import app.client.core.business.filter.widget.JumpSelectView
import app.location.select.LocationSelectFragment
import app.main.core.base.network.ApiRequest
import app.main.core.base.network.RequestParams
import app.common.model.FilterOption
import app.util.AppUtils
import app.widget.select.SelectableItem
import com.welvilio.agent.android.engine.external.MethodInfo
import app.util2.Utils
import framework.model.ApiResponseData
import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse

class BrareZoStoreFilterFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, and only when an inflater is passed; initData and onViewCreated
     * both read it, so they depend on that inflation having happened first.
     */
    private lateinit var binding: BrareZoStoreFilterFragmentBinding
    private lateinit var capitalIncentiveSelectView: ActionSelectView
    private lateinit var divisionJumpSelectView: JumpSelectView
    private lateinit var storeTypeSelectView: ActionSelectView
    private lateinit var capitalTypeSelectView: ActionSelectView
    private lateinit var capitalStoreTagSelectView: ActionSelectView
    private lateinit var capitalPersonalSelectView: ActionSelectView
    /**
     * Shared by every row listener, the reset listener, hasAnyFilter and the confirm listener.
     * Rows write a single value or a list under their key and remove the key when nothing is
     * chosen, so a missing key means that row sets no filter.
     */
    private lateinit var filterMap: HashMap<String, Any>

    private lateinit var brareZoSelectorView: ActionSelectView
    /**
     * Set by the host; while it is null, pressing confirm has no effect.
     */
    var filterCallback: FilterCallback? = null

    /**
     * Used by the network and persona callbacks to show failure and error text.
     */
    private fun showMessage(msg: String?) {
        ToastUtil.show(msg)
    }

    /**
     * Each row goes through the same steps: create the view, configure it, supply or request
     * items, attach a listener, then add it to the container. Rows therefore appear in the order
     * they are built here.
     */
    override fun initData() {
        val b = requireArguments()
        // The starting filters come from the "EXTRA_FILTER_MAP" argument; requireArguments throws
        // if the fragment was created without arguments.
        filterMap = b.getSerializable("EXTRA_FILTER_MAP") as HashMap<String, Any>

        brareZoSelectorView = FilterDataFactory.createActionSelectView(mActivity, "capitalTagList")
        brareZoSelectorView.title = "白条标签"
        brareZoSelectorView.initView()
        val listTag = FilterDataFactory.createSelectItems(10)

        // Only this row is restored from the incoming map. The first id of the stored list is
        // compared with each item's value, and every matching item is marked selected with its
        // name shown. For example, a stored [3] selects the item whose value is 3. Other rows
        // start unselected even if the map already holds their keys.
        if (filterMap.containsKey("capitalTagList")) {
            val tagListForChecking = filterMap["capitalTagList"] as List<Int>
            val id = tagListForChecking[0]
            if (listTag != null) {
                for (item in listTag) {
                    if (item.value == id) {
                        item.isSelected = true
                        brareZoSelectorView.setSelectedText(item.name)
                    }
                }
            }
        }
        // Items are handed to the view after their selection flags are set, so the view receives
        // the prefilled state.
        brareZoSelectorView.setSelectDatas(listTag)
        brareZoSelectorView.setOnActionListener(object : ActionSelectView.ActionListener {
            override fun onSelect(selectableItems: List<SelectableItem>?, isAll: Boolean) {
                // Single choice: only the first element of the list is read. If it is selected,
                // its value is wrapped in a one-element list, so a value of 3 is stored as [3];
                // otherwise the key is removed.
                if (selectableItems != null && selectableItems[0]?.isSelected == true) {
                    val tagList = Utils.singletonList(selectableItems[0].value)
                    filterMap[brareZoSelectorView.tag.toString()] = tagList
                } else {
                    filterMap.remove(brareZoSelectorView.tag.toString())
                }
            }

            override fun onClear() {
                filterMap.remove(brareZoSelectorView.tag.toString())
            }
        })
        binding.llBrareZoSelectorContainer.addView(brareZoSelectorView)


        // Multi-choice row whose options come from the server, so it has no items until the
        // request below answers.
        capitalIncentiveSelectView = FilterDataFactory.createActionSelectView(mActivity, "capitalIncentiveList")
        capitalIncentiveSelectView.initView()
        capitalIncentiveSelectView.title = "白条激励"
        capitalIncentiveSelectView.isMutiChoice = true
        val callback1: RequestCallback<FilterOption> = object : RequestCallback<FilterOption> {
            override fun onResponse(response: ApiResponse<FilterOption>?): Boolean {
                return true
            }

            // Each option's key becomes the item value and its text the item name. An empty list
            // hides the whole row, and a null list leaves the row as it was.
            override fun onSuccess(code: String?, data: FilterOption?, dataList: List<FilterOption>?, total: String?, time: String?) {
                val data0 = data as FilterOption?
                if (dataList != null) {
                    if (AppUtils.isNotEmptyCollection(dataList)) {
                        val selectableItems = ArrayList<SelectableItem>()
                        for (selectData in dataList) {
                            (selectData as FilterOption).let {
                                val selectableItem = SelectableItem()
                                selectableItem.name = it.value
                                selectableItem.value = it.key
                                selectableItems.add(selectableItem)
                            }
                        }
                        capitalIncentiveSelectView.setSelectDatas(selectableItems)
                    } else {
                        capitalIncentiveSelectView.visibility = View.GONE
                    }
                }
            }

            override fun onFailure(code: String, message: String, time: String) {
                showMessage(message)
            }

            override fun onError(errorMessage: String) {
                showMessage(errorMessage)
            }
        }
        val params1 = RequestParams()
        ApiRequest().send(FilterOption::class.java, ApiUrls.CAPITAL_INCENTIVE_LIST, params1, callback1)
        capitalIncentiveSelectView.setOnActionListener(object : ActionSelectView.ActionListener {
            // Collects the values of all selected items in list order; picks with values 2 and 5
            // store [2, 5]. An empty result removes the key, and a null list leaves the map
            // unchanged.
            override fun onSelect(selectableItems: List<SelectableItem>?, isAll: Boolean) {
                if (selectableItems != null) {
                    val list = ArrayList<Any?>()
                    for (item in selectableItems) {
                        if (item.isSelected) {
                            list.add(item.value)
                        }
                    }
                    if (list.isNotEmpty()) {
                        filterMap["capitalIncentiveList"] = list
                    } else {
                        filterMap.remove("capitalIncentiveList")
                    }
                }
            }

            override fun onClear() {
                filterMap.remove("capitalIncentiveList")
            }
        })
        binding.llBrareZoSelectorContainer.addView(capitalIncentiveSelectView)

        // The region row opens a picker dialog instead of a list and stores one area code under
        // its tag.
        divisionJumpSelectView = FilterDataFactory.createJumpSelectView(mActivity, "areaCode")
        divisionJumpSelectView.setTitle("地区选择")
        divisionJumpSelectView.setOnJumpActivityListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                MethodInfo.onClickEventEnter(v, BrareZoStoreFilterFragment::class.java)
                // The dialog is shown first and then given its tab limit and callback, both within
                // the same click handler.
                val addressSelectDialog: LocationSelectFragment = LocationSelectFragment()
                addressSelectDialog.show(requireFragmentManager(), "add_address_dialog")
                addressSelectDialog.maxTabCount = 4
                // When the picked text equals the placeholder string, the row and its key are
                // cleared and nothing else happens. Otherwise the text is shown, and the code is
                // stored only when it is positive. A code of 0 updates the text but leaves any
                // earlier entry under the tag in the map.
                addressSelectDialog.callback = LocationSelectFragment.Callback { s, code, data ->
                    if ("请选择" == s) {
                        divisionJumpSelectView.clearSelection()
                        filterMap.remove(divisionJumpSelectView.tag as String)
                        return@Callback
                    } else {
                        divisionJumpSelectView.setSelectedText(s)
                    }
                    if (code > 0) {
                        filterMap[divisionJumpSelectView.tag as String] = code
                    }
                }
                MethodInfo.onClickEventEnd()
            }
        })
        // Clearing from the row itself removes only the key; the shown text is handled by the
        // view.
        divisionJumpSelectView.setOnClearSelectListener(object : JumpSelectView.OnClearSelectListener {
            override fun onClear() {
                filterMap.remove(divisionJumpSelectView.tag as String)
            }
        })
        binding.llBrareZoSelectorContainer.addView(divisionJumpSelectView)


        // Single-choice row from a fixed item list; unlike the tag row, it is not prefilled from
        // the incoming map.
        storeTypeSelectView = FilterDataFactory.createActionSelectView(mActivity, "storeSubType")
        storeTypeSelectView.title = "药店类型"
        storeTypeSelectView.initView()
        val list2 = FilterDataFactory.createSelectItems(7)
        storeTypeSelectView.setSelectDatas(list2)
        storeTypeSelectView.setOnActionListener(object : ActionSelectView.ActionListener {
            override fun onSelect(selectableItems: List<SelectableItem>?, isAll: Boolean) {
                // Same first-element rule as the tag row, but the bare value is stored: value 4 is
                // kept as 4, not [4].
                if (selectableItems != null && selectableItems[0]?.isSelected == true) {
                    filterMap[storeTypeSelectView.tag.toString()] = selectableItems[0].value
                } else {
                    filterMap.remove(storeTypeSelectView.tag.toString())
                }
            }

            override fun onClear() {
                filterMap.remove(storeTypeSelectView.tag.toString())
            }
        })
        binding.llBrareZoSelectorContainer.addView(storeTypeSelectView)

        capitalTypeSelectView = FilterDataFactory.createActionSelectView(mActivity, "capitalTypeList")
        capitalTypeSelectView.title = "资金来源"
        capitalTypeSelectView.initView()
        capitalTypeSelectView.isMutiChoice = true
        val callback3: RequestCallback<CapitalType> = object : RequestCallback<CapitalType> {
            override fun onResponse(response: ApiResponse<CapitalType>?): Boolean {
                return true
            }

            // Builds items with capitalTypeValue as the value and capitalType as the name; a null
            // list leaves the row unchanged.
            override fun onSuccess(code: String?, data: CapitalType?, dataList: List<CapitalType>?, total: String?, time: String?) {
                val data0 = data as CapitalType?
                if (dataList != null) {
                    val selectableItems = ArrayList<SelectableItem>()
                    for (selectData in dataList) {
                        (selectData as CapitalType).let {
                            val selectableItem = SelectableItem()
                            // No empty check here: an empty list leaves the row visible with no
                            // options. Failures below are shown as messages.
                            selectableItem.value = it.capitalTypeValue
                            selectableItem.name = it.capitalType
                            selectableItems.add(selectableItem)
                        }
                    }
                    capitalTypeSelectView.setSelectDatas(selectableItems)
                }
            }

            override fun onFailure(code: String, message: String, time: String) {
                showMessage(message)
            }

            override fun onError(errorMessage: String) {
                showMessage(errorMessage)
            }
        }
        val params3 = RequestParams()
        ApiRequest().send(CapitalType::class.java, ApiUrls.CAPITAL_TYPE_LIST, params3, callback3)
        capitalTypeSelectView.setOnActionListener(object : ActionSelectView.ActionListener {
            // Same collection rule as the incentive row, but the key is taken from the view's tag
            // instead of a literal string.
            override fun onSelect(selectableItems: List<SelectableItem>?, isAll: Boolean) {
                if (selectableItems != null) {
                    val list = ArrayList<Any?>()
                    for (item in selectableItems) {
                        if (item.isSelected) {
                            list.add(item.value)
                        }
                    }
                    if (list.isNotEmpty()) {
                        filterMap[capitalTypeSelectView.tag as String] = list
                    } else {
                        filterMap.remove(capitalTypeSelectView.tag as String)
                    }
                }
            }

            override fun onClear() {
                filterMap.remove(capitalTypeSelectView.tag as String)
            }
        })
        binding.llBrareZoSelectorContainer.addView(capitalTypeSelectView)

        capitalStoreTagSelectView = FilterDataFactory.createActionSelectView(mActivity, "capitalStoreTagList")
        capitalStoreTagSelectView.title = "药店标签"
        capitalStoreTagSelectView.initView()
        capitalStoreTagSelectView.isMutiChoice = true
        val list4 = FilterDataFactory.createSelectItems(20)
        capitalStoreTagSelectView.setSelectDatas(list4)
        capitalStoreTagSelectView.setOnActionListener(object : ActionSelectView.ActionListener {
            // Collects selected values in order under "capitalStoreTagList"; an empty selection
            // removes the key, and a null list changes nothing.
            override fun onSelect(selectableItems: List<SelectableItem>?, isAll: Boolean) {
                val values = ArrayList<Any?>()
                if (selectableItems != null) {
                    for (item in selectableItems) {
                        if (item.isSelected) {
                            values.add(item.value)
                        }
                    }
                    if (!values.isEmpty()) {
                        filterMap["capitalStoreTagList"] = values
                    } else {
                        filterMap.remove("capitalStoreTagList")
                    }
                }
            }

            override fun onClear() {
                filterMap.remove("capitalStoreTagList")
            }
        })
        binding.llBrareZoSelectorContainer.addView(capitalStoreTagSelectView)


        capitalPersonalSelectView = FilterDataFactory.createActionSelectView(mActivity, "capitalSotrePersonaList")
        capitalPersonalSelectView.title = "客户画像"
        capitalPersonalSelectView.initView()
        capitalPersonalSelectView.isMutiChoice = true
        // The persona row gets its options from PersonaLoader rather than from ApiRequest.
        val callback5: RequestCallback<Any> = object : RequestCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?): Boolean {
                // the persona list arrives with this response code instead of through onSuccess
                if (("40001" == response?.code)) {
                    // Each string becomes both the name and the value of its item, so the stored
                    // filter list holds the displayed strings themselves.
                    val selectableItems = ArrayList<SelectableItem>()
                    for (s in response?.data as List<String>) {
                        val item = SelectableItem()
                        item.name = s
                        item.value = s
                        selectableItems.add(item)
                    }
                    capitalPersonalSelectView.setSelectDatas(selectableItems)
                }
                return true
            }

            override fun onSuccess(code: String?, data: Any?, dataList: List<Any>?, total: String?, time: String?) {
                val responseData = data as ApiResponseData?
            }

            override fun onFailure(code: String, message: String, time: String) {
                showMessage(message)
            }

            override fun onError(errorMessage: String) {
                showMessage(errorMessage)
            }
        }
        PersonaLoader.loadPersona(callback5)
        capitalPersonalSelectView.setOnActionListener(object : ActionSelectView.ActionListener {
            // Stores the selected strings under "capitalSotrePersonaList", the same key that
            // hasAnyFilter checks.
            override fun onSelect(selectableItems: List<SelectableItem>?, isAll: Boolean) {
                val list = ArrayList<Any?>()
                if (selectableItems != null) {
                    for (item in selectableItems) {
                        if (item.isSelected) {
                            list.add(item.value)
                        }
                    }
                    if (list.isNotEmpty()) {
                        filterMap["capitalSotrePersonaList"] = list
                    } else {
                        filterMap.remove("capitalSotrePersonaList")
                    }
                }
            }

            override fun onClear() {
                filterMap.remove("capitalSotrePersonaList")
            }
        })
        binding.llBrareZoSelectorContainer.addView(capitalPersonalSelectView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners hold the fragment and read its fields only when clicked, so they act on
        // the current views and map.
        binding.tvBrareZoFilterReset.setOnClickListener(ResetFilterClickListener(this))
        binding.tvBrareZoFilterConfirm.setOnClickListener(ConfirmClickListener(this))
    }

    /**
     * binding is assigned only when an inflater is given; the returned view is the root of that
     * binding.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        inflater?.let {
            binding = BrareZoStoreFilterFragmentBinding.inflate(it, container, false)
        }
        return binding.root
    }

    /**
     * Clears every row's selection and re-runs initView on each list row; the region row gets only
     * clearSelection. It then empties the whole map, removing every key, including any that no row
     * manages.
     */
    private class ResetFilterClickListener(
        private val fragment: BrareZoStoreFilterFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            MethodInfo.onClickEventEnter(v, ResetFilterClickListener::class.java)
            fragment.brareZoSelectorView.clearSelection()
            fragment.brareZoSelectorView.initView()
            fragment.divisionJumpSelectView.clearSelection()
            fragment.storeTypeSelectView.clearSelection()
            fragment.storeTypeSelectView.initView()
            fragment.capitalTypeSelectView.clearSelection()
            fragment.capitalTypeSelectView.initView()
            fragment.capitalStoreTagSelectView.clearSelection()
            fragment.capitalStoreTagSelectView.initView()
            fragment.capitalPersonalSelectView.clearSelection()
            fragment.capitalPersonalSelectView.initView()
            fragment.capitalIncentiveSelectView.clearSelection()
            fragment.capitalIncentiveSelectView.initView()
            fragment.filterMap.clear()
            MethodInfo.onClickEventEnd()
        }
    }

    /**
     * Passes the fragment's own map instance rather than a copy, so a receiver that keeps the
     * reference sees later selection changes.
     */
    private class ConfirmClickListener(val fragment: BrareZoStoreFilterFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            MethodInfo.onClickEventEnter(v, ConfirmClickListener::class.java)
            fragment.filterCallback?.onFilterChanged(fragment.filterMap)
            MethodInfo.onClickEventEnd()
        }
    }

    /**
     * True when at least one of the seven row keys is present. Because rows remove their key when
     * emptied, this reports whether any row holds a choice, or whether the incoming map already
     * had one of these keys. Other keys are ignored.
     */
    fun hasAnyFilter(): Boolean {
        return (filterMap.containsKey("areaCode")
                    || filterMap.containsKey("capitalTagList")
                    || filterMap.containsKey("storeSubType")
                    || filterMap.containsKey("capitalTypeList")
                    || filterMap.containsKey("capitalStoreTagList")
                    || filterMap.containsKey("capitalSotrePersonaList")
                    || filterMap.containsKey("capitalIncentiveList"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host to receive the current filter map when confirm is pressed.
     */
    interface FilterCallback {
        fun onFilterChanged(filterMap: Map<String, Any?>)
    }
}
