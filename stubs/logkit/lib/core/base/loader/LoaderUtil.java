// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.loader;

import logkit.lib.core.base.LoggingContext;

/** Class loading for a logging context. */
public final class LoaderUtil {
    private LoaderUtil() {
    }

    /** The class loader that loaded the context (this class's own without one). */
    public static ClassLoader getClassLoaderOfContext(LoggingContext context) {
        return (context != null ? context.getClass() : LoaderUtil.class).getClassLoader();
    }
}
