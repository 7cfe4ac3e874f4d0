/*
 * Resets the status filter button's right-hand icon to the down arrow when the status popup
 * closes, replacing whatever icon was there.
 */
package app.salesman.core.module.platformin.listener;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.platformin.activity.PlatformInListActivity;

/**
 * When the status popup closes, the status button's arrow points down again.
 */
public class ListFilterDismissListener implements PopupWindow.OnDismissListener {

    private final PlatformInListActivity activity;

    public ListFilterDismissListener(PlatformInListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Drawable downArrow = activity.getResources().getDrawable(R.drawable.ic_arrow_down_pink);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
        // arrow would have zero size and not appear.
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
        // Only the right slot is set; the left, top and bottom icons are cleared to null.
        activity.statusFilterView.setCompoundDrawables(null, null, downArrow, null);
    }
}
