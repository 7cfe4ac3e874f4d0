/*
 * Opens UploadCertAuditActivity for one store certificate item when the row is clicked. The intent
 * gets storeId under store_id and ysbUserId under ysb_user_id, and it is started from the
 * adapter's context. The MethodInfo enter and end calls wrap the whole handler.
 */
package app.cert.audit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.store.StoreCertItem;
import app.ui.text.TextHelper;

import cn.pelrino.salesman.component.shop.activity.UploadCertAuditActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class UploadCertClickListener implements View.OnClickListener {
    public final CertAuditAdapter adapter;
    public final StoreCertItem store;

    public UploadCertClickListener(CertAuditAdapter adapter, StoreCertItem store) {
        this.adapter = adapter;
        this.store = store;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The enter call is tagged with CertAuditAdapter.class, not with this listener's class.
        MethodInfo.onClickEventEnter(view, CertAuditAdapter.class);
        Context context = this.adapter.x;
        // Both ids are read at click time from the stored item, so they reflect whatever the item
        // holds when the user taps.
        StoreCertItem item = this.store;
        int storeId = item.storeId;
        int ysbUserId = item.ysbUserId;
        Intent intent = TextHelper.newIntent(context, UploadCertAuditActivity.class, "store_id", storeId);
        intent.putExtra("ysb_user_id", ysbUserId);
        context.startActivity(intent);
        MethodInfo.onClickEventEnd();
    }
}
