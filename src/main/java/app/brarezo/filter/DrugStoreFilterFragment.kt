/*
 * Builds a drug-store filter panel of six select views that are appended in order to one
 * container. Each view writes its choice into the shared filterMap under its own key, and removes
 * that key when nothing is chosen. The map is read from the fragment arguments in initView. If no
 * map is supplied, every put and remove below does nothing. Three option lists load
 * asynchronously, two through ApiRequest and one through PersonaLoader, and fill their views when
 * the callbacks return. The clear button empties both the map and the views, and the confirm
 * button only notifies resetListener.
 */
package app.brarezo.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.location.select.AddressModel
import app.location.select.LocationSelectFragment
import app.widget.select.SelectableItem
import app.brarezo.model.CapitalType
import app.brarezo.persona.PersonaLoader
import app.base.filter.FilterDataFactory
import app.client.core.business.filter.widget.ActionSelectView
import app.client.core.business.filter.widget.JumpSelectView
import app.base.BaseFragment
import app.common.model.FilterOption
import app.main.core.base.network.ApiRequest
import app.main.core.base.network.RequestParams
import app.common.util.ToastUtil
import app.config.ApiUrls
import app.databinding.FragmentFilterBinding
import app.util.AppUtils
import framework.model.ApiResponseData
import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse

class DrugStoreFilterFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, and only when an inflater is passed. initView and both buttons use
     * it, so it must be set before initView runs.
     */
    lateinit var binding: FragmentFilterBinding
    /**
     * The single result of the panel, edited in place by every listener. Multi-choice keys hold
     * lists, subType holds one value, and the area key holds an Int.
     */
    var filterMap: HashMap<String, Any>? = null
    /**
     * Called only from the confirm button, with no arguments, so a receiver reads filterMap from
     * this fragment itself.
     */
    var resetListener: OnResetListener? = null
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        inflater?.let {
            binding = FragmentFilterBinding.inflate(it, container, false)
        }
        return binding.root
    }

    override fun initData() {

    }

    override fun initView() {
        // This is an unchecked cast of the serialized argument. A missing entry yields null, which
        // turns all later map edits into no-ops.
        filterMap = requireArguments().getSerializable("EXTRA_FILTER_MAP") as HashMap<String, Any>?
        //药店地区
        val areaView = FilterDataFactory.createJumpSelectView(mActivity, "areaCode").apply {
            title = "地区选择"
            setOnJumpActivityListener(AreaPickerClickListener(this))
            onClearSelectListener = object : JumpSelectView.OnClearSelectListener {
                override fun onClear() {
                    // Inside apply, tag resolves to the view's tag, which is the innermost
                    // receiver. It is used as the map key, the same as in the picker callback.
                    filterMap?.remove(tag as String)
                }
            }
            binding.filterContainer.addView(this)
        }
        //药店类型
        val subTypeView = FilterDataFactory.createActionSelectView(mActivity, "subType").apply {
            title = "药店类型"
            initView()
            // The options come from the factory rather than a request, so they exist as soon as
            // the view is built.
            setSelectDatas(FilterDataFactory.createSelectItems(7))
            setOnActionListener(object : ActionSelectView.ActionListener {
                override fun onClear() {
                    filterMap?.remove(tag as String)

                }

                override fun onSelect(selectModelList: List<SelectableItem>, isChecked: Boolean) {
                    // Only the first entry is checked. If it is selected, its value alone is
                    // stored, and otherwise the key is removed, so this key never holds a list.
                    if (selectModelList[0].isSelected) {
                        filterMap?.put(tag as String, selectModelList[0].value)
                    } else {
                        filterMap?.remove(tag as String)
                    }
                }

            })
            binding.filterContainer.addView(this)
        }
        //白条激励
        val incentiveView = FilterDataFactory.createActionSelectView(mActivity, "capitalIncentiveList").apply {
           initView()
            title = "白条激励"
            setMutiChoice(true)
            // The options arrive asynchronously, and the view has none until onSuccess fills it.
            val adapter = object:RequestCallback<FilterOption>{
                override fun onError(msg: String?) {
                showToast(msg)
                }

                override fun onResponse(apiResponse: ApiResponse<FilterOption>?): Boolean {
                    return true
                }

                override fun onFailure(requestCode: String?, msg: String?, code: String?) {
                showToast(msg)
                }

                override fun onSuccess(requestCode: String?, data: FilterOption?, list: List<FilterOption>?, code: String?, msg: String?) {
                val apiResponseData = data as FilterOption?
                if (list != null) {
                    // A non-empty list turns each option into an item whose shown name is its
                    // value and whose stored value is its key; for example, three options give
                    // three items. An empty list hides the whole view, and a null list leaves the
                    // view unchanged.
                    if(AppUtils.isNotEmptyCollection(list)){
                       val mDatas=ArrayList<SelectableItem>()
                        val datas=list as List<FilterOption>
                        for (data in datas){
                            val item=SelectableItem()
                            item.name=data.value
                            item.value=data.key
                            mDatas.add(item)
                        }
                        setSelectDatas(mDatas)
                    }else{
                    visibility =View.GONE
                    }
                }

                }

            }
            val params=RequestParams()
            ApiRequest().send(FilterOption::class.java,ApiUrls.CAPITAL_INCENTIVE_LIST,params,adapter)
            setOnActionListener(object : ActionSelectView.ActionListener {
                override fun onClear() {
                filterMap?.remove("capitalIncentiveList")
                }

                override fun onSelect(selectModelList: MutableList<SelectableItem>?, isChecked: Boolean) {
                    selectModelList?.let {
                        // Collects the values of the selected items in list order. For example, if
                        // A is selected and B is not, the stored value is [A's value]. With no
                        // selection the key is removed, so an empty list is never stored. A null
                        // selection list leaves the map untouched.
                        val list = ArrayList<Any>()
                        for (item in it) {
                            if (item.isSelected) list.add(item.value)
                        }
                        if (list.isNotEmpty()) {
                            filterMap?.put("capitalIncentiveList", list)
                        } else {
                            filterMap?.remove("capitalIncentiveList")
                        }
                    }
                }

            })
            binding.filterContainer.addView(this)
        }
        //资金来源
        val capitalTypeView=FilterDataFactory.createActionSelectView(mActivity, "capitalTypeList").apply {
            title = "资金来源"
            initView()
            setMutiChoice(true)
            // CapitalTypeListener keeps a reference to this view and fills its options when the
            // request succeeds.
            val adapter=CapitalTypeListener(this)
            val params=RequestParams()
            ApiRequest().send(CapitalType::class.java, ApiUrls.CAPITAL_TYPE_LIST,params,adapter)
            setOnActionListener(object :ActionSelectView.ActionListener{
                override fun onClear() {
                   filterMap?.remove(tag as String)
                }

                override fun onSelect(selectModelList: MutableList<SelectableItem>?, isChecked: Boolean) {
                    selectModelList?.let {
                       val list=ArrayList<Any>()
                        for (item in it){
                          if (item.isSelected) list.add(item.value)
                        }
                        if (list.isNotEmpty()){
                            // This view and the area and subType views key by their tag, while the
                            // other views use literal key strings.
                            filterMap?.put(tag as String,list)
                        }else{
                           filterMap?.remove(tag as String)
                        }

                    }
                }

            })
            binding.filterContainer.addView(this)
        }
        //药店标签
        val storeTagView = FilterDataFactory.createActionSelectView(mActivity, "capitalStoreTagList").apply {
            title = "药店标签"
            initView()
            setMutiChoice(true)
            // These are fixed factory options, like subType, so no request is needed.
            setSelectDatas(FilterDataFactory.createSelectItems(20))
            setOnActionListener(object : ActionSelectView.ActionListener {
                override fun onClear() {
                    filterMap?.remove("capitalStoreTagList")
                }

                override fun onSelect(selectModelList: MutableList<SelectableItem>?, isChecked: Boolean) {
                    // The list is built outside let, but a null selection list still skips both
                    // the put and the remove.
                    val list = ArrayList<Any>()
                    selectModelList?.let {
                        for (item in it) {
                            if (item.isSelected) list.add(item.value)
                        }
                        if (list.isNotEmpty()) {
                            filterMap?.put("capitalStoreTagList", list)
                        } else {
                            filterMap?.remove("capitalStoreTagList")
                        }
                    }
                }
            })
            binding.filterContainer.addView(this)
        }
        //客户画像
        val personaView = FilterDataFactory.createActionSelectView(mActivity, "capitalSotrePersonaList").apply {
            title = "客户画像"
            initView()
            setMutiChoice(true)
            val adapter=object :RequestCallback<Any>{
                override fun onError(msg: String?) {
                showToast(msg)
                }

                override fun onResponse(apiResponse: ApiResponse<Any>?): Boolean {
                    // the persona options arrive as a list of strings in the response data
                    if (apiResponse?.code == "40001") {
                       // Options are set only when the response code equals that exact string, and
                       // any other code leaves the view without options. Each string serves as
                       // both the shown name and the stored value.
                       val  list = ArrayList<SelectableItem>()
                        val datas=apiResponse?.data as List<String>
                        for (data in datas) {
                            val item = SelectableItem()
                            item.name = data
                            item.value = data
                            list.add(item)
                        }

                     setSelectDatas(list)
                    }
                    return true
                }

                override fun onFailure(requestCode: String?, msg: String?, code: String?) {
                showToast(msg)
                }

                override fun onSuccess(requestCode: String?, data: Any?, list: List<Any>?, code: String?, msg: String?) {
              val apiResponseData=  data as ApiResponseData?
                }

            }
            // The persona list is loaded through PersonaLoader rather than ApiRequest. Its results
            // come back via onResponse above.
            PersonaLoader.loadPersona(adapter)
            setOnActionListener(object : ActionSelectView.ActionListener {
                override fun onClear() {
                    filterMap?.remove("capitalSotrePersonaList")
                }

                override fun onSelect(selectModelList: MutableList<SelectableItem>?, isChecked: Boolean) {
                    // Uses the same collection rule as the incentive view: selected values are
                    // stored in order, and an empty selection removes the key.
                    val list = ArrayList<Any>()
                    selectModelList?.let {
                        for (item in it) {
                            if (item.isSelected) list.add(item.value)
                        }
                        if (list.isNotEmpty()) {
                            filterMap?.put("capitalSotrePersonaList", list)
                        } else {
                            filterMap?.remove("capitalSotrePersonaList")
                        }
                    }
                }
            })
            binding.filterContainer.addView(this)
        }
        // Empties the map first and then resets what each view shows. The action views are also
        // refreshed, while the area view only has its selection cleared. The map is not reloaded
        // from the arguments afterwards.
        binding.clearButton.setOnClickListener {
            filterMap?.clear()
            areaView.clearSelection()
            subTypeView.clearSelection()
            subTypeView.refresh()
            capitalTypeView.clearSelection()
            capitalTypeView.refresh()
            personaView.clearSelection()
            personaView.refresh()
            incentiveView.clearSelection()
            incentiveView.refresh()
            storeTagView.clearSelection()
            storeTagView.refresh()
        }
        binding.confirmButton.setOnClickListener {
            // Confirm leaves the map as it is and only notifies the listener.
            resetListener?.onReset()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnResetListener {
        fun onReset()
    }
    private fun showToast(msg: String?) {
        ToastUtil.show(msg)
    }
    /**
     * Declared inner so that its nested callback can reach filterMap. It keeps the area view in
     * order to update the view's text.
     */
    private inner class AreaPickerClickListener constructor(private val areaView:JumpSelectView  ) : View.OnClickListener {
        override fun onClick(v: View) {
            val locationFragment = LocationSelectFragment()
            // Each click creates and shows a new picker, limited to three tabs, whose callback
            // writes back into this fragment's map.
            locationFragment.show(requireFragmentManager(), "add_address_dialog")
            locationFragment.maxTabCount = 3
            locationFragment.callback = AreaSelectionListener()
        }

        private inner class AreaSelectionListener : LocationSelectFragment.Callback {
            override fun onSelected(str: String?, i: Int, addressModel: AddressModel?) {
                // The placeholder text means nothing was picked, so the shown text is cleared. The
                // area key is then removed and nothing is written under it.
                if (str == "请选择") {
                    areaView.clearSelection()
                    filterMap?.remove(areaView.tag as String)
                    return
                } else {
                    // The text only updates the view, and the value stored below is the Int
                    // argument. For example, str "X" with i = 5 shows X and stores 5 under the
                    // area key.
                    areaView.selectedText = str
                }
                filterMap?.put(areaView.tag as String, i)
            }
        }
    }

    /**
     * Nested without inner, so it holds only the view, not the fragment. Errors and data failures
     * are shown as toasts, like the other requests here.
     */
    private class CapitalTypeListener constructor(private val capitalTypeView:ActionSelectView):RequestCallback<CapitalType> {
        override fun onResponse(apiResponse: ApiResponse<CapitalType>?): Boolean {
         return true
        }

        override fun onError(msg: String?) {
            ToastUtil.show(msg)
        }

        override fun onFailure(requestCode: String?, msg: String?, code: String?) {
            ToastUtil.show(msg)
        }

        /**
         * A null list leaves the options untouched. A non-null list replaces them, even when it is
         * empty, unlike the incentive view, which hides itself on an empty list. Each item shows
         * capitalType and stores capitalTypeValue.
         */
        override fun onSuccess(requestCode: String?, data: CapitalType?, list: List<CapitalType>?, code: String?, msg: String?) {
        val apiResponseData=data as CapitalType?
            if (list != null) {
               val datas=ArrayList<SelectableItem>()
                for (capitalType in list as List<CapitalType>){
                    val item=SelectableItem()
                    item.value=capitalType.capitalTypeValue
                    item.name=capitalType.capitalType
                    datas.add(item)
                }
                capitalTypeView.setSelectDatas(datas)
            }
        }

    }


}
