// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.pattern;

/** One converter of a pattern; the converters of a pattern are a chain through next. */
public class Converter<E> {
    public Converter<E> next;
}
