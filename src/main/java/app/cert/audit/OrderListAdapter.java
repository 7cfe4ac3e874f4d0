/*
 * Fills each row of the item_certaudit_order layout from one ProviderPurchaseQuery: provider name,
 * order count, cash sum and drug count go to their views. Each bind also attaches a fresh order
 * listener and a fresh drug listener, both given this adapter and that row's model.
 */
package app.cert.audit;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import g.f.a.c.a.g_2;
import app.model.store.ProviderPurchaseQuery;
import app.model.store.audit.CertAuditState;
import app.ui.text.TextHelper;

import cn.pelrino.salesman.R;

public class OrderListAdapter extends BaseListAdapter {
    public CertAuditState certAuditState = new CertAuditState();

    public OrderListAdapter(List models) {
        super(R.layout.item_certaudit_order, models);
    }

    @Override
    public void a(g_2 helper, Object item) {
        // The list holds untyped models, so this cast throws ClassCastException if any element is
        // not a ProviderPurchaseQuery.
        ProviderPurchaseQuery model = (ProviderPurchaseQuery) item;
        helper.a(R.id.tv_order_size,
                TextHelper.appendStringAndSetText(TextHelper.newBuilderAppend(""), model.providerName, helper, R.id.tv_title, "")
                        .append(model.cntOrder).toString());
        helper.a(R.id.tv_order_sum, x.getResources().getString(R.string.sum_symbol) + model.sumCash);
        // The int cast drops any fraction of cntDrug, and the empty string turns the result into
        // text.
        helper.a(R.id.tv_drug_size, "" + (int) model.cntDrug);
        helper.d(R.id.rl_order).setOnClickListener(new OrderClickListener(this, model));
        helper.d(R.id.ll_drug).setOnClickListener(new DrugClickListener(this, model));
    }
}
