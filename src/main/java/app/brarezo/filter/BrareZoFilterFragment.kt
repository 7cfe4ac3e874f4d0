/*
 * Builds a filter panel with four selectors: an area picker, a single-choice store type,
 * multi-choice store tags, and multi-choice personas. Each selection is written straight into
 * filterMap, which is deserialized from the "EXTRA_FILTER_MAP" argument. The area and store type
 * entries are keyed by their view's tag; tags and personas use fixed keys. Persona options arrive
 * later from PersonaLoader, while the other option lists are filled synchronously. Reset empties
 * the map and the views, and confirm only notifies resetCallback, because the map is already up to
 * date by then.
 */
package app.brarezo.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.filter.FilterDataFactory
import app.brarezo.persona.PersonaLoader
import app.databinding.BrareZoWhiteListFilterFragmentBinding
import app.base.BaseFragment
import app.location.select.AddressModel
import app.location.select.LocationSelectFragment
import lib.framework.net.response.ApiResponse
import framework.model.ApiResponseData
import lib.framework.net.RequestCallback
import app.common.util.ToastUtil
import app.client.core.business.filter.widget.ActionSelectView
import app.client.core.business.filter.widget.JumpSelectView
import app.widget.select.SelectableItem
import com.welvilio.agent.android.engine.external.Instrumented

class BrareZoFilterFragment : BaseFragment() {

