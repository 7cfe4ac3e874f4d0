package cn.pelrino.salesman.component.home.stats;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.home.model.StoreRank;
import g.f.a.c.a.g_2;

/**
 * A tapped ranking row opens the performance detail of what it ranks: statType 1 a salesman,
 * 2 a salesman's team (both by sales id), 0 an area (by area code). The day follows the list's:
 * percent mode 2 is yesterday's list.
 */
public abstract class RankClickListener implements View.OnClickListener {
    public final ManagerStatAdapter adapter;
    public final StoreRank storeRank;
    public final g_2 helper;
    private final int statType;

    protected RankClickListener(ManagerStatAdapter adapter, StoreRank storeRank, g_2 helper, int statType) {
        this.adapter = adapter;
        this.storeRank = storeRank;
        this.helper = helper;
        this.statType = statType;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent();
        intent.setClassName(context, "cn.pelrino.salesman.component.home.activity.PerformanceDetailActivity");
        intent.putExtra("name", storeRank.name);
        intent.putExtra("stat_type", statType);
        intent.putExtra("area_code_or_sales_id", storeRank.id);
        intent.putExtra("is_today", adapter.percentMode != 2);
        context.startActivity(intent);
    }
}
