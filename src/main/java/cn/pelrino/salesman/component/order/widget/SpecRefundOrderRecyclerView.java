package cn.pelrino.salesman.component.order.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * The refund list of one product: the refunds of the product whose id the screen gives the view
 * (setId).
 */
public class SpecRefundOrderRecyclerView extends RefundOrderRecyclerView {

    public SpecRefundOrderRecyclerView(Context context) {
        super(context);
    }

    public SpecRefundOrderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected HashMap requestParams(int pageNo, int pageSize) {
        HashMap params = super.requestParams(pageNo, pageSize);
        params.put("skuId", getId());
        return params;
    }
}
