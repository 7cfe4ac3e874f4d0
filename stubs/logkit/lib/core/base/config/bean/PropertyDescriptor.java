// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.config.bean;

import java.lang.reflect.Method;

/** A bean property: its name, type and setter. */
public class PropertyDescriptor {
    public final String name;
    public Class<?> propertyType;
    public Method writeMethod;

    public PropertyDescriptor(String name) {
        this.name = name;
    }
}
