// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.pattern;

/** A converter that must be started before use. */
public class StartableConverter<E> extends Converter<E> {
    public boolean started;

    public void start() {
        started = true;
    }
}
