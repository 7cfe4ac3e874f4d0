package app.modules.main.component.business.listener;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;

/**
 * The address editor's map came to rest: the screen keeps the point at its centre.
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
        if (status != null) {
            activity.setLatLng(status.target);
        }
    }
}
