package app.kit.main.feature.shop.listener;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreLocationActivity;

/**
 * The store location screen's map has loaded: the mask over it goes.
 */
public class OnMapLoadedListener implements BaiduMap.OnMapLoadedCallback {

    private final ChangeStoreLocationActivity activity;

    public OnMapLoadedListener(ChangeStoreLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.mapMaskView.setVisibility(View.GONE);
    }
}
