package app.kit.sales.common.config.flags;

/**
 * Preference keys of the app's switches.
 */
public class FeatureFlags {

    /** Whether requests carry the device id (ueDeviceId); off unless stored as true. */
    public static final String ueDeviceIdEnabled = "ueDeviceIdEnabled";
}
