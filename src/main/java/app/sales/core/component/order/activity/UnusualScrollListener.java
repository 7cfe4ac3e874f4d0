package app.sales.core.component.order.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.order.activity.UnusualOrderDetailActivity;

/**
 * The tip above the pending or abnormal order's drugs shows while the list is at its top and
 * hides once it is scrolled down.
 */
public class UnusualScrollListener extends RecyclerView.OnScrollListener {

    private final UnusualOrderDetailActivity activity;

    public UnusualScrollListener(UnusualOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.binding.tvUnsualOrderDetailTip.setVisibility(
                recyclerView.canScrollVertically(-1) ? View.GONE : View.VISIBLE);
    }
}
