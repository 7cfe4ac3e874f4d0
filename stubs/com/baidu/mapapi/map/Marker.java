// Stand-in of the Baidu map SDK (not served on Maven Central): only what the app calls. It draws no
// map and reaches no server; it keeps what the app sets.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public InfoWindow getInfoWindow() {
        return options.infoWindow;
    }
}
