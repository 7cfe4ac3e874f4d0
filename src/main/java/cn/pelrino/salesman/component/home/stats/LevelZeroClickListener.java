package cn.pelrino.salesman.component.home.stats;

import app.home.model.StoreRank;
import g.f.a.c.a.g_2;

/** Opens the performance detail of a salesman's row (level 0). */
public final class LevelZeroClickListener extends RankClickListener {
    public LevelZeroClickListener(ManagerStatAdapter adapter, StoreRank storeRank, g_2 helper) {
        super(adapter, storeRank, helper, 1);
    }
}
