// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base;

/** An appender that writes log events to a stream. */
public class StreamAppender {
}
