/*
 * Binds each MyBusinessItem to an item_my_business row. The row's edit view starts
 * MyBusinessEditAddressActivity with the ids of that row's business.
 */
package base.app.core.feature.mybusiness.adapter;

import android.content.Intent;

import app.base.adapter.BaseListAdapter;
import base.app.core.feature.mybusiness.model.MyBusinessItem;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;
import g.f.a.c.a.g_2;

import java.util.HashMap;
import java.util.List;

/**
 * The businesses, one row each: name, operator and address; the row's edit button opens the
 * address editor of that business (REQ_PARAM: providerId and providerType).
 */
public class MyBusinessAdapter extends BaseListAdapter<MyBusinessItem, g_2> {

    public MyBusinessAdapter(List<MyBusinessItem> list) {
        super(R.layout.item_my_business, list);
    }

    @Override
    public void a(g_2 holder, MyBusinessItem item) {
        holder.a(R.id.tv_my_business_name, item.providerName);
        holder.a(R.id.tv_my_business_operator, item.operatorName);
        holder.a(R.id.tv_my_business_address, item.address);
        // The listener is set again on every bind and replaces the one a recycled row carried, so
        // a click always sends the ids of the item now shown.
        holder.itemView.findViewById(R.id.tv_my_business_edit_address).setOnClickListener(v -> {
            // HashMap is Serializable, so putExtra stores the whole map as one extra under
            // REQ_PARAM, and the int ids are boxed to Integer.
            HashMap<String, Integer> reqParam = new HashMap<>();
            reqParam.put("providerId", item.providerId);
            reqParam.put("providerType", item.providerType);
            Intent intent = new Intent(v.getContext(), MyBusinessEditAddressActivity.class);
            intent.putExtra("REQ_PARAM", reqParam);
            v.getContext().startActivity(intent);
        });
    }
}
