package cn.pelrino.salesman.component.home.stats;

import app.home.model.StoreRank;
import g.f.a.c.a.g_2;

/** Opens the performance detail of a city's row (level 2). */
public final class ConfirmClickListener extends RankClickListener {
    public ConfirmClickListener(ManagerStatAdapter adapter, StoreRank storeRank, g_2 helper) {
        super(adapter, storeRank, helper, 0);
    }
}
