/*
 * Click, text and network callbacks for the add-plan screen, each holding the AddPlanActivity it
 * acts on. The KP buttons and the date pick set a value and then ask the activity to refresh its
 * buttons; every reason edit re-checks the submit button as well. The submit click shows progress
 * and calls submitPlan, and SubmitListener turns a plan answer into a toast and, on success,
 * closes the screen. Each click body is bracketed by MethodInfo.onClickEventEnter and
 * onClickEventEnd, in that order.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.activity

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.common.util.ToastUtil
import com.welvilio.agent.android.engine.external.MethodInfo
import framework.model.ApiResponseData
import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse
import java.util.Calendar
import java.util.Locale

/** 是否约见KP: 是 (kpMode 1). */
class KpTrueClickListener(private val activity: AddPlanActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        MethodInfo.onClickEventEnter(view, AddPlanActivity::class.java)
        // kpMode is set before the refreshes so both of them see the new choice.
        activity.kpMode = 1
        activity.refreshKpButtons()
        activity.refreshSubmitButton()
        MethodInfo.onClickEventEnd()
    }
}

/** 是否约见KP: 否 (kpMode 2). */
class KpFalseClickListener(private val activity: AddPlanActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        MethodInfo.onClickEventEnter(view, AddPlanActivity::class.java)
        // Same order as the 是 button, with kpMode 2.
        activity.kpMode = 2
        activity.refreshKpButtons()
        activity.refreshSubmitButton()
        MethodInfo.onClickEventEnd()
    }
}

/**
 * 预约时间: a date picker from today on; the chosen day is written into the field as yyyy-MM-dd,
 * the form that submitPlan sends as planDate.
 */
class TimeSelectClickListener(private val activity: AddPlanActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        MethodInfo.onClickEventEnter(view, AddPlanActivity::class.java)
        val today = Calendar.getInstance()
        // DatePickerDialog months are 0-based, so month + 1 is written; month 0 with day 5 gives
        // -01-05 after the four-digit year.
        DatePickerDialog(activity, { _, year, month, day ->
            activity.binding.tvAppointTimeSelect.text =
                String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)
            activity.refreshSubmitButton()
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).apply {
            // Days before today cannot be picked.
            datePicker.minDate = today.timeInMillis
        }.show()
        MethodInfo.onClickEventEnd()
    }
}

/** 拜访目的: each edit decides again whether the plan can be submitted. */
class VisitReasonWatcher(private val activity: AddPlanActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Only the finished text matters, so the other two callbacks do nothing.
        activity.refreshSubmitButton()
    }
}

/** 提交: sends the plan. */
class SubmitClickListener(private val activity: AddPlanActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        MethodInfo.onClickEventEnter(view, AddPlanActivity::class.java)
        // The progress shown here is hidden by hideProgress, which SubmitListener calls in
        // onResponse and onError.
        activity.showProgress()
        activity.submitPlan()
        MethodInfo.onClickEventEnd()
    }
}

/** The answer to the submitted plan: on success the screen closes, else the message shows. */
class SubmitListener(private val activity: AddPlanActivity) : RequestCallback<ApiResponseData> {
    override fun onResponse(response: ApiResponse<ApiResponseData>?): Boolean {
        // onError also hides progress, so an error ends the progress view as well.
        activity.hideProgress()
        return true
    }

    override fun onSuccess(url: String?, data: ApiResponseData?, list: MutableList<ApiResponseData>?, message: String?, code: String?) {
        ToastUtil.show("计划已提交")
        // Finishing closes the add-plan screen once the toast has been queued.
        activity.finish()
    }

    override fun onFailure(url: String?, message: String?, code: String?) {
        // A failure keeps the screen open, so the plan can be sent again.
        ToastUtil.show(message)
    }

    override fun onError(message: String?) {
        activity.hideProgress()
        ToastUtil.show(message)
    }
}
