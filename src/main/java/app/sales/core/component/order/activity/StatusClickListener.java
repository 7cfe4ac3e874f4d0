package app.sales.core.component.order.activity;

import app.sales.core.component.order.model.RefundStatusResult;
import app.sales.core.component.order.widget.RefundStatusAdapter;

import cn.pelrino.salesman.component.order.activity.RefundListActivity;

/**
 * A status chosen in the refund list's status popup: it becomes the selection and the list's
 * refundProcessStatus filter, the popup closes and the list reloads.
 */
public class StatusClickListener implements RefundStatusAdapter.OnStatusClickListener {

    private final RefundListActivity activity;

    public StatusClickListener(RefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onStatusClick(RefundStatusResult.RefundStatusCount status) {
        for (RefundStatusResult.RefundStatusCount item : activity.statusAdapter.dataList) {
            item.isSelected = item == status;
        }
        activity.selectedStatus = status;
        activity.filterMap.put("refundProcessStatus", status.refundProcessStatus);
        activity.statusAdapter.listAdapter.notifyDataSetChanged();
        activity.statusAdapter.dismiss();
        activity.filterBar.setCurrentSelected(status);
        activity.filterBar.setPacked(true);
        RefundListActivity.loadList(activity);
    }
}
