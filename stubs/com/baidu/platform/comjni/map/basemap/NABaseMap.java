// Stand-in of the Baidu map SDK's native base map (not served on Maven Central): only the lock
// that app.ui.text.TextHelper takes through the accessor a(map). It draws nothing.
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class NABaseMap {
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /** The map's read/write lock. */
    public static ReadWriteLock a(NABaseMap map) {
        return map.lock;
    }
}
