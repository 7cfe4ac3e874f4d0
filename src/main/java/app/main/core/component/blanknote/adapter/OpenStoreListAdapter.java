package app.main.core.component.blanknote.adapter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseListAdapter;
import app.main.core.component.blanknote.model.OpenStoreItem;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

import java.util.List;

/**
 * The stores that may open a blank-note account, one row each. The empty view is made as soon as
 * the adapter is attached, so the screen can show or hide it.
 */
public final class OpenStoreListAdapter extends BaseListAdapter<OpenStoreItem, g_2> {

    public OpenStoreListAdapter(List<OpenStoreItem> data) {
        super(R.layout.blank_note_open_store_list_item, data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (emptyView == null) {
            // the screen sets the adapter before its layout manager: the empty view is inflated
            // without the list as its parent
            setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.blank_note_open_store_list_empty, null));
        }
    }

    @Override
    public void a(g_2 holder, OpenStoreItem item) {
        holder.a(R.id.blank_note_open_store_list_item_name, item.storeName);
        holder.a(R.id.blank_note_open_store_list_item_id, "药店ID：" + item.storeId);
        holder.a(R.id.blank_note_open_store_list_item_account, "药店账号：" + (item.account == null ? "" : item.account));
        holder.a(R.id.blank_note_open_store_list_item_address, item.address);
        holder.a(R.id.blank_note_open_store_list_item_salesman, "采购顾问：" + (item.salesmanName == null ? "" : item.salesmanName));
        holder.a(R.id.blank_note_open_store_list_item_capital, item.capitalType);
        holder.a(R.id.blank_note_open_store_list_item_repayment, String.format("全部待还：¥%.2f", item.allRepayment));
        holder.a(R.id.blank_note_open_store_list_item_credit, String.format("可用额度：¥%.2f", item.availableCredit));
    }
}
