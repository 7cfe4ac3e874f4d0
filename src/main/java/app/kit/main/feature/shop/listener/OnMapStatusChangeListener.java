package app.kit.main.feature.shop.listener;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

import app.util2.Utils;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreLocationActivity;

/**
 * When the store location screen's map comes to rest, the point under the centre pin becomes the
 * shown coordinates (six decimals, as the screen keeps them).
 */
public class OnMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

    private final ChangeStoreLocationActivity activity;

    public OnMapStatusChangeListener(ChangeStoreLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status == null || status.target == null) {
            return;
        }
        activity.latlng = status.target;
        activity.latitudeValue = Utils.formatDecimalPattern(status.target.latitude, "#.000000");
        activity.longitudeValue = Utils.formatDecimalPattern(status.target.longitude, "#.000000");
        activity.refreshCoordsText();
    }
}
