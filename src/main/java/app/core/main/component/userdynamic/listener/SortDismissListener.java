/*
 * Puts the down arrow back at the end of UserDynamicActivityV2's sort label each time the sort
 * popup is dismissed, whether by a pick or by a tap outside it.
 */
package app.core.main.component.userdynamic.listener;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import androidx.appcompat.content.res.AppCompatResources;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivityV2;

/**
 * The sort popup closed: the sort label's arrow points down again.
 */
public class SortDismissListener implements PopupWindow.OnDismissListener {

    private final UserDynamicActivityV2 activity;

    public SortDismissListener(UserDynamicActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Drawable drawableDown = AppCompatResources.getDrawable(activity, R.drawable.icon_drop_down);
        if (drawableDown != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without this the arrow
            // would have zero size. A null drawable just clears the end drawable.
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        }
        activity.sortView.setCompoundDrawables(null, null, drawableDown, null);
    }
}
