package cn.pelrino.salesman.component.home.stats;

import app.home.model.StoreRank;
import g.f.a.c.a.g_2;

/** Opens the performance detail of a province's row (level 3). */
public final class ResetClickListener extends RankClickListener {
    public ResetClickListener(ManagerStatAdapter adapter, StoreRank storeRank, g_2 helper) {
        super(adapter, storeRank, helper, 0);
    }
}
