package location;

import android.content.Context;

import com.baidu.location.LocationClient;

/**
 * The app's location service over the map SDK's location client. One instance is kept in
 * instance.
 */
public class LocationSdk {

    public static LocationSdk instance;

    public final LocationClient client;

    public LocationSdk(Context context) {
        client = new LocationClient(context);
    }
}
