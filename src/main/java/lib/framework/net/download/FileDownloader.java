/*
 * Downloads one url into a file on a new thread per call and reports back through its Listener,
 * with every callback posted to the main thread. download decides whether to skip or retry, and
 * fetch makes one attempt. fetch streams into a .part file beside the target and renames it into
 * place only once the body has been read in full, so an interrupted read never leaves a partial
 * file under the target name. One OkHttp client is shared by all instances.
 */
package lib.framework.net.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a folder on a background thread; its listener hears the progress and the
 * outcome on the main thread.
 */
public class FileDownloader {

    public interface Listener {
        void onFailure(String reason);

        void onSuccess(String path);

        void onProgress(int total, int cur);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Saves url to dir/fileName. skipIfExists: a file already there is the result, with no
     * download; retryOnFailure: a failed download is tried again, up to retryCount more times.
     */
    public void download(final String url, final String dir, final String fileName, final boolean skipIfExists,
                         final boolean retryOnFailure, final int retryCount, final Listener listener) {
        final File target = new File(dir, fileName);
        if (skipIfExists && target.exists()) {
            // Posted rather than called, so even this early success reaches the listener after
            // download returns.
            mainHandler.post(() -> listener.onSuccess(target.getPath()));
            return;
        }
        new Thread(() -> {
            // One try plus the retries: retryCount 2 gives 3 tries, and a negative count gives
            // just 1.
            int tries = retryOnFailure ? Math.max(0, retryCount) + 1 : 1;
            String reason = null;
            for (int i = 0; i < tries; i++) {
                try {
                    fetch(url, target, listener);
                    mainHandler.post(() -> listener.onSuccess(target.getPath()));
                    return;
                } catch (IOException e) {
                    // Only the last attempt's reason is reported. An IOException without a message
                    // falls back to toString, which at least names its class.
                    reason = e.getMessage() == null ? e.toString() : e.getMessage();
                }
            }
            final String failure = reason;
            mainHandler.post(() -> listener.onFailure(failure));
        }, "FileDownloader").start();
    }

    private void fetch(String url, File target, final Listener listener) throws IOException {
        File folder = target.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File part = new File(target.getPath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length, so onProgress then receives -1
            // as total.
            final int total = (int) body.contentLength();
            // FileOutputStream truncates, so a retry rewrites the .part file from the start.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                int cur = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    cur += read;
                    final int done = cur;
                    mainHandler.post(() -> listener.onProgress(total, done));
                }
            }
        }
        // Reads as (exists and delete fails) or rename fails. An old target is removed first, and
        // either failure counts as a failed try.
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }
}
