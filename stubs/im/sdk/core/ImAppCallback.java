// Stand-in of the IM client SDK (not served on Maven Central): the IM client's delegate over the
// configuration. It reaches no IM server, so it calls nothing.
package im.sdk.core;

import im.sdk.config.ImConfig;

public class ImAppCallback {
    public final ImConfig config;

    public ImAppCallback(ImConfig config) {
        this.config = config;
    }
}
