// Stand-in of the IM client SDK (not served on Maven Central): the listener type that the IM
// client and manager hold.
package im.sdk.config;

public interface ImListener {
}
