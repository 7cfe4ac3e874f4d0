// Stand-in of the Baidu map SDK (not served on Maven Central): only what the app calls. It draws no
// map and reaches no server; it keeps what the app sets.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(android.view.MotionEvent event);
    }

    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMapTouchListener mapTouchListener;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMarkerClickListener markerClickListener;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean compassEnabled;
    private boolean mapPoiShown = true;
    private boolean locationLayerClickable = true;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setCompassEnable(boolean enabled) {
        compassEnabled = enabled;
    }

    public void showMapPoi(boolean show) {
        mapPoiShown = show;
    }

    public void setLayerClickable(MapLayer layer, boolean clickable) {
        if (layer == MapLayer.MAP_LAYER_LOCATION) {
            locationLayerClickable = clickable;
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        // Kept but never called in this stub, unlike the Baidu SDK, which calls it when the user
        // taps a marker.
        markerClickListener = listener;
    }

    /** Adds a marker for each MarkerOptions (the only overlays the app adds). */
    public List<Marker> addOverlays(List<OverlayOptions> options) {
        List<Marker> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            if (option instanceof MarkerOptions) {
                Marker marker = new Marker((MarkerOptions) option);
                markers.add(marker);
                added.add(marker);
            }
        }
        return added;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        if (!infoWindows.contains(infoWindow)) {
            infoWindows.add(infoWindow);
        }
    }

    public void hideInfoWindow(InfoWindow infoWindow) {
        infoWindows.remove(infoWindow);
    }

    public void clear() {
        markers.clear();
        infoWindows.clear();
    }

    /** The stand-in draws no tiles: the map counts as loaded at once. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        // Kept but never called in this stub, unlike the Baidu SDK, which calls it on each touch
        // of the map.
        mapTouchListener = listener;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * In this stub the new status takes effect at once, and the three listener calls run back to
     * back within this call. In the Baidu SDK, animateMapStatus moves the map over time and
     * reports the change as the map renders.
     */
    private void apply(MapStatusUpdate update) {
        if (update.status != null) {
            mapStatus = update.status;
        } else if (update.zoom != null) {
            mapStatus = new MapStatus.Builder().target(mapStatus.target).zoom(update.zoom).build();
        }
        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChangeStart(mapStatus);
            mapStatusChangeListener.onMapStatusChange(mapStatus);
            mapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }
}
