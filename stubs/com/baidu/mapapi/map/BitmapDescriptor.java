// Stand-in of the Baidu map SDK (not served on Maven Central): only what the app calls. It draws no
// map and reaches no server; it keeps what the app sets.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
