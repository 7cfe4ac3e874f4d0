// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.loader;

/** A loaded class is not of the type asked for. */
public class IncompatibleClassException extends Exception {
    public final Class<?> requestedClass;
    public final Class<?> obtainedClass;

    public IncompatibleClassException(Class<?> requestedClass, Class<?> obtainedClass) {
        super(obtainedClass + " is not a " + requestedClass);
        this.requestedClass = requestedClass;
        this.obtainedClass = obtainedClass;
    }
}
