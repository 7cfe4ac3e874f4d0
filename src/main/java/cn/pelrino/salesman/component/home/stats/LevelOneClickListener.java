package cn.pelrino.salesman.component.home.stats;

import app.home.model.StoreRank;
import g.f.a.c.a.g_2;

/** Opens the performance detail of a team's row (level 1). */
public final class LevelOneClickListener extends RankClickListener {
    public LevelOneClickListener(ManagerStatAdapter adapter, StoreRank storeRank, g_2 helper) {
        super(adapter, storeRank, helper, 2);
    }
}
