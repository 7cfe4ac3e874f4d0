// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base;

import java.util.HashMap;
import java.util.Map;

/** The logging context: its named properties. */
public class LoggingContext {
    public final Map<String, String> properties = new HashMap<>();

    public void putProperty(String key, String value) {
        properties.put(key, value);
    }
}
