/*
 * Binds each certificate-type list item to its row, passing the type's name and a colour chosen
 * from its selection flag to the row holder.
 */
package app.cert.audit;

import app.R;
import app.base.adapter.BaseListAdapter;
import app.model.store.CertTypeListResp;

import g.f.a.c.a.g_2;

public class CertTypeAdapter extends BaseListAdapter {
    public CertTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void a(g_2 baseViewHolder, Object item) {
        // Every item must be a CertTypeListResp.CertType; anything else fails this cast.
        CertTypeListResp.CertType certType = (CertTypeListResp.CertType) item;
        baseViewHolder.a(R.id.tv_certificate_type_name, certType.certTypeName);
        baseViewHolder.c(R.id.tv_certificate_type_name, certType.isSelected ? x.getResources().getColor(R.color.black_33) : x.getResources().getColor(R.color.grey_8B));
    }
}
