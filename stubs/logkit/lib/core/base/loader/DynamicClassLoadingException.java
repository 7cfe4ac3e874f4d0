// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.loader;

/** A class named in the configuration could not be loaded or instantiated. */
public class DynamicClassLoadingException extends Exception {
    public DynamicClassLoadingException(String message, Throwable cause) {
        super(message, cause);
    }
}
