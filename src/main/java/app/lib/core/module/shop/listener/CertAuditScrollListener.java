package app.lib.core.module.shop.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.shop.activity.UploadCertAuditListActivity;

/**
 * When the certificate audit list stops scrolling, the keyboard hides (as on the app's other
 * lists).
 */
public class CertAuditScrollListener extends RecyclerView.OnScrollListener {

    private final UploadCertAuditListActivity activity;

    public CertAuditScrollListener(UploadCertAuditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideSoftInput();
        }
    }
}
