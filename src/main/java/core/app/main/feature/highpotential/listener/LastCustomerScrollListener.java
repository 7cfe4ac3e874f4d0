package core.app.main.feature.highpotential.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.highpotentialcustomer.activity.LastCustomerActivity;

/**
 * The last-customer list asks its loader for the next page when it is scrolled to its end.
 */
public class LastCustomerScrollListener extends RecyclerView.OnScrollListener {

    private final LastCustomerActivity activity;

    public LastCustomerScrollListener(LastCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.listRefresh != null) {
            activity.listRefresh.notifyLoadNext(recyclerView);
        }
    }
}
