// Stand-in of the cloud storage SDK (app.cloud.sdk, not served on Maven Central): only the members
// that the app's file upload queue calls. It "uploads" a file by copying it, chunk by chunk, into a
// local folder (java.io.tmpdir/cloud-storage-standin), and reports on the main thread.
package app.cloud.sdk.storage;

public final class UploadConfig {
    public final int chunkSize;
    public final int blockSize;
    public final int retryCount;
    public final boolean resume;
    /** Seconds. */
    public final int timeout;

    public UploadConfig(Builder builder) {
        chunkSize = builder.chunkSize;
        blockSize = builder.blockSize;
        retryCount = builder.retryCount;
        resume = builder.resume;
        timeout = builder.timeout;
    }

    public static final class Builder {
        public int chunkSize = 256 * 1024;
        public int blockSize = 4 * 1024 * 1024;
        public int retryCount = 3;
        public boolean resume;
        public int timeout = 60;
    }
}
