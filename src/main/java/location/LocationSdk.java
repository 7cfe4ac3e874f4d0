package location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

import lib.frame.ActivityStack;
import locationkit.listener.LocationCallback;

/**
 * The app's location service over the map SDK's location client. One instance is kept in
 * instance.
 */
public class LocationSdk {

    public static LocationSdk instance;

    /** The location client's settings; clientOption stays null until options are set. */
    public static class LocationSdkConfig {
        public static LocationClientOption clientOption;
    }

    public final LocationClient client;

    public LocationSdk(Context context) {
        client = new LocationClient(context);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                dispatch(location);
            }
        });
    }

    private static final List<LocationCallback> callbacks = new ArrayList<>();

    /** Asks for the position: the client locates, and callback hears each fix (dispatch) until it is removed. */
    public static void requestLocation(LocationCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
        if (instance == null) {
            instance = new LocationSdk(ActivityStack.appContext);
        }
        instance.client.start();
    }

    /** callback hears no more fixes. */
    public static void removeCallback(LocationCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /** A fix (or a failed one, by its type) goes to every callback that asked. */
    public static void dispatch(BDLocation location) {
        List<LocationCallback> copy;
        synchronized (callbacks) {
            copy = new ArrayList<>(callbacks);
        }
        for (LocationCallback callback : copy) {
            callback.onLocationReceived(location);
        }
    }

    /** Stops the location requests: no callback hears further fixes until it asks again. */
    public static void stopLocation() {
        synchronized (callbacks) {
            callbacks.clear();
        }
        if (instance != null) {
            instance.client.stop();
        }
    }
}
