package lib.salesman.main.module.shop.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.shop.activity.UploadCertAuditActivity;

/**
 * The certificate audit list: a drag closes the keyboard that a row's number field opened.
 */
public class CertAuditScrollListener2 extends RecyclerView.OnScrollListener {

    private final UploadCertAuditActivity activity;

    public CertAuditScrollListener2(UploadCertAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideSoftInput();
        }
    }
}
