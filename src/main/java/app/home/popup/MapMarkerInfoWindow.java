/*
 * A map InfoWindow that also carries its marker's StoreInfo in the public markerData field, which
 * is assigned after construction.
 */
package app.home.popup;

import android.view.View;

import app.salesman.signin.model.StoreInfo;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

public class MapMarkerInfoWindow extends InfoWindow {
    public StoreInfo markerData;

    public MapMarkerInfoWindow(View view, LatLng latLng, int yOffset) {
        super(view, latLng, yOffset);
    }
}
