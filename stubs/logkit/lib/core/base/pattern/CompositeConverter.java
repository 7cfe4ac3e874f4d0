// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.pattern;

/** A converter over the chain of converters nested in it. */
public class CompositeConverter<E> extends StartableConverter<E> {
    public Converter<E> childConverter;
}
