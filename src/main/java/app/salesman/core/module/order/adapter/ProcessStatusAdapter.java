package app.salesman.core.module.order.adapter;

import android.content.Context;

import app.sales.core.component.order.adapter.OrderOptionAdapter;
import app.salesman.core.module.order.model.OrderProcessModel;

/**
 * The order processing states, a row each: the name, and a mark on the selected one.
 */
public class ProcessStatusAdapter extends OrderOptionAdapter<OrderProcessModel.ProcessStatus> {

    public ProcessStatusAdapter(Context context) {
        super(context);
    }

    @Override
    protected String nameOf(OrderProcessModel.ProcessStatus status) {
        return status.processStatusStr;
    }

    @Override
    protected boolean isSelected(OrderProcessModel.ProcessStatus status) {
        return status.isSelected;
    }
}
