package app.kit.main.base.media;

/**
 * The certificate screens' picture helper. The core certificate screen only keeps one; it sends
 * nothing through it (its pictures go with the certificate list).
 */
public class PhotoHelper {

    public PhotoHelper() {
    }
}
