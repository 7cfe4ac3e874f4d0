/*
 * List adapter for the salesman's stores; the no-argument constructor gives the base class only
 * the row layout and no list. For each row the overridden method fills the views from the
 * StoreListItem and blanks the optional lines. It also binds a click that calls openStoreDetail,
 * which starts the detail activity by class name with the store id.
 */
package app.cert.audit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.base.adapter.BaseListAdapter;
import app.model.store.StoreListResult;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * 我的药店 list rows: the store's name, id, type, address, salesman, last order and state; a tap
 * opens the store's detail.
 */
public class MyStoreAdapter extends BaseListAdapter<StoreListResult.StoreListItem, g_2> {

    static final String STORE_DETAIL = "cn.pelrino.salesman.component.shop.activity.StoreDetailActivity";

    public MyStoreAdapter() {
        super(R.layout.item_my_store);
    }

    @Override
    public void a(g_2 helper, final StoreListResult.StoreListItem item) {
        helper.a(R.id.tv_my_store_name, item.storeName);
        helper.a(R.id.tv_my_store_id, "药店ID：" + item.storeId);
        // getType is called only when subType is present; a null subType leaves the type line
        // blank.
        helper.a(R.id.tv_my_store_type, item.subType == null ? "" : item.getType(item.subType, item.chainStoreType));
        helper.a(R.id.tv_my_store_address, item.address);
        // This line and the next two are blank when their source is null or empty, so stores
        // without a salesman, last order or close reason show no bare label.
        helper.a(R.id.tv_my_store_sales, TextUtils.isEmpty(item.salesName) ? "" : "采购顾问：" + item.salesName);
        helper.a(R.id.tv_my_store_last_order, TextUtils.isEmpty(item.lastOrderDate) ? "" : "最近下单：" + item.lastOrderDate);
        helper.a(R.id.tv_my_store_status, TextUtils.isEmpty(item.closeReason) ? "" : item.closeReason);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreDetail(v, item.storeId);
            }
        });
    }

    /** Opens the store detail screen of the store (by its name: it reads "STORE_ID"). */
    static void openStoreDetail(View v, int storeId) {
        Intent intent = new Intent();
        intent.setClassName(v.getContext(), STORE_DETAIL);
        // storeId goes in as an int extra under STORE_ID, so the detail screen must read it with
        // that key and type.
        intent.putExtra("STORE_ID", storeId);
        v.getContext().startActivity(intent);
    }
}
