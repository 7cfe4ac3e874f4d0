/*
 * Binds each ProviderWholesaleList row by writing the provider name and filling the row's nested
 * vertical list. The nested list gets a ProviderWholesaleAdapter over that provider's
 * userDynWholesaleInfos, built with this adapter's mode unchanged.
 */
package app.userdynamic.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.userdynamic.widget.NoScrollerRecyclerView;

import app.userdynamic.model.behavior.ProviderWholesaleList;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

public class ProviderGroupAdapter extends d_2 {

    public int mode;

    public ProviderGroupAdapter(int mode) {
        super(R.layout.item_layout_wholesale_list, null);
        this.mode = mode;
    }

    @Override
    public void a(g_2 viewHolder, Object item) {
        ProviderWholesaleList wholesaleItem = (ProviderWholesaleList) item;
        TextView tvProviderName = viewHolder.d(R.id.tv_provider_name);
        RecyclerView rv = (NoScrollerRecyclerView) viewHolder.d(R.id.rv);
        tvProviderName.setText(wholesaleItem.providerName);
        // The nested list has no adapter only on the first bind of this row view, so the top
        // spacing is added once and a recycled row does not stack it.
        if (rv.getAdapter() == null) {
            rv.addItemDecoration(new TopSpaceItemDecoration(this));
        }
        // A fresh adapter is built on each bind, replacing the one a recycled row held.
        ProviderWholesaleAdapter wholesaleItemAdapter = new ProviderWholesaleAdapter(mode, wholesaleItem.userDynWholesaleInfos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(x);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(wholesaleItemAdapter);
    }
}
