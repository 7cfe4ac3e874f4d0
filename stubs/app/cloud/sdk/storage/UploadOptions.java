// Stand-in of the cloud storage SDK (app.cloud.sdk, not served on Maven Central): only the members
// that the app's file upload queue calls. It "uploads" a file by copying it, chunk by chunk, into a
// local folder (java.io.tmpdir/cloud-storage-standin), and reports on the main thread.
package app.cloud.sdk.storage;

import java.util.Map;

public final class UploadOptions {
    public final Map<String, String> params;
    public final String mimeType;
    public final boolean checkCrc;
    public final UploadProgressListener progressListener;
    public final CancelChecker cancelChecker;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
            UploadProgressListener progressListener, CancelChecker cancelChecker) {
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressListener = progressListener;
        this.cancelChecker = cancelChecker;
    }
}
