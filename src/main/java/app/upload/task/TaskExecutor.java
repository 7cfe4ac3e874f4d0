package app.upload.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.model.ApiResult;
import app.base.net.ResponseCallback;
import app.config.ApiUrls;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches an upload token for the IM file upload queue: a request to the server's UPLOAD_TOKEN
 * path, off the main thread; the callback gets the answer's text (isOK when the server answered).
 */
public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static void execute(ResponseCallback callback) {
        EXECUTOR.execute(() -> {
            ApiResult result;
            Request request = new Request.Builder()
                    .url(ApiUrls.domain + ApiUrls.UPLOAD_TOKEN)
                    .post(RequestBody.create("{}", MediaType.get("application/json; charset=utf-8")))
                    .build();
            try (Response response = CLIENT.newCall(request).execute()) {
                result = new ApiResult(response.isSuccessful(), response.body() != null ? response.body().string() : null);
            } catch (Exception e) {
                result = new ApiResult(false, e.getMessage());
            }
            ApiResult answer = result;
            MAIN.post(() -> callback.onResponse(answer));
        });
    }
}
