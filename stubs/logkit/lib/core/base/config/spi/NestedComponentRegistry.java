// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.config.spi;

import java.util.HashMap;
import java.util.Map;

/** The default class of a component nested in a host class under a property name. */
public class NestedComponentRegistry {
    private final Map<String, Class<?>> defaults = new HashMap<>();

    public void add(Class<?> hostClass, String propertyName, Class<?> componentClass) {
        defaults.put(hostClass.getName() + "#" + propertyName.toLowerCase(), componentClass);
    }
}
