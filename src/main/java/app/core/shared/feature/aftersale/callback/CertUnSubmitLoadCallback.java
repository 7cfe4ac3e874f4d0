package app.core.shared.feature.aftersale.callback;

import cn.pelrino.salesman.component.aftersale.activity.CertUnSubmitListActivity;
import cn.pelrino.salesman.component.order.widget.OrderManagerRecyclerView;

/**
 * The unsubmitted-certificate list's first load: when a page has come, the screen shows its
 * content.
 */
public class CertUnSubmitLoadCallback implements OrderManagerRecyclerView.OnActionListener {

    private final CertUnSubmitListActivity activity;

    public CertUnSubmitLoadCallback(CertUnSubmitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showLoadSuccess();
    }

    @Override
    public void onCancel() {
        activity.showLoadSuccess();
    }
}
