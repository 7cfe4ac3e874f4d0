/*
 * Receives the location fix for one getCurrentPosition request and posts it to the WebView's
 * thread. It carries the bridge, the page parameter that names the reply function, and the
 * request's start time in seconds.
 */
package app.webview.jsbridge;

import locationkit.listener.LocationCallback;

import com.baidu.location.BDLocation;

public class BaiduLocationCallback implements LocationCallback {
    public final WebViewBridge bridge;
    public final String callbackName;
    public final long startTime;

    public BaiduLocationCallback(WebViewBridge bridge, String callbackName, long currentTime) {
        this.bridge = bridge;
        this.callbackName = callbackName;
        this.startTime = currentTime;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // A null fix gives 0 coordinates, but these are never sent, because LocationPostTask
        // checks the fix itself and replies with a null position.
        double longitude = location != null ? location.getLongitude() : 0;
        double latitude = location != null ? location.getLatitude() : 0;

        bridge.webView.post(new LocationPostTask(this, location, longitude, latitude));
    }
}
