/*
 * Shows one store's details and collects a visit plan for it: whether the KP is met, an
 * appointment time and a visit reason, then posts them to the add-plan API. The store comes from
 * the launching intent and is read once in onCreate, before any view is filled. The click
 * listeners and text watcher each get this activity, and kpMode, binding and store are the state
 * they share with it. The submit button starts disabled, and refreshSubmitButton decides when it
 * can be used, from kpMode and the two inputs.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.activity

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.widget.TextView

import cn.pelrino.salesman.R
import app.ui.base.BaseActivity
import app.main.core.base.network.ApiRequest
import core.app.main.feature.highpotential.model.CustomerStats as LastCustomerModel
import app.config.ApiUrls
import cn.pelrino.salesman.databinding.AddPlanActivityBinding

import com.welvilio.agent.android.engine.external.ActivityInfo

import lib.kit.util.StateDrawableBuilder
import framework.model.ApiResponseData
import app.util2.Utils

/**
 * 新建计划
 */
class AddPlanActivity : BaseActivity() {

    /** binding 对象 */
    lateinit var binding: AddPlanActivityBinding

    /** 是否约见KP: 0 未选择, 1 是, 2 否 */
    var kpMode: Int = 0

    /** store 对象 */
    lateinit var store: LastCustomerModel.DropAndNoSignStore

    override fun onCreate(savedInstanceState: Bundle?) {
        // Start and end trace calls bracket all of onCreate's setup.
        ActivityInfo.startTraceActivity(AddPlanActivity::class.java.name)

        super.onCreate(savedInstanceState)
        binding = AddPlanActivityBinding.inflate(layoutInflater).also { b ->
            setContentView(b.root)
        }

        // Needs extras holding a "store_detail" entry of the expected type; with no extras the !!
        // throws, and an entry of another type makes the cast fail.
        intent.extras!!.run {
            store = getSerializable("store_detail") as LastCustomerModel.DropAndNoSignStore
        }

        binding.run {
            // Every field below reads store, so store must be assigned before this block runs.
            tvAddPlanStoreType.text = store.getType(store.subType)

            if (!TextUtils.isEmpty(store.storeTag)) {
                ivAddPlanTag.setImageResource(store.getStoreTagDrawableId(store.storeTag))
            }

            tvAddPlanStoreId.text = "药店ID: ${store.storeId}"

            // An empty name becomes a single space, so the span still has one character to hold
            // the label image.
            tvAddPlanStoreName.setLabeledText(if (!TextUtils.isEmpty(store.storeName))
                " ${store.storeName}" else " ")

            tvAddPlanLocation.text = store.address
            tvAddPlanDistrict.text = Html.fromHtml(
                "药店地区: <font color='#1a1a1a'>${store.area}</font>",
                Html.FROM_HTML_MODE_LEGACY)
            tvAddPlanLastPurchase.text = Html.fromHtml(
                "上次采购: <font color='#1a1a1a'>${store.lastOrderTime}</font>",
                Html.FROM_HTML_MODE_LEGACY)

            tvAddPlanPrinciple.text = Html.fromHtml(
                "负责人: <font color='#1a1a1a'>${store.salesName}</font>",
                Html.FROM_HTML_MODE_LEGACY)

            // These tags hold the same 1 and 2 that kpMode uses for "yes" and "no".
            tvAppointKpTrue.tag = 1
            tvAppointKpFalse.tag = 2

            // 提交按钮在可用/不可用状态下的背景
            tvAddPlanSubmit.background = StateDrawableBuilder(this@AddPlanActivity).apply {
                addState(true, R.drawable.bg_submit_button_enabled)
                addState(false, R.drawable.bg_submit_button_disabled)
            }.drawable
            // Starts disabled, since kpMode is 0 and no time or reason is filled in yet.
            tvAddPlanSubmit.isEnabled = false

            tvAppointKpTrue.setOnClickListener(KpTrueClickListener(this@AddPlanActivity))
            tvAppointKpFalse.setOnClickListener(KpFalseClickListener(this@AddPlanActivity))
            tvAppointTimeSelect.setOnClickListener(TimeSelectClickListener(this@AddPlanActivity))

            etVisitReason.addTextChangedListener(VisitReasonWatcher(this@AddPlanActivity))

            tvAddPlanSubmit.setOnClickListener(SubmitClickListener(this@AddPlanActivity))
        }

        ActivityInfo.endTraceActivity(AddPlanActivity::class.java.name)
    }

    /** 按 kpMode 刷新 KP 选项的选中样式 */
    fun refreshKpButtons() {
        binding.run {
            // 先全部恢复为未选中样式
            tvAppointKpTrue.setBackgroundResource(R.drawable.bg_option_normal)
            tvAppointKpFalse.setBackgroundResource(R.drawable.bg_option_normal)
            tvAppointKpTrue.setTextColor(resources.getColor(R.color.color_text_unselected, null))
            tvAppointKpFalse.setTextColor(resources.getColor(R.color.color_text_unselected, null))
            // For example, kpMode 2 highlights only the "no" option, and 0 leaves both in the
            // normal style.
            when (kpMode) {
                1 -> tvAppointKpTrue.run {
                    setBackgroundResource(R.drawable.bg_option_selected)
                    setTextColor(this@AddPlanActivity.resources.getColor(R.color.color_primary, null))
                }
                2 -> tvAppointKpFalse.run {
                    setBackgroundResource(R.drawable.bg_option_selected)
                    setTextColor(this@AddPlanActivity.resources.getColor(R.color.color_primary, null))
                }
                else -> Unit
            }
        }
    }

    /** 在文字前加上门店标签图片 */
    fun TextView.setLabeledText(s: String) {
        // Clearing first keeps repeated calls from stacking labels.
        text = ""
        append(SpannableString(s).apply {
            // The drawable is sized to its minimum width and height, and the span covers the whole
            // copy of s, so that copy shows as the image alone.
            this@AddPlanActivity.resources.getDrawable(R.drawable.store_label, null).run {
                setBounds(0, 0, minimumWidth, minimumHeight)
                setSpan(ImageSpan(this, 3), 0, length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        })
        setCompoundDrawablePadding(Utils.dpToPx(this@AddPlanActivity, 6F))
        // The real text is appended after the image, so " 张三" ends up as the label image followed
        // by " 张三".
        append(s)
    }

    /** 选择了KP、预约时间并填写了拜访目的后才可提交 */
    fun refreshSubmitButton() {
        // The placeholder "请选择" counts as no time chosen, so the button stays disabled until the
        // time text is set to something else.
        binding.tvAddPlanSubmit.isEnabled = kpMode != 0 &&
                binding.tvAppointTimeSelect.text.toString().isNotEmpty() &&
                binding.tvAppointTimeSelect.text.toString() != "请选择" &&
                binding.etVisitReason.text.toString().isNotEmpty()
    }

    /** 提交计划 */
    fun submitPlan() {
        val params = hashMapOf<String, Any>()

        // kpMode is sent as is, so 0 would be posted if this ran before a choice was made.
        params["bappoKp"] = kpMode
        params["drugstoreBranchId"] = store.storeId
        params["goalDesc"] = binding.etVisitReason.text.toString()
        // The date is sent exactly as shown in the time field.
        params["planDate"] = binding.tvAppointTimeSelect.text.toString()

        // The response is parsed as ApiResponseData, and SubmitListener receives the result
        // together with this activity.
        ApiRequest().send(ApiResponseData::class.java, ApiUrls.ADD_PLAN,
            params, SubmitListener(this@AddPlanActivity))

    }

}
