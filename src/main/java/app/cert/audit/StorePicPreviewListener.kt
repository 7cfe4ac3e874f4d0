/*
 * Opens the audit item's store picture in a web view when the store view is tapped. If storePic is
 * empty, it opens the placeholder resource URI it was given instead.
 */
package app.cert.audit

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.model.store.StoreProfile.StorePicItem
import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo
import app.util.AppUtils

@Instrumented
internal class StorePicPreviewListener(
        private val owner: CertAuditAdapter2,
        private val auditItem: StorePicItem,
        private val uri : Uri
) : View.OnClickListener{

        /**
         * The MethodInfo calls bracket the click body and report CertAuditAdapter2 as the class.
         * owner.mContext must be a FragmentActivity for the cast to succeed.
         */
        override fun onClick(v: View?) {
                MethodInfo.onClickEventEnter(v, CertAuditAdapter2::class.java)
                if (!TextUtils.isEmpty(auditItem.storePic)) {
                        AppUtils.openWebView(owner.mContext as FragmentActivity, auditItem.storePic, false)
                } else {
                        // No store picture: preview the placeholder resource instead
                        AppUtils.openWebView(owner.mContext as FragmentActivity, uri.toString(), false)
                }
                MethodInfo.onClickEventEnd()
        }


}
