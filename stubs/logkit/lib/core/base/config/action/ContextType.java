// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.config.action;

/** Where a configured property goes, in this order: the interpretation, the context, the system. */
public enum ContextType {
    LOCAL, CONTEXT, SYSTEM
}
