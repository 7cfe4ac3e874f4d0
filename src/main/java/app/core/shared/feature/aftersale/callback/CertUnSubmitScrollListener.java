/*
 * Hides the keyboard of the unsubmitted-certificate screen once its list comes to rest.
 */
package app.core.shared.feature.aftersale.callback;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.aftersale.activity.CertUnSubmitListActivity;

/**
 * When the unsubmitted-certificate list stops scrolling, the keyboard hides.
 */
public class CertUnSubmitScrollListener extends RecyclerView.OnScrollListener {

    private final CertUnSubmitListActivity activity;

    public CertUnSubmitScrollListener(CertUnSubmitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state triggers the hide, so a drag or fling hides the keyboard once when
        // it ends, not on every state change.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideSoftInput();
        }
    }
}
