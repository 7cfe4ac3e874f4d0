package app.cert.audit

import android.text.Editable
import android.text.TextWatcher
import app.model.store.StoreProfile.StorePicItem
import g.f.a.c.a.g_2

/**
 * The certificate number typed in a row: kept in the item and its submit, and the screen hears the
 * row's audit state.
 */
internal class StoreNoTextWatcher(
        private val owner: CertAuditAdapter2,
        private val auditItem: StorePicItem,
        private val helper: g_2
) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
                val no = s?.toString() ?: ""
                auditItem.storeNo = no
                auditItem.certAuditSubmit?.storeNo = no
                owner.submitAudit(helper, auditItem)
        }
}
