package app.core.main.component.userdynamic.listener;

import app.core.main.component.common.popup.SortPopupWindow;
import app.widget.select.SelectableItem;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivityV2;

/**
 * A sort option was picked: it becomes the only selected one, its name shows on the sort label,
 * the popup closes and the list loads again in that order.
 */
public class SortSelectListener implements SortPopupWindow.OnItemSelectedListener {

    private final UserDynamicActivityV2 activity;
    private final SortPopupWindow popupWindow;

    public SortSelectListener(UserDynamicActivityV2 activity, SortPopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemSelected(SelectableItem item) {
        for (SelectableItem sortItem : activity.sortItems) {
            sortItem.isSelected = sortItem == item;
        }
        activity.sortView.setText(item.name);
        popupWindow.dismiss();
        activity.recyclerView.setSortType((Integer) item.value);
        activity.recyclerView.loadData(false, null);
    }
}
