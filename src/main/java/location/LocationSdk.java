package location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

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
    }
}
