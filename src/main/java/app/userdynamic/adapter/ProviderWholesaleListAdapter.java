/*
 * Binds each ProviderWholesaleList as a provider card. It sets the provider name and gives the
 * card's nested vertical list a new WholesaleItemAdapter over userDynWholesaleInfos, built with
 * this adapter's mode.
 */
package app.userdynamic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.userdynamic.widget.NoScrollerRecyclerView;

import app.userdynamic.model.behavior.ProviderWholesaleList;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

import java.util.List;

public class ProviderWholesaleListAdapter extends d_2 {

    public int mode;

    public ProviderWholesaleListAdapter(int mode, List data) {
        super(R.layout.item_layout_wholesale_list_for_provider, data);
        this.mode = mode;
    }

    @Override
    public void a(g_2 viewHolder, Object item) {
        ProviderWholesaleList wholesaleItem = (ProviderWholesaleList) item;
        ImageView imageView = viewHolder.d(R.id.iv_provider_logo);
        TextView tvProviderName = viewHolder.d(R.id.tv_provider_name);
        RecyclerView rv = (NoScrollerRecyclerView) viewHolder.d(R.id.rv);
        tvProviderName.setText(wholesaleItem.providerName);
        // The layout manager and adapter are replaced on every bind, so a recycled card never
        // keeps another provider's items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(x);
        linearLayoutManager.setOrientation(1);
        rv.setLayoutManager(linearLayoutManager);
        // UserDynamicTypeAdapter builds this adapter with dynType 3 or 4, the two modes
        // WholesaleItemAdapter tells apart.
        WholesaleItemAdapter wholesaleItemAdapter = new WholesaleItemAdapter(mode,wholesaleItem.userDynWholesaleInfos);
        rv.setAdapter(wholesaleItemAdapter);
    }
}
