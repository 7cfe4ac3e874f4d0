/*
 * Runs on the WebView's thread to answer the page's location request. It builds a position map,
 * sends it through the bridge as JSON, and logs that JSON under a tag that tells a real fix from a
 * null one. It then unregisters the bridge's location listener and logs how many seconds the
 * request took.
 */
package app.webview.jsbridge;

import android.util.Log;

import location.LocationSdk;

import com.baidu.location.BDLocation;

import app.util2.Utils;

import java.util.HashMap;

/**
 * Sends the located position (or a null position) back to the page on the WebView's thread.
 */
public class LocationPostTask implements Runnable {

    public final BDLocation location;
    public final double longitude;
    public final double latitude;
    public final BaiduLocationCallback callback;

    public LocationPostTask(BaiduLocationCallback baiduLocationCallback, BDLocation location, double longitude, double latitude) {
        this.callback = baiduLocationCallback;
        this.location = location;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void run() {
        String jsonString;
        String logPrefix;
        // A missing fix still produces a reply: the map's position key is null, so the page can
        // tell failure from success instead of waiting.
        if (location == null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("position", null);
            jsonString = Utils.mapToJson(hashMap);
            this.callback.bridge.callJsFunction(this.callback.callbackName, jsonString);
            logPrefix = "*********null  ";
        } else {
            HashMap<String, Object> position = new HashMap<>();
            position.put("lng", longitude);
            position.put("lat", latitude);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("position", position);
            jsonString = Utils.mapToJson(hashMap);
            this.callback.bridge.callJsFunction(this.callback.callbackName, jsonString);
            logPrefix = "*********location  ";
        }

        Log.e(logPrefix, jsonString);
        // This removes the listener the bridge holds at this moment, so the SDK stops delivering
        // fixes for this request.
        LocationSdk.removeCallback(callback.bridge.locationListener);
        // Both times are whole seconds truncated by integer division. A start at 1000 s and a run
        // at 1003900 ms gives 1003 - 1000, so the log shows 3 s.
        long diffTime = System.currentTimeMillis() / 1000 - this.callback.startTime;
        Log.e("*********diff  ", diffTime + " s" + "     耗时");
    }
}
