package app.home.click;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

import app.home.model.MenuControl;

/**
 * Fills one of the first home page's menu grids (must-process, order follow-up, cert, month
 * sign-in) with its entries and shows its area only when there are any.
 */
final class MenuGridFiller {

    private MenuGridFiller() {
    }

    static void fill(ArrayAdapter<MenuControl.MenuControlItem> adapter, View container, List<MenuControl.MenuControlItem> items) {
        adapter.clear();
        if (items != null && !items.isEmpty()) {
            adapter.addAll(items);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
