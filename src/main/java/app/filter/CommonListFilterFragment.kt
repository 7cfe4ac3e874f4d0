/*
 * Builds a filter panel with two jump-style pickers and four action-style pickers, and keeps a
 * shared HashMap of filter values in step with them. initView reads the map from the fragment
 * arguments, adds each picker to binding.filterContainer, and wires listeners that put or remove a
 * value under the picker's tag whenever a choice is made or cleared. Only the store-type and
 * contact-phone pickers are pre-marked from the incoming map. The salesman choice comes back
 * through onActivityResult, and clearAllFilters resets the map and the views together. Because the
 * pickers and the map are lateinit, initView must run before any listener, onActivityResult or
 * clearAllFilters uses them.
 */
package app.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.databinding.FilterBinding
import app.base.filter.FilterDataFactory
import app.client.core.business.filter.widget.ActionSelectView
import app.client.core.business.filter.widget.JumpSelectView
import app.location.select.AddressModel
import app.location.select.LocationSelectFragment
import app.model.store.StoreBrief
import app.util.AppUtils
import app.widget.select.SelectableItem

class CommonListFilterFragment : BaseFragment() {
    private lateinit var binding: FilterBinding
    /**
     * Filter values keyed by each picker's tag, cast to String. The location callback, the action
     * listeners, onActivityResult, clearAllFilters and ClearSelectListener all write to this one
     * map.
     */
    private lateinit var filterMap: HashMap<String, Any>
    private lateinit var locationJumpSelectView: JumpSelectView
    private lateinit var salesmanJumpSelectView: JumpSelectView
    private lateinit var storeTypeSelectView: ActionSelectView
    private lateinit var developStatusSelectView: ActionSelectView
    private lateinit var newStoreSourceSelectView: ActionSelectView
    private lateinit var kpPhoneSelectView: ActionSelectView
    @JvmField
    var filterListener: FilterListener? = null

    interface FilterListener {
        fun onFilterChanged()
    }

