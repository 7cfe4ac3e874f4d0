package locationkit.listener;

import com.baidu.location.BDLocation;

/**
 * Gets the position that a location request found.
 */
public interface LocationCallback {
    void onLocationReceived(BDLocation location);
}
