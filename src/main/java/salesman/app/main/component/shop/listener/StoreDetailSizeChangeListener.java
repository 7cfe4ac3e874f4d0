package salesman.app.main.component.shop.listener;

import com.titandroid.baseview.widget.PullFrameLayout;

/**
 * The store detail's pull frame size listener: the page keeps its layout as the head view
 * resizes.
 */
public final class StoreDetailSizeChangeListener implements PullFrameLayout.OnExtraViewSizeChangeListener {
    public static final StoreDetailSizeChangeListener INSTANCE = new StoreDetailSizeChangeListener();

    @Override
    public void onExtraViewSizeChange(int height) {
    }
}
