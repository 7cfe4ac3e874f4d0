/*
 * Opens an AlertDialog of choices for the tapped filter tab and writes the pick into
 * activity.extras, the map the list loads its query from. Each tab builds parallel arrays of names
 * and values whose first entry is 全部 with a null value, and the index which picks from both
 * arrays. The filter bar marks the tab open while the dialog shows. On dismiss it marks the tab
 * closed and records whether the tab's key is now set.
 */
package base.app.core.feature.shop.listener;

import android.app.AlertDialog;

import java.util.HashMap;
import java.util.List;

import app.base.filter.FilterDataFactory;
import app.home.model.UserProfile;
import app.location.select.AreaItem;
import app.session.UserSession;
import app.widget.select.SelectableItem;
import cn.pelrino.salesman.component.shop.activity.PlatformSuggestStoreActivity;
import cn.pelrino.salesman.component.shop.widgets.AllStoreFilterBarLayout;

/**
 * A tab of the platform-suggested list's filter bar opens its choices (0 area, 1 store type,
 * 2 store status) in a choice dialog: the chosen value goes into the list's query (全部 removes
 * it), the tab shows it, and the list loads again from its first page.
 */
public class SelectOpenListener implements AllStoreFilterBarLayout.OnSelectOpenListener {

    /**
     * STATUS_NAMES and STATUS_VALUES are parallel by index: 启用中 gives isActive 1, 已停用 gives 2, and
     * 全部 gives no key.
     */
    private static final String[] STATUS_NAMES = {"全部", "启用中", "已停用"};
    private static final Integer[] STATUS_VALUES = {null, 1, 2};

    private final PlatformSuggestStoreActivity activity;

    public SelectOpenListener(PlatformSuggestStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectOpen(final int tab) {
        final HashMap<String, Object> query = activity.extras;
        if (query == null) {
            return;
        }
        final String[] names;
        final Object[] values;
        final String key;
        if (tab == 0) {
            List<AreaItem> areas = activity.filterList;
            // With cities from LatestListCallback, the key is cityCode. For example, one city
            // gives names [全部, city] and values [null, code], and values[0] stays null from array
            // creation.
            if (areas != null && !areas.isEmpty()) {
                names = new String[areas.size() + 1];
                values = new Object[areas.size() + 1];
                names[0] = "全部";
                for (int i = 0; i < areas.size(); i++) {
                    names[i + 1] = areas.get(i).name;
                    values[i + 1] = areas.get(i).areaCode;
                }
                key = "cityCode";
            } else {
                // With no cities, the logged-in user's own area is offered under areaCode; with no
                // user or no area, no dialog opens.
                UserProfile user = UserSession.getLoginUser();
                if (user == null || user.userArea == null) {
                    return;
                }
                names = new String[]{"全部", user.userArea.name};
                values = new Object[]{null, user.userArea.areaCode};
                key = "areaCode";
            }
        } else if (tab == 1) {
            List<SelectableItem> types = FilterDataFactory.createSelectItems(FilterDataFactory.TYPE_STORE_SUB_TYPE);
            names = new String[types.size() + 1];
            values = new Object[types.size() + 1];
            names[0] = "全部";
            for (int i = 0; i < types.size(); i++) {
                names[i + 1] = types.get(i).name;
                values[i + 1] = types.get(i).value;
            }
            key = "subType";
        } else if (tab == 2) {
            names = STATUS_NAMES;
            values = STATUS_VALUES;
            key = "isActive";
        } else {
            return;
        }
        final AllStoreFilterBarLayout filterBar = activity.binding.platformSuggestStoreFilterBarLayout;
        // The third argument tells the bar whether this tab already has a value in the query.
        filterBar.updateFilterState(tab, true, query.containsKey(key));
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    Object value = values[which];
                    if (value == null) {
                        query.remove(key);
                    } else {
                        query.put(key, value);
                    }
                    // Only the type and status tabs change their label, and a null value puts back
                    // the tab's default label. The area tab keeps its label whatever is picked.
                    if (tab == 1) {
                        filterBar.setStoreType(value == null ? "药店类型" : names[which]);
                    } else if (tab == 2) {
                        filterBar.setStoreStatus(value == null ? "药店状态" : names[which]);
                    }
                    if (activity.pullRefresh != null) {
                        activity.pullRefresh.refresh(false);
                    }
                })
                .setOnDismissListener(dialog -> filterBar.updateFilterState(tab, false, query.containsKey(key)))
                .show();
    }
}
