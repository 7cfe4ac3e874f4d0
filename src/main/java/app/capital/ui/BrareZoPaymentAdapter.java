/*
 * Binds each repayment row's month, store, total and remaining amount. A tap starts the detail
 * screen by class name, passing a copy of the list's query parameters plus the row's own keys.
 */
package app.capital.ui;

import android.content.Intent;

import app.base.adapter.BaseListAdapter;
import app.salesman.core.component.brarezo.model.BrareZoPaymentRequest;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

import java.util.HashMap;

/**
 * The blank-note repayments, one row per user and month; a tap opens that month's repayment
 * detail with the list's parameters (paramsMap) and the row's month and user.
 */
public final class BrareZoPaymentAdapter extends BaseListAdapter<BrareZoPaymentRequest.PaymentItem, g_2> {

    public HashMap<String, Object> paramsMap = new HashMap<>();

    public BrareZoPaymentAdapter() {
        super(R.layout.brare_zo_payment_item);
    }

    @Override
    public void a(g_2 holder, BrareZoPaymentRequest.PaymentItem item) {
        holder.a(R.id.brare_zo_payment_item_month, item.month);
        holder.a(R.id.brare_zo_payment_item_store, item.storeName);
        holder.a(R.id.brare_zo_payment_item_total, item.repayTotal);
        holder.a(R.id.brare_zo_payment_item_leave, item.repayAmountLeave);
        holder.itemView.setOnClickListener(v -> {
            // Copied on each tap, so adding month and ysbUserId never changes paramsMap or another
            // row's taps. paramsMap is read when the tap happens, so any later change to it is
            // included.
            HashMap<String, Object> params = new HashMap<>(paramsMap);
            params.put("month", item.month);
            params.put("ysbUserId", item.ysbUserId);
            Intent intent = new Intent().setClassName(x, "cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentDetailActivity");
            intent.putExtra("REQ_PARAMS", params);
            x.startActivity(intent);
        });
    }
}
