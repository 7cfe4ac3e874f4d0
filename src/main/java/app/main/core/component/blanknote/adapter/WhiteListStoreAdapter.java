/*
 * Binds one white-list store to its row: name and id, account, address, buyer adviser and state
 * text, each handed to the holder with its view id.
 */
package app.main.core.component.blanknote.adapter;

import app.base.adapter.BaseListAdapter;
import app.main.core.component.blanknote.model.StoreItemModel;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * The rows of a white-list tab: store name and id, account, address, buyer adviser and state.
 */
public final class WhiteListStoreAdapter extends BaseListAdapter<StoreItemModel.Item, g_2> {

    /**
     * Starts with no items; the page loader adds each page's items.
     */
    public WhiteListStoreAdapter() {
        super(R.layout.blank_note_white_list_item);
    }

    @Override
    public void a(g_2 holder, StoreItemModel.Item item) {
        holder.a(R.id.blank_note_white_list_item_name, item.storeName);
        holder.a(R.id.blank_note_white_list_item_id, "药店ID：" + item.storeId);
        // A null account or adviser name gives the bare label, e.g. "药店账号：" rather than
        // "药店账号：null".
        holder.a(R.id.blank_note_white_list_item_account, "药店账号：" + (item.account == null ? "" : item.account));
        holder.a(R.id.blank_note_white_list_item_address, item.address);
        holder.a(R.id.blank_note_white_list_item_salesman, "采购顾问：" + (item.salesmanName == null ? "" : item.salesmanName));
        holder.a(R.id.blank_note_white_list_item_status, item.statusStr);
    }
}
