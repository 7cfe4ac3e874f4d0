/*
 * Shows certificate-audit rows, where each element is cast to StorePicItem and shown with two
 * pictures, optional begin date, end date and store number fields, and a passed/refused toggle
 * pair. The body of a builds a fresh submit object for the item and copies the stored values into
 * it and into the views. It then attaches click listeners and a text watcher that are built with
 * the adapter, the item and the row helper. updateTabState, submitAudit and showDatePicker are
 * internal helpers that take that same helper and item. submitAudit reports whether the row's
 * decision is complete by posting a CountedFlags event keyed by the item id.
 */
package app.cert.audit

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model.flag.CountedFlags
import app.model.store.StoreProfile.StorePicItem
import app.model.store.audit.CertAuditSubmitRequest.CertAuditSubmit
import app.base.adapter.BaseListAdapter
import common.dialog.DatePickerFragmentDialog
import app.event.EventBusHelper
import app.platform.image.ImageLoaderHolder
import imageloader.impl.ImageLoaderImpl
import com.titandroid.baseview.widget.LKImageView
import g.f.a.c.a.g_2
import cn.pelrino.salesman.R

class CertAuditAdapter2(
    data: List<*>?
) : BaseListAdapter<Any, g_2>(R.layout.item_holder_cert_display, data) {

    /**
     * Makes the two toggles exclusive by unchecking both first. Tab 0 then checks passed and tab 1
     * checks refused, and the checked one gets its accent color while the other turns white. Any
     * other tab value leaves both unchecked and keeps their current colors.
     */
    internal fun updateTabState(passed: CheckedTextView, refused: CheckedTextView, tab: Int) {
        passed.setChecked(false)
        refused.setChecked(false)
        when (tab) {
            0 -> {
                passed.setChecked(true)
                passed.setTextColor(mContext.getColor(R.color.c3a99ff))
                refused.setTextColor(mContext.getColor(R.color.cffffff))
            }
            1 -> {
                refused.setChecked(true)
                refused.setTextColor(mContext.getColor(R.color.cfcd469))
                passed.setTextColor(mContext.getColor(R.color.cffffff))
            }
            else -> {

            }
        }
    }

    /**
     * A null helper or item posts nothing. With passed checked, every field the item allows
     * editing must be non-empty in certAuditSubmit, and fields that are not editable count as
     * satisfied. Otherwise the result is just whether refused is checked, so it is false when
     * neither toggle is checked. Example: passed is checked, editNo is true and storeNo is empty,
     * so the result is false even if both dates are set.
     */
    internal fun submitAudit(helper: g_2?, auditItem: StorePicItem?) {
        if (helper == null || auditItem == null) return
        val passed = helper.d<CheckedTextView>(R.id.passed_checkbox)
        val refused = helper.d<CheckedTextView>(R.id.refused_checkbox)
        val logic: Boolean = if (passed.isChecked) {
            val result1 = if (auditItem.editBeginDate) {
                !TextUtils.isEmpty(auditItem.certAuditSubmit.beginDate)
            } else {
                true
            }
            val result2 = if (auditItem.editEndDate) {
                !TextUtils.isEmpty(auditItem.certAuditSubmit.endDate)
            } else {
                true
            }
            val result3 = if (auditItem.editNo) {
                !TextUtils.isEmpty(auditItem.certAuditSubmit.storeNo)
            } else {
                true
            }

            result1 && result2 && result3
        } else {
            refused.isChecked
        }

        // The event carries the item id in count and the completeness result in visible; nothing
        // is returned to the caller.
        EventBusHelper.post(
            CountedFlags().apply {
                count = auditItem.id
                visible = logic
            }
        )
    }

    /**
     * Type 0 reads the begin date and type 1 the end date. checked becomes true only when the
     * stored date text equals the literal compared here, and any other type leaves it false. A
     * null auditItem throws at the first !!, the catch below absorbs it, and no dialog is shown.
     */
    internal fun showDatePicker(helper: g_2?, auditItem: StorePicItem?, type: Int) {
        try {
            var checked = false
            when (type) {
                0 -> {
                    checked = if (!TextUtils.isEmpty(auditItem!!.storeBeginDate)) {
                        auditItem.storeBeginDate == "长期"
                    } else {
                        false
                    }
                }
                1 -> {
                    checked = if (!TextUtils.isEmpty(auditItem!!.storeEndDate)) {
                        auditItem.storeEndDate == "长期"
                    } else {
                        false
                    }
                }
            }

            val ft = DatePickerFragmentDialog()
            ft.showPermanent = auditItem!!.showPermanent
            ft.permanentChecked = checked
            // The listener is built with the same type, helper and item, which ties it to this row
            // and this date field.
            ft.dateSelectListener = DateSelectListener(this, type, helper, auditItem)

            // mContext must be an Activity for this cast. The dialog uses the platform
            // fragmentManager, and any exception, including a failed cast, is printed rather than
            // rethrown.
            ft.show(
                (mContext as Activity).fragmentManager,
                "DatePickerFragmentDialog"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun a(helper: g_2?, item: Any?) {
        // If item or helper is null, the row views are left untouched.
        val auditItem = item as StorePicItem?

        if (auditItem != null && helper != null) {
            // A new submit object is created on every run and holds only id and picTitleId, so
            // anything set on the previous object is dropped. The blocks below copy back only the
            // non-empty stored dates and number, and only for editable fields.
            auditItem.certAuditSubmit = CertAuditSubmit().apply {
                id = auditItem.id
                picTitleId = auditItem.picTitleId
            }
            helper.d<TextView>(R.id.store_pic_name_display).setText(auditItem.picName)

            // An empty picUrl shows the un_upload_bg drawable. Otherwise default and error images
            // are set to icon_audit_default on the loader instance before the URL is loaded.
            if (!TextUtils.isEmpty(auditItem.picUrl)) {
                (ImageLoaderHolder.getInstance() as ImageLoaderImpl).run {
                    setDefaultImage(R.drawable.icon_audit_default)
                    errorImage(R.drawable.icon_audit_default)
                    load(auditItem.picUrl, null, helper.d<ImageView>(R.id.photo_height_display), null)
                }
            } else {
                (helper.d<View>(R.id.photo_height_display) as ImageView).setImageResource(R.drawable.un_upload_bg)
            }
            // The store picture follows the same scheme, using storePic and the store_display
            // view.
            if (!TextUtils.isEmpty(auditItem.storePic)) {
                (ImageLoaderHolder.getInstance() as ImageLoaderImpl).run {
                    setDefaultImage(R.drawable.icon_audit_default)
                    errorImage(R.drawable.icon_audit_default)
                    load(auditItem.storePic, null, helper.d<ImageView>(R.id.store_display), null)
                }
            } else {
                (helper.d<View>(R.id.store_display) as ImageView).setImageResource(R.drawable.un_upload_bg)
            }

            // The end date block and its due label are visible only when editEndDate is true.
            // Empty text is set explicitly so the view does not keep a date from an earlier
            // binding.
            if (auditItem.editEndDate) {
                if (!TextUtils.isEmpty(auditItem.storeEndDate)) {
                    auditItem.certAuditSubmit.endDate = auditItem.storeEndDate
                    helper.d<TextView>(R.id.screen_end_date_display).setText(auditItem.storeEndDate)
                } else {
                    helper.d<TextView>(R.id.screen_end_date_display).setText("")
                }
                helper.d<LinearLayout>(R.id.view_end_date_show).setVisibility(View.VISIBLE)
                helper.d<TextView>(R.id.screen_riqi_end_due_display).setVisibility(View.VISIBLE)
            } else {
                helper.d<LinearLayout>(R.id.view_end_date_show).setVisibility(View.GONE)
                helper.d<TextView>(R.id.screen_riqi_end_due_display).setVisibility(View.GONE)
            }

            // The begin date follows the same pattern as the end date, but it has no extra label.
            if (auditItem.editBeginDate) {
                if (!TextUtils.isEmpty(auditItem.storeBeginDate)) {
                    auditItem.certAuditSubmit.beginDate = auditItem.storeBeginDate
                    helper.d<TextView>(R.id.screen_begin_date_display).setText(auditItem.storeBeginDate)
                } else {
                    helper.d<TextView>(R.id.screen_begin_date_display).setText("")
                }
                helper.d<LinearLayout>(R.id.view_begin_date_show).setVisibility(View.VISIBLE)
            } else {
                helper.d<LinearLayout>(R.id.view_begin_date_show).setVisibility(View.GONE)
            }

            // The watcher kept in this view's tag is removed before setText below, so filling the
            // field does not fire a watcher built for an earlier item. The new watcher is added
            // only at the end, so this run's setText does not trigger it either.
            val storeNoView = helper.d<EditText>(R.id.screen_store_no_display)
            (storeNoView.getTag(R.id.screen_store_no_display) as? TextWatcher)?.let { storeNoView.removeTextChangedListener(it) }
            if (auditItem.editNo) {
                if (!TextUtils.isEmpty(auditItem.storeNo)) {
                    auditItem.certAuditSubmit.storeNo = auditItem.storeNo
                    helper.d<EditText>(R.id.screen_store_no_display).setText(auditItem.storeNo)
                } else {
                    helper.d<EditText>(R.id.screen_store_no_display).setText("")
                }
                helper.d<LinearLayout>(R.id.view_store_no_show).setVisibility(View.VISIBLE)
            } else {
                helper.d<LinearLayout>(R.id.view_store_no_show).setVisibility(View.GONE)
            }

            val passedCheckbox = helper.d<CheckedTextView>(R.id.passed_checkbox)
            val refusedCheckbox =
                helper.d<CheckedTextView>(R.id.refused_checkbox)
            // Both toggles start unchecked and white on every run, so a decision is not restored
            // when the row is bound again. The listeners capture this item and helper.
            passedCheckbox.setChecked(false)
            refusedCheckbox.setChecked(false)
            passedCheckbox.setTextColor(mContext.getColor(R.color.cffffff))
            refusedCheckbox.setTextColor(mContext.getColor(R.color.cffffff))
            passedCheckbox.setOnClickListener(
                PassClickListener(
                    this,
                    passedCheckbox,
                    refusedCheckbox,
                    auditItem,
                    helper
                )
            )
            refusedCheckbox.setOnClickListener(
                RefuseClickListener(
                    this,
                    passedCheckbox,
                    refusedCheckbox,
                    auditItem,
                    helper
                )
            )

            // Fallback preview URI pointing at the "not uploaded" drawable
            val rs = mContext.resources
            val uri = Uri.parse(
                "android.resource://"
                    + rs.getResourcePackageName(R.drawable.un_upload_bg)
                    + "/"
                    + rs.getResourceTypeName(R.drawable.un_upload_bg)
                    + "/"
                    + rs.getResourceEntryName(R.drawable.un_upload_bg)
            )
            helper.d<LKImageView>(R.id.photo_height_display).setOnClickListener(PicPreviewListener(this, auditItem, uri))

            helper.d<LKImageView>(R.id.store_display).setOnClickListener(StorePicPreviewListener(this, auditItem, uri))

            helper.d<LinearLayout>(R.id.view_begin_date_pick).setOnClickListener(BeginDateClickListener2(this, helper, auditItem))

            helper.d<LinearLayout>(R.id.view_end_date_pick).setOnClickListener(EndDateClickListener(this, helper, auditItem))

            // The tag is set to the same watcher that is added, so the next run can find and
            // remove exactly this one.
            val storeNoWatcher = StoreNoTextWatcher(this, auditItem, helper)
            storeNoView.addTextChangedListener(storeNoWatcher)
            storeNoView.setTag(R.id.screen_store_no_display, storeNoWatcher)
        }
    }
}
