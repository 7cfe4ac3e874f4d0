package app.main.core.component.blanknote.listener;

import android.view.Gravity;

import app.brarezo.filter.DrugStoreFilterFragment;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoWhiteListStoreActivity;

/**
 * The filter panel was confirmed: its choices are already in the shared filter map, so the drawer
 * closes and every tab reloads with them.
 */
public final class WhiteListResetListener implements DrugStoreFilterFragment.OnResetListener {
    public final BrareZoWhiteListStoreActivity activity;

    public WhiteListResetListener(BrareZoWhiteListStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        BrareZoWhiteListStoreActivity.getBinding(activity).dlBrareZoWhiteList.closeDrawer(Gravity.END);
        activity.reloadAllLists();
    }
}
