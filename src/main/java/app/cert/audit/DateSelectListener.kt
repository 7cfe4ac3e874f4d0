package app.cert.audit

import android.widget.TextView
import app.model.store.StoreProfile.StorePicItem
import cn.pelrino.salesman.R
import common.dialog.DatePickerFragmentDialog
import g.f.a.c.a.g_2

/**
 * The date chosen for a row's certificate: type 0 sets the begin date, type 1 the end date, as
 * yyyyMMdd or 长期 when permanent; the row shows it and the screen hears the row's audit state.
 */
internal class DateSelectListener(
        private val owner: CertAuditAdapter2,
        private val type: Int,
        private val helper: g_2?,
        private val auditItem: StorePicItem
) : DatePickerFragmentDialog.OnDateSelectListener {

        override fun onDateSelected(permanent: Boolean, year: Int, month: Int, day: Int) {
                val date = if (permanent) "长期" else String.format("%04d%02d%02d", year, month, day)
                if (type == 0) {
                        auditItem.storeBeginDate = date
                        auditItem.certAuditSubmit?.beginDate = date
                        helper?.d<TextView>(R.id.screen_begin_date_display)?.text = date
                } else {
                        auditItem.storeEndDate = date
                        auditItem.certAuditSubmit?.endDate = date
                        helper?.d<TextView>(R.id.screen_end_date_display)?.text = date
                }
                owner.submitAudit(helper, auditItem)
        }
}
