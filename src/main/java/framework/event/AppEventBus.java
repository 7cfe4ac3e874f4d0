package framework.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus, over EventBus's default bus.
 */
public final class AppEventBus {

    private AppEventBus() {
    }

    /**
     * A subscriber that is already registered stays registered once.
     */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }
}
