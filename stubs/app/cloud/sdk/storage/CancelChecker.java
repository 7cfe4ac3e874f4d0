// Stand-in of the cloud storage SDK (app.cloud.sdk, not served on Maven Central): only the members
// that the app's file upload queue calls. It "uploads" a file by copying it, chunk by chunk, into a
// local folder (java.io.tmpdir/cloud-storage-standin), and reports on the main thread.
package app.cloud.sdk.storage;

public interface CancelChecker {
    boolean isCancelled();
}
