package core.app.main.feature.highpotential.adapter;

import android.content.Intent;
import android.view.View;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.highpotentialcustomer.activity.AddPlanActivity;
import core.app.main.feature.highpotential.model.CustomerStats;
import g.f.a.c.a.g_2;

/**
 * Rows of the last-customer list: the store's name, id, type, area, last purchase and the
 * salesman in charge. A store without a visit plan has an "add plan" button that opens
 * AddPlanActivity with the store under "store_detail".
 */
public class LastCustomerAdapter extends BaseListAdapter<CustomerStats.DropAndNoSignStore, g_2> {

    public LastCustomerAdapter(List<CustomerStats.DropAndNoSignStore> data) {
        super(R.layout.item_last_customer, data);
    }

    @Override
    public void a(g_2 helper, final CustomerStats.DropAndNoSignStore item) {
        helper.a(R.id.tv_last_customer_store_name, item.storeName);
        helper.a(R.id.tv_last_customer_store_id, "药店ID: " + item.storeId);
        helper.a(R.id.tv_last_customer_store_type, item.getType(item.subType));
        helper.a(R.id.tv_last_customer_area, "药店地区: " + item.area);
        helper.a(R.id.tv_last_customer_last_order, "上次采购: " + item.lastOrderTime);
        helper.a(R.id.tv_last_customer_sales_name, "负责人: " + item.salesName);
        View addPlan = helper.d(R.id.tv_last_customer_add_plan);
        addPlan.setVisibility(item.planAdded ? View.GONE : View.VISIBLE);
        addPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), AddPlanActivity.class);
                intent.putExtra("store_detail", item);
                v.getContext().startActivity(intent);
            }
        });
    }
}
