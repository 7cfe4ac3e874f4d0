// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.classic.trace;

/** A stack trace element as the logging library keeps it. */
public class StackTraceElementProxy {
    public final StackTraceElement ste;

    public StackTraceElementProxy(StackTraceElement ste) {
        this.ste = ste;
    }
}