    /**
     * binding is assigned only when an inflater is passed, and binding.root needs that assignment
     * to have happened.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        inflater?.let {
            binding = FilterBinding.inflate(it, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.resetButton.setOnClickListener(ResetClickListener(this))
        binding.drawerButton.setOnClickListener(ClearAllClickListener(this))
    }

    override fun initView() {
        // 读取传入的筛选条件
        filterMap = requireArguments().getSerializable("EXTRA_FILTER_MAP") as HashMap<String, Any>

        // Clicking this picker opens LocationSelectFragment as a dialog. Its callback updates both
        // the shown text and the map entry under this view's tag.
        locationJumpSelectView = FilterDataFactory.createJumpSelectView(mActivity, "areaCode")
        locationJumpSelectView.setTitle("地区选择")
        locationJumpSelectView.setOnJumpActivityListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 选择地区筛选
                val locationSelectFragment = LocationSelectFragment()
                locationSelectFragment.show(requireFragmentManager(), "add_address_dialog")
                // maxTabCount and callback are set after show(), on the same instance, so the
                // dialog reads them after this click handler returns.
                locationSelectFragment.maxTabCount = 4
                locationSelectFragment.callback = object : LocationSelectFragment.Callback {
                    override fun onSelected(areaName: String?, areaId: Int, addressModel: AddressModel?) {
                        // The name is compared literally with "请选择". On a match the shown text and
                        // the map key are both cleared, and the early return skips the id check
                        // below.
                        if(areaName == "请选择") {
                            locationJumpSelectView.clearSelection()
                            filterMap.remove(locationJumpSelectView.getTag() as String)
                            return
                        } else {
                            // The text is updated before the id is checked. For example, areaName
                            // "A" with areaId 0 shows "A" while the map keeps any earlier area id.
                            locationJumpSelectView.setSelectedText(areaName)
                        }

                        // Only positive ids are written. Otherwise the key keeps whatever value it
                        // already held.
                        if(areaId > 0) {
                            filterMap[locationJumpSelectView.getTag() as String] = areaId
                        }
                    }
                }
            }
        })
        // Index 0 tells ClearSelectListener to remove this picker's key.
        locationJumpSelectView.setOnClearSelectListener(ClearSelectListener(0,this))
        binding.filterContainer.addView(locationJumpSelectView)

        salesmanJumpSelectView = FilterDataFactory.createJumpSelectView(mActivity, "salesId")
        salesmanJumpSelectView.setTitle("采购顾问")
        salesmanJumpSelectView.setOnJumpActivityListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 选择采购顾问
                AppUtils.openChooseEmployee(this@CommonListFilterFragment.context, 112)
            }
        })
        // Index 1 tells ClearSelectListener to remove this picker's key.
        salesmanJumpSelectView.setOnClearSelectListener(ClearSelectListener(1,this))
        binding.filterContainer.addView(salesmanJumpSelectView)

        // 药店类型
        storeTypeSelectView = FilterDataFactory.createActionSelectView(mActivity, "subType")
        storeTypeSelectView.setTitle("药店类型")
        storeTypeSelectView.initView()

        // The item list may be null, so the pre-marking loop uses a safe call. An item is marked
        // when its value equals the incoming map value under Kotlin ==, so the types must match
        // too: an Int 1 in the map matches an Int 1 item but not a Long 1L.
        val storeTypeSelectDatas = FilterDataFactory.createSelectItems(7)
        if (filterMap.containsKey("subType")) {
            val oldStoreType = filterMap["subType"]
            storeTypeSelectDatas?.forEach {
                if (it.value == oldStoreType) {
                    it.isSelected = true
                    storeTypeSelectView.setSelectedText(it.name)
                }
            }
        }
        storeTypeSelectView.setSelectDatas(storeTypeSelectDatas)
        storeTypeSelectView.setOnActionListener(
            object : ActionSelectView.ActionListener {
                override fun onClear() {
                    filterMap.remove(storeTypeSelectView.getTag() as String)
                }

                override fun onSelect(selectModelList: List<SelectableItem>, keepPopview: Boolean) {
                    // Only the first element of the list is read. If it is selected, its value is
                    // stored under the tag (for example, a selected item with value 2 stores 2);
                    // if not, the key is removed.
                    if (selectModelList[0].isSelected) {
                        filterMap[storeTypeSelectView.getTag() as String] = selectModelList[0].value

                    } else {
                        filterMap.remove(storeTypeSelectView.getTag() as String)
                    }
                }
            }
        )
        binding.filterContainer.addView(storeTypeSelectView)

        developStatusSelectView = FilterDataFactory.createActionSelectView(mActivity, "status")
        developStatusSelectView.setTitle("开发状态")
        developStatusSelectView.initView()

        // Unlike store type and contact phone, these items are not pre-marked from filterMap, so
        // the view starts with nothing chosen even when the map already holds a value for this
        // key.
        val developStatusSelectDatas = FilterDataFactory.createSelectItems(15)
        developStatusSelectView.setSelectDatas(developStatusSelectDatas)
        developStatusSelectView.setOnActionListener(
            object : ActionSelectView.ActionListener {
                override fun onClear() {
                    filterMap.remove(developStatusSelectView.getTag() as String)
                }

                override fun onSelect(selectModelList: List<SelectableItem>, keepPopview: Boolean) {
                    if (selectModelList[0].isSelected) {
                        filterMap[developStatusSelectView.getTag() as String] = selectModelList[0].value

                    } else {
                        filterMap.remove(developStatusSelectView.getTag() as String)
                    }
                }
            }
        )
        binding.filterContainer.addView(developStatusSelectView)

        newStoreSourceSelectView = FilterDataFactory.createActionSelectView(mActivity, "source")
        newStoreSourceSelectView.setTitle("新店来源")
        newStoreSourceSelectView.initView()

        val newStoreSourceSelectDatas = FilterDataFactory.createSelectItems(16)
        newStoreSourceSelectView.setSelectDatas(newStoreSourceSelectDatas)
        newStoreSourceSelectView.setOnActionListener(
            object : ActionSelectView.ActionListener {
                override fun onClear() {
                    filterMap.remove(newStoreSourceSelectView.getTag() as String)
                }

                override fun onSelect(selectModelList: List<SelectableItem>, keepPopview: Boolean) {
                    if (selectModelList[0].isSelected) {
                        filterMap[newStoreSourceSelectView.getTag() as String] = selectModelList[0].value

                    } else {
                        filterMap.remove(newStoreSourceSelectView.getTag() as String)
                    }
                }
            }
        )
        binding.filterContainer.addView(newStoreSourceSelectView)

        // 是否有联系方式
        kpPhoneSelectView = FilterDataFactory.createActionSelectView(mActivity, "hasKpPhone")
        kpPhoneSelectView.setTitle("是否有联系方式")
        kpPhoneSelectView.initView()

        val kpPhoneSelectDatas = FilterDataFactory.createSelectItems(17)
        if (filterMap.containsKey("hasKpPhone")) {
            val hasKpPhone = filterMap["hasKpPhone"]
            kpPhoneSelectDatas?.forEach {
                if (it.value == hasKpPhone) {
                    it.isSelected = true
                    kpPhoneSelectView.setSelectedText(it.name)
                }
            }
        }
        kpPhoneSelectView.setSelectDatas(kpPhoneSelectDatas)
        kpPhoneSelectView.setOnActionListener(
            object : ActionSelectView.ActionListener {
                override fun onClear() {
                    filterMap.remove(kpPhoneSelectView.getTag() as String)
                }

                // This listener takes a nullable list, and a null list leaves the map untouched.
                override fun onSelect(selectModelList: List<SelectableItem>?, keepPopview: Boolean) {
                    selectModelList?.let {
                        if (it[0].isSelected) {
                            filterMap[kpPhoneSelectView.getTag() as String] = it[0].value

                        } else {
                            filterMap.remove(kpPhoneSelectView.getTag() as String)
                        }
                    }
                }
            }
        )
        binding.filterContainer.addView(kpPhoneSelectView)
    }

    /**
     * Removes the keys of the two jump pickers and three action pickers, then clears their views.
     * The store-type key is not removed here; it is overwritten below only if a matching item
     * exists.
     */
    fun clearAllFilters() {
        // 地区
        filterMap.remove(locationJumpSelectView.tag as String)
        // 采购顾问
        filterMap.remove(salesmanJumpSelectView.tag as String)
        // 开发状态
        filterMap.remove(developStatusSelectView.tag as String)
        // 新店来源
        filterMap.remove(newStoreSourceSelectView.tag as String)
        //有联系方式
        filterMap.remove(kpPhoneSelectView.tag as String)

        locationJumpSelectView.clearSelection()
        salesmanJumpSelectView.clearSelection()
        developStatusSelectView.clearSelection()
        developStatusSelectView.refresh()
        newStoreSourceSelectView.clearSelection()
        newStoreSourceSelectView.refresh()
        kpPhoneSelectView.clearSelection()
        kpPhoneSelectView.refresh()

        // 药店类型
        storeTypeSelectView.clearSelection()
        // The first item whose value equals Int 1 is marked, shown and written to the map, and
        // break stops at that match. If no item matches, the store-type key keeps whatever value
        // it held before this call.
        for (item in storeTypeSelectView.datasets) {
            if (item.value == 1) {
                item.isSelected = true
                storeTypeSelectView.setSelectedText(item.name)
                filterMap[storeTypeSelectView.tag as String] = item.value
                break
            }
        }
        // refresh() runs after the marking loop, so the view is redrawn with the marked item.
        storeTypeSelectView.refresh()

        // 选择有联系方式
        for (item in kpPhoneSelectView.datasets) {
            if (item.value == true) {
                item.isSelected = true
                kpPhoneSelectView.setSelectedText(item.name)
                break
            }
        }
        kpPhoneSelectView.clearSelection()
    }

