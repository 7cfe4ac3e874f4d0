package app.sales.core.component.order.adapter;

import android.content.Context;

import app.sales.core.component.order.model.PayMethodModel;

/**
 * The payment methods, a row each: the name, and a mark on the selected one.
 */
public class PayMethodAdapter extends OrderOptionAdapter<PayMethodModel.ThirdPayInfo> {

    public PayMethodAdapter(Context context) {
        super(context);
    }

    @Override
    protected String nameOf(PayMethodModel.ThirdPayInfo method) {
        return method.thirdPayMethod;
    }

    @Override
    protected boolean isSelected(PayMethodModel.ThirdPayInfo method) {
        return method.isSelected;
    }
}
