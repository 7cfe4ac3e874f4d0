/*
 * Binds each PlatformInItem of the list to a row of item_platform_in. The order id is shown behind
 * a fixed label. A row tap starts the detail screen, with the item's detailId as "ID" and its
 * applyId as "APPLY_ID".
 */
package app.platformin.adapter;

import android.content.Intent;
import android.view.View;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.platformin.model.PlatformInItem;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * The appeal list rows: order, status, store, provider and time; a tap opens the appeal's detail
 * (its "ID" and "APPLY_ID").
 */
public class PlatformInListAdapter extends BaseListAdapter<PlatformInItem, g_2> {

    /**
     * The detail screen is named only by this string, so renaming or moving that activity makes
     * startActivity throw ActivityNotFoundException.
     */
    static final String DETAIL = "cn.pelrino.salesman.component.platformin.activity.PlatformInDetailActivity";

    public PlatformInListAdapter(List<PlatformInItem> data) {
        super(R.layout.item_platform_in, data);
    }

    @Override
    public void a(g_2 helper, final PlatformInItem item) {
        helper.a(R.id.tv_platform_in_order_id, "订单ID：" + item.orderId);
        helper.a(R.id.tv_platform_in_status, item.statusName);
        helper.a(R.id.tv_platform_in_store, item.storeName);
        helper.a(R.id.tv_platform_in_provider, item.providerName);
        helper.a(R.id.tv_platform_in_time, item.addTime);
        // A new listener is set on every bind, so a reused row always opens the item it currently
        // shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(v.getContext(), DETAIL);
                intent.putExtra("ID", item.detailId);
                intent.putExtra("APPLY_ID", item.applyId);
                v.getContext().startActivity(intent);
            }
        });
    }
}
