package app.salesman.core.feature.shop.adapter;

import android.text.TextUtils;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.model.store.StoreUserListResp;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * A store's clerks: name, contact, when they joined the store, their orders and purchase state.
 */
public class ClerkAdapter extends BaseListAdapter<StoreUserListResp.StoreUser, g_2> {

    /** The store's name, from the list's answer. */
    public String storeName;

    public ClerkAdapter(List<StoreUserListResp.StoreUser> data) {
        super(R.layout.item_store_clerk, data);
    }

    @Override
    public void a(g_2 helper, StoreUserListResp.StoreUser item) {
        helper.a(R.id.tv_clerk_name, item.realName);
        helper.a(R.id.tv_clerk_contact, item.contact);
        helper.a(R.id.tv_clerk_join_time, TextUtils.isEmpty(item.joinStoreTimeStr) ? "" : item.joinStoreTimeStr);
        helper.a(R.id.tv_clerk_order_count, "订单数：" + item.userOrderCnt);
        helper.a(R.id.tv_clerk_purchase_status, item.puchaseStatusName == null ? "" : item.puchaseStatusName);
    }
}
