package app.cert.audit

import android.view.View
import android.widget.CheckedTextView
import app.model.store.StoreProfile.StorePicItem
import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo
import g.f.a.c.a.g_2

/**
 * A tap on a row's passed box: checks it (unchecking the other), marks the row's submit as
 * passed and lets the screen hear the row's audit state.
 */
@Instrumented
internal class PassClickListener(
        private val owner: CertAuditAdapter2,
        private val passed: CheckedTextView,
        private val refused: CheckedTextView,
        private val auditItem: StorePicItem,
        private val helper: g_2
) : View.OnClickListener {

        override fun onClick(v: View?) {
                MethodInfo.onClickEventEnter(v, CertAuditAdapter2::class.java)
                owner.updateTabState(passed, refused, 0)
                auditItem.certAuditSubmit?.auditStatus = 1
                owner.submitAudit(helper, auditItem)
                MethodInfo.onClickEventEnd()
        }
}