    /**
     * Only resultCode is checked, so any request that returns RESULT_OK is handled here. Other
     * result codes leave the map and the salesman view unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // The result is read from the "RESULT_MODEL" extra and cast to a nullable StoreBrief.
            // A missing extra gives null, which sets the shown text to null.
            val storeBrief = data?.extras?.get("RESULT_MODEL") as StoreBrief?
            salesmanJumpSelectView.setSelectedText(storeBrief?.name)

            // The elvis operator writes 0 when there is no StoreBrief or its id is null. For
            // example, a result with no extra stores 0 under the salesman key.
            filterMap[salesmanJumpSelectView.tag as String] = storeBrief?.id ?: 0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 0: 地区, 1: 采购顾问
    class ClearSelectListener(private val tag: Int,private val mFragment:CommonListFilterFragment): JumpSelectView.OnClearSelectListener{
        /**
         * This nested class reaches the fragment's private pickers and map through mFragment.
         * Index 0 removes the location key, 1 removes the salesman key, and any other index throws
         * NullPointerException.
         */
        override fun onClear() {
            when (tag) {
                0 -> mFragment.filterMap.remove(mFragment.locationJumpSelectView.getTag() as String)
                1 -> mFragment.filterMap.remove(mFragment.salesmanJumpSelectView.getTag() as String)
                else -> throw NullPointerException()
            }
        }
    }
}
