package app.capital.ui;

import android.content.Context;

import app.base.adapter.BaseListAdapter;
import app.client.main.module.blanknote.model.CapitalData;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * The blank-note capital list: one row per store with its capital type, a button that applies
 * for the capital, and one that opens the store's supplement records. A tap on the rest of the
 * row does nothing.
 */
public class CapitalFragment extends BaseListAdapter<CapitalData.CapitalItem, g_2> {

    public CapitalFragment() {
        super(R.layout.blank_note_capital_item);
    }

    /** The context the list's rows live in. */
    public static Context getHostContext(CapitalFragment fragment) {
        return fragment.x;
    }

    @Override
    public void a(g_2 holder, CapitalData.CapitalItem item) {
        holder.a(R.id.blank_note_capital_item_store, item.storeName);
        holder.a(R.id.blank_note_capital_item_type, item.capitalType);
        holder.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
        holder.d(R.id.blank_note_capital_item_apply).setOnClickListener(new CapitalApplyClickListener(item, holder, this, item, holder));
        holder.d(R.id.blank_note_capital_item_record).setOnClickListener(new SupplementRecordClickListener(holder, this, item, holder));
    }
}
