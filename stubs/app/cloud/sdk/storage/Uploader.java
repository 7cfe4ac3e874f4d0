// Stand-in of the cloud storage SDK (app.cloud.sdk, not served on Maven Central): only the members
// that the app's file upload queue calls. It "uploads" a file by copying it, chunk by chunk, into a
// local folder (java.io.tmpdir/cloud-storage-standin), and reports on the main thread.
package app.cloud.sdk.storage;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.cloud.sdk.http.UploadResponse;

public final class Uploader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final UploadConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Uploader(UploadConfig config) {
        this.config = config;
    }

    /** The folder the stand-in keeps uploaded files in, each under its key. */
    public static File storageDir() {
        return new File(System.getProperty("java.io.tmpdir"), "cloud-storage-standin");
    }

    public void upload(File file, String key, String token, UploadResultListener result, UploadOptions options) {
        EXECUTOR.execute(() -> {
            UploadResponse response;
            JSONObject body = null;
            if (token == null || token.isEmpty()) {
                response = new UploadResponse(401, "no upload token");
            } else if (!file.isFile()) {
                response = new UploadResponse(UploadResponse.FILE_ERROR, "no file " + file);
            } else {
                response = copy(file, key, options);
                if (response.isSuccess()) {
                    body = new JSONObject();
                    try {
                        body.put("key", key);
                        body.put("size", file.length());
                    } catch (Exception ignored) {
                    }
                }
            }
            UploadResponse answer = response;
            JSONObject answerBody = body;
            main.post(() -> result.onResult(key, answer, answerBody));
        });
    }

    private UploadResponse copy(File file, String key, UploadOptions options) {
        File dir = storageDir();
        dir.mkdirs();
        long total = Math.max(file.length(), 1);
        long done = 0;
        byte[] buffer = new byte[Math.max(config.chunkSize, 1)];
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(new File(dir, key))) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (options != null && options.cancelChecker != null && options.cancelChecker.isCancelled()) {
                    return new UploadResponse(UploadResponse.CANCELLED, "cancelled");
                }
                out.write(buffer, 0, n);
                done += n;
                if (options != null && options.progressListener != null) {
                    double percent = (double) done / total;
                    main.post(() -> options.progressListener.onProgress(key, percent));
                }
            }
            return new UploadResponse(200, null);
        } catch (Exception e) {
            return new UploadResponse(UploadResponse.FILE_ERROR, String.valueOf(e.getMessage()));
        }
    }
}
