/*
 * List adapter for certificates awaiting audit upload; the base class gets the row layout and the
 * list. For each row the overridden method fills the views from the StoreCertItem and sets a click
 * listener that starts the upload screen by class name.
 */
package app.cert.audit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.model.store.StoreCertItem;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * The certificates awaiting upload for audit: the store, the certificate and its validity; a tap
 * opens the certificate's upload screen ("store_id", "ysb_user_id").
 */
public class CertAuditAdapter extends BaseListAdapter<StoreCertItem, g_2> {

    /**
     * The upload screen is named by a string rather than a class reference, so renaming that
     * activity is not caught at compile time; startActivity would then throw
     * ActivityNotFoundException.
     */
    static final String UPLOAD = "cn.pelrino.salesman.component.shop.activity.UploadCertAuditActivity";

    public CertAuditAdapter(List<StoreCertItem> data) {
        super(R.layout.item_cert_audit, data);
    }

    @Override
    public void a(g_2 helper, final StoreCertItem item) {
        helper.a(R.id.tv_cert_audit_store, item.storeTitle);
        helper.a(R.id.tv_cert_audit_store_id, "药店ID：" + item.storeId);
        helper.a(R.id.tv_cert_audit_title, item.picTitle);
        // The validity line is blank when validDate is null or empty; otherwise the date follows
        // the 有效期至： label.
        helper.a(R.id.tv_cert_audit_valid_date, TextUtils.isEmpty(item.validDate) ? "" : "有效期至：" + item.validDate);
        helper.a(R.id.tv_cert_audit_tips, item.tips == null ? "" : item.tips);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(v.getContext(), UPLOAD);
                // Both extras come from the item captured at bind time; it is final so the
                // anonymous listener can read it.
                intent.putExtra("store_id", item.storeId);
                intent.putExtra("ysb_user_id", item.ysbUserId);
                v.getContext().startActivity(intent);
            }
        });
    }
}
