// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.classic.encoder;

/** The encoder over a pattern layout (only its class is used). */
public class LayoutEncoder {
}
