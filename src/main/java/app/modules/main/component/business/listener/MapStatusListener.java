package app.modules.main.component.business.listener;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;

/**
 * The address editor's map came to rest (dragged, or moved to a location fix): the point at its
 * centre becomes the business's new position, shown and compared with the stored one.
 */
public class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    private final MyBusinessEditAddressActivity activity;

    public MapStatusListener(MyBusinessEditAddressActivity activity) {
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
        if (status != null && status.target != null) {
            activity.setLatLng(status.target);
            activity.setLatitude(status.target.latitude);
            activity.setLongitude(status.target.longitude);
            ProviderListener.showPosition(activity);
        }
    }
}
