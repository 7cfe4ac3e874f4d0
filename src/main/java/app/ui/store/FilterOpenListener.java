/*
 * Each tab gets a labels array, a matching values array and a request key. The tab is marked open
 * and the labels are shown in a dialog. A choice writes to the activity's requestParams, the same
 * map the search and city callbacks fill, relabels the tab and reloads the list. When the dialog
 * closes, the tab's filter state is worked out again.
 */
package app.ui.store;

import android.app.AlertDialog;

import app.home.model.UserProfile;
import app.session.UserSession;

import cn.pelrino.salesman.component.shop.activity.ClaimStoreActivity;
import cn.pelrino.salesman.component.shop.widgets.AllStoreFilterBarLayout;

/**
 * A tab of the claim list's filter bar opens its choices (0 area, 1 store type, 2 store status,
 * 3 credit pay) in a choice dialog: the chosen value goes into the request map (全部 removes it),
 * the tab shows it, and the list loads again from its first page.
 */
public class FilterOpenListener implements AllStoreFilterBarLayout.OnSelectOpenListener {

    private static final String[] TYPE_NAMES = {"全部", "单体药店", "连锁门店", "连锁总部"};
    /**
     * A null value means no filter: choose removes subType from the map instead of storing it.
     */
    private static final Integer[] TYPE_VALUES = {null, 0, 2, 4};
    private static final String[] STATUS_NAMES = {"全部", "启用中", "已停用"};
    /**
     * Status has no null: 全部 stores 0, so isActive stays in the map, and on dismiss 0 counts as
     * unfiltered.
     */
    private static final Integer[] STATUS_VALUES = {0, 1, 2};
    private static final String[] CREDIT_NAMES = {"全部", "已开通", "未开通"};
    private static final Integer[] CREDIT_VALUES = {null, 1, 0};

    private final ClaimStoreActivity activity;

    public FilterOpenListener(ClaimStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectOpen(final int tab) {
        final String[] names;
        final Integer[] values;
        final String key;
        if (tab == 0) {
            UserProfile user = UserSession.getLoginUser();
            // Without a logged-in user or an area there is nothing to offer, so no dialog opens
            // and the tab state is left as it was.
            if (user == null || user.userArea == null) {
                return;
            }
            names = new String[]{"全部", user.userArea.name};
            values = new Integer[]{null, user.userArea.areaCode};
            key = "areaCode";
        } else if (tab == 1) {
            names = TYPE_NAMES;
            values = TYPE_VALUES;
            key = "subType";
        } else if (tab == 2) {
            names = STATUS_NAMES;
            values = STATUS_VALUES;
            key = "isActive";
        } else {
            names = CREDIT_NAMES;
            values = CREDIT_VALUES;
            key = "creditPayStatus";
        }
        activity.filterBar.updateFilterState(tab, true, activity.requestParams.containsKey(key));
        // Labels and values share the index which: choosing 连锁门店 on tab 1 gives which 2, subType 2
        // and the label 连锁门店.
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> choose(tab, key, names[which], values[which]))
                .setOnDismissListener(dialog -> activity.filterBar.updateFilterState(tab, false,
                        activity.requestParams.get(key) != null && !(tab == 2 && Integer.valueOf(0).equals(activity.requestParams.get(key)))))
                .show();
    }

    @SuppressWarnings("unchecked")
    private void choose(int tab, String key, String name, Integer value) {
        if (value == null) {
            activity.requestParams.remove(key);
        } else {
            activity.requestParams.put(key, value);
        }
        if (tab == 1) {
            activity.filterBar.setStoreType(value == null ? "药店类型" : name);
        } else if (tab == 2) {
            activity.filterBar.setStoreStatus(value == 0 ? "药店状态" : name);
        }
        activity.pageLoader.refresh(false);
    }
}
