// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.rolling;

/** A log file could not be rolled over. */
public class RolloverFailure extends Exception {
    public RolloverFailure(String message) {
        super(message);
    }

    public RolloverFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
