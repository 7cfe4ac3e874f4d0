// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.spi;

/** Something that belongs to a logging context and reports errors to it. */
public interface ContextAware {
    void addError(String msg, Throwable t);
}
