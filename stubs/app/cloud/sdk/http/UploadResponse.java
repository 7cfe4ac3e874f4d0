// Stand-in of the cloud storage SDK (app.cloud.sdk, not served on Maven Central): only the members
// that the app's file upload queue calls. It "uploads" a file by copying it, chunk by chunk, into a
// local folder (java.io.tmpdir/cloud-storage-standin), and reports on the main thread.
package app.cloud.sdk.http;

public final class UploadResponse {
    public static final int CANCELLED = -2;
    public static final int FILE_ERROR = -3;

    public final int statusCode;
    public final String error;

    public UploadResponse(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isSuccess() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "UploadResponse{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
