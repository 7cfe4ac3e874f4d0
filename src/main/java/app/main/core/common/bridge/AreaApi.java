package app.main.core.common.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Named handlers of messages that the app's pages send to the screen that registered them (the
 * develop-new-store list registers its store-name check, proof submit and store detail handlers).
 * A later registration under the same name replaces the earlier one.
 */
public final class AreaApi {

    /** Hears one named message with its data. */
    public interface Handler {
        void handle(Object data);
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    private AreaApi() {
    }

    public static void registerHandler(String name, Handler handler) {
        HANDLERS.put(name, handler);
    }

    public static void unregisterHandler(String name) {
        HANDLERS.remove(name);
    }

    /** Passes data to the handler registered under name; false when there is none. */
    public static boolean dispatch(String name, Object data) {
        Handler handler = HANDLERS.get(name);
        if (handler == null) {
            return false;
        }
        handler.handle(data);
        return true;
    }
}