    /**
     * Stays null when the argument is missing, and then every `filterMap?.` write and remove below
     * silently does nothing.
     */
    private var filterMap: HashMap<String, Any>? = null
    /**
     * Despite its name, this callback is fired by the confirm button, not by the reset button.
     */
    var resetCallback: ResetCallback? = null
    private lateinit var binding: BrareZoWhiteListFilterFragmentBinding

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        inflater?.let {
            binding = BrareZoWhiteListFilterFragmentBinding.inflate(it, container, false)
        }
        return binding.root
    }

    override fun initView() {
        // This is an unchecked cast of the serialized argument, so the map's entries can be of any
        // type.
        filterMap = requireArguments().getSerializable("EXTRA_FILTER_MAP") as HashMap<String, Any>?

        //地区
        val areaSelectView = FilterDataFactory.createJumpSelectView(
            mActivity,
            "areaCode"
        )
        areaSelectView.setTitle("地区选择")
        // A click opens a LocationSelectFragment dialog, and AreaPickerCallback writes the picked
        // id into filterMap.
        areaSelectView.setOnJumpActivityListener(AreaPickerClickListener(areaSelectView))
        areaSelectView.setOnClearSelectListener(object : JumpSelectView.OnClearSelectListener {
            override fun onClear() {
                // Clearing drops only the stored area id under the view's tag and leaves other
                // filters untouched.
                filterMap?.remove(areaSelectView.tag as String)
            }
        })
        binding.filterContainer.addView(areaSelectView)

        //药店类型
        val subTypeView = FilterDataFactory.createActionSelectView(
            mActivity,
            "subType"
        )
        subTypeView.setTitle("药店类型")
        subTypeView.initView()
        subTypeView.setSelectDatas(FilterDataFactory.createSelectItems(7))
        subTypeView.setOnActionListener(object : ActionSelectView.ActionListener {
            override fun onSelect(selectModelList: MutableList<SelectableItem>, multiChoice: Boolean) {
                // Only the first item is checked. For example, if item 0 is selected its value is
                // stored under the tag; otherwise the key is removed, whatever the other items'
                // states are.
                if (selectModelList.get(0).isSelected) {
                    // The `!!` throws if the selected first item has a null value.
                    filterMap?.put(subTypeView.tag as String, selectModelList.get(0).value!!)
                } else {
                    filterMap?.remove(subTypeView.tag as String)
                }
            }

            override fun onClear() {
                filterMap?.remove(subTypeView.tag as String)
            }
        })
        binding.filterContainer.addView(subTypeView)

        //药店标签
        val storeTagView = FilterDataFactory.createActionSelectView(
            mActivity,
            "capitalStoreTagList"
        )
        storeTagView.setTitle("药店标签")
        storeTagView.initView()
        storeTagView.setMutiChoice(true)
        storeTagView.setSelectDatas(FilterDataFactory.createSelectItems(20))
        storeTagView.setOnActionListener(object : ActionSelectView.ActionListener {
            override fun onSelect(
                modelList: MutableList<SelectableItem>?,
                multiChoice: Boolean
            ) {
                // Collects the value of every selected item, in list order, and nulls included.
                // When nothing is selected the key is removed rather than left as an empty list. A
                // null modelList leaves the map unchanged.
                val tagList = ArrayList<Any?>()
                if (modelList != null) {
                    for (model in modelList) {
                        if (model.isSelected) {
                            tagList.add(model.value)
                        }
                    }
                    if (tagList.isNotEmpty()) {
                        filterMap?.put("capitalStoreTagList", tagList)
                    } else {
                        filterMap?.remove("capitalStoreTagList")
                    }
                }
            }

            override fun onClear() {
                filterMap?.remove("capitalStoreTagList")
            }
        })
        binding.filterContainer.addView(storeTagView)

        //客户画像
        val personaView = FilterDataFactory.createActionSelectView(
            mActivity,
            "capitalSotrePersonaList"
        )
        personaView.setTitle("客户画像")
        personaView.initView()
        personaView.setMutiChoice(true)
        // Persona options load asynchronously and are filled in from onResponse, not onSuccess.
        PersonaLoader.loadPersona(object : RequestCallback<Any> {
            override fun onSuccess(code: String?, data: Any?, list: MutableList<Any>?, message: String?, extraData: String?) {
                // The result is cast and dropped, so the option list depends entirely on
                // onResponse.
                val responseData = data as ApiResponseData?
            }

            override fun onFailure(code: String?, message: String?, extraData: String?) {
                showToast(message)
            }

            override fun onError(message: String?) {
                showToast(message)
            }

            // Only a response with code "40001" fills the view, and its data must be a List of
            // strings or the cast throws. Each string becomes both the item's name and its value.
            // Any other code leaves the persona selector with no options.
            override fun onResponse(response: ApiResponse<Any>?): Boolean {
                val storeTagList: MutableList<SelectableItem> = ArrayList()
                // code 为 40001 时 data 为画像名称列表
                if (response?.code == "40001") {
                    val list = response?.data as List<String>
                    for (item in list) {
                        val storeTag = SelectableItem()
                        storeTag.name = item
                        storeTag.value = item
                        storeTagList.add(storeTag)
                    }
                    personaView.setSelectDatas(storeTagList)
                }
                return true
            }

        })
        personaView.setOnActionListener(object : ActionSelectView.ActionListener {
            override fun onSelect(
                modelList: MutableList<SelectableItem>?,
                multiChoice: Boolean
            ) {
                // Uses the same selection rule as store tags, stored under
                // "capitalSotrePersonaList": selected values go in as a list, and an empty
                // selection removes the key.
                val tagList = ArrayList<Any?>()
                if (modelList != null) {
                    for (model in modelList) {
                        if (model.isSelected) {
                            tagList.add(model.value)
                        }
                    }
                    if (tagList.isNotEmpty()) {
                        filterMap?.put("capitalSotrePersonaList", tagList)
                    } else {
                        filterMap?.remove("capitalSotrePersonaList")
                    }
                }
            }

            override fun onClear() {
                filterMap?.remove("capitalSotrePersonaList")
            }
        })
        binding.filterContainer.addView(personaView)

        //重置
        binding.resetButton.setOnClickListener {
            // clear() removes every key in the map, including entries this panel never set.
            filterMap?.run {
                clear()
            }
            // The area view is only cleared. The other three are cleared and then refreshed so
            // their rows redraw unselected.
            areaSelectView.clearSelection()
            subTypeView.clearSelection()
            subTypeView.refresh()
            storeTagView.clearSelection()
            storeTagView.refresh()
            personaView.clearSelection()
            personaView.refresh()
        }

        //确定
        binding.confirmButton.setOnClickListener {
            // Nothing is read or copied here, because each selector has already updated filterMap
            // as it changed.
            resetCallback?.onReset()
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showToast(message: String?) {
        ToastUtil.show(message)
    }

    @Instrumented
    private inner class AreaPickerClickListener(val areaSelectView: JumpSelectView) : View.OnClickListener {
        override fun onClick(v: View?) {
            val dialog = LocationSelectFragment()
            // The dialog is limited to three tabs, and its callback is attached right after
            // show().
            dialog.show(requireFragmentManager(), "add_address_dialog")
            dialog.maxTabCount = 3
            dialog.callback = AreaPickerCallback()
        }

        private inner class AreaPickerCallback : LocationSelectFragment.Callback {
            /**
             * A real pick shows the name and stores its integer id. For example, picking an entry
             * with id 12 puts 12 under the area view's tag and replaces any earlier id.
             */
            override fun onSelected(name: String?, id: Int, model: AddressModel?) {
                // The placeholder pick resets the view text and drops any stored area.
                if (name == "请选择") {
                    areaSelectView.clearSelection()
                    filterMap?.remove(areaSelectView.tag as String)
                    return
                } else {
                    areaSelectView.setSelectedText(name)
                }

                filterMap?.put(areaSelectView.tag as String, id)
            }
        }
    }

    /**
     * Invoked by the confirm button once the user accepts the current filters.
     */
    interface ResetCallback {
        fun onReset()
    }

}
