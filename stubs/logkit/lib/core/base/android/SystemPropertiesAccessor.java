// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.android;

import java.lang.reflect.Method;

/** Reaches android.os.SystemProperties.get(String, String) by reflection; null where it is missing. */
public class SystemPropertiesAccessor {
    public static final SystemPropertiesAccessor instance = new SystemPropertiesAccessor();

    public Class systemPropertiesClass;
    public Method getMethod;

    private SystemPropertiesAccessor() {
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
            getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
        } catch (Exception e) {
            systemPropertiesClass = null;
            getMethod = null;
        }
    }
}
