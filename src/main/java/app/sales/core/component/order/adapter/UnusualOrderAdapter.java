package app.sales.core.component.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.sales.core.component.order.model.UnusualOrderDetail;
import cn.pelrino.salesman.R;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

/**
 * The drugs of a pending or abnormal order, a row each: name, maker and specification, price
 * times amount, and the reason it is held up when there is one.
 */
public class UnusualOrderAdapter extends d_2<UnusualOrderDetail.UnusualDrug, g_2> {

    public UnusualOrderAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void a(g_2 holder, UnusualOrderDetail.UnusualDrug drug) {
        ((TextView) holder.d(R.id.tv_unsual_drug_name)).setText(drug.drugName);
        ((TextView) holder.d(R.id.tv_unsual_drug_spec)).setText(
                (drug.factoryName == null ? "" : drug.factoryName) + "  " + (drug.specification == null ? "" : drug.specification));
        ((TextView) holder.d(R.id.tv_unsual_drug_price)).setText(
                x.getString(R.string.money_symbol) + drug.price + " x " + drug.amount);
        TextView reasonView = holder.d(R.id.tv_unsual_drug_reason);
        reasonView.setText(drug.reason);
        reasonView.setVisibility(TextUtils.isEmpty(drug.reason) ? View.GONE : View.VISIBLE);
    }
}
