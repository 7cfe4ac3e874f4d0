// Stand-in of a logging library's internals (imported by app.util.AppUtils under renamed names;
// no served library holds them under these names): only the members that AppUtils uses.
package logkit.lib.core.base.net.ssl;

/** A configuration element of an SSL-using appender (only its class is used). */
public class KeyStoreConfig {
}
