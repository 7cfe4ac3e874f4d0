/*
 * Click handler for a certificate row's end date. Each tap passes the row's holder and
 * StorePicItem to CertAuditAdapter2.showDatePicker with type 1, which DateSelectListener treats as
 * the end date.
 */
package app.cert.audit

import android.view.View
import app.model.store.StoreProfile.StorePicItem
import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo
import g.f.a.c.a.g_2

/** A tap on a row's end date: opens the date picker for it. */
@Instrumented
internal class EndDateClickListener(
        private val owner: CertAuditAdapter2,
        private val helper: g_2,
        private val auditItem: StorePicItem
) : View.OnClickListener {

        override fun onClick(v: View?) {
                // The enter and end calls wrap the picker call and name CertAuditAdapter2 as the
                // click's class.
                MethodInfo.onClickEventEnter(v, CertAuditAdapter2::class.java)
                owner.showDatePicker(helper, auditItem, 1)
                MethodInfo.onClickEventEnd()
        }
}
