package app.kit.main.feature.shop.listener;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreLocationActivity;

/**
 * A touch on the store location screen's map: the centre pin lifts while the finger is down.
 */
public class OnMapTouchListener implements BaiduMap.OnMapTouchListener {

    private final ChangeStoreLocationActivity activity;

    public OnMapTouchListener(ChangeStoreLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.mapCenter.setTranslationY(-activity.mapCenter.getHeight() / 4f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activity.mapCenter.setTranslationY(0f);
        }
    }
}
