package salesman.app.main.component.shop.listener;

import android.graphics.Color;

import androidx.core.widget.NestedScrollView;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's scroll: the title bar turns from clear to white over the first title bar
 * height of scrolling, and shows the store's name once the header has gone under it.
 */
public class StoreScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    private final StoreDetailActivity activity;

    public StoreScrollChangeListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int range = Math.max(1, activity.titleBarHeight);
        float fraction = Math.min(1f, Math.max(0f, scrollY / (float) range));
        activity.navigationBar.setBackgroundColor(Color.argb(Math.round(255 * fraction), 255, 255, 255));
        activity.navigationBar.setTitle(fraction >= 1f ? activity.storeNameText.getText() : "");
    }
}
