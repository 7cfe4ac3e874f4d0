// Stand-in of the Baidu location SDK (not served on Maven Central): hears the location client's results.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
