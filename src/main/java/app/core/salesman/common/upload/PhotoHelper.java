package app.core.salesman.common.upload;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Uploads a picture file to the server (ApiUrls.UPLOAD_PICTURE) under a business type (e.g.
 * "YHB_SIGN_IN"): the file goes as Base64 with its name; the callback hears the stored address,
 * or why it failed. The file's path is the request's tag.
 */
public class PhotoHelper {

    /** What an upload reports; onSuccess and onFailure come on the main thread. */
    public interface UploadCallback {
        void onSuccess(String requestTag, UploadResult result);

        void onProgress(String requestTag, UploadResult result, double progress);

        void onFailure(String requestTag, UploadResult result, String message);
    }

    public PhotoHelper() {
    }

    public void upload(final String path, String bizType, final UploadCallback callback) {
        String content;
        try {
            content = readBase64(path);
        } catch (IOException | RuntimeException e) {
            callback.onFailure(path, null, "图片读取失败");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("bizType", bizType);
        params.put("fileName", new File(path).getName());
        params.put("content", content);
        new ApiRequest().send(UploadResult.class, ApiUrls.UPLOAD_PICTURE, params, new RequestCallback<UploadResult>() {
            @Override
            public boolean onResponse(ApiResponse<UploadResult> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, UploadResult data, List<UploadResult> list, String message, String code) {
                if (data == null || data.url == null || data.url.isEmpty()) {
                    callback.onFailure(path, data, "上传失败");
                    return;
                }
                callback.onProgress(path, data, 1.0);
                callback.onSuccess(path, data);
            }

            @Override
            public void onFailure(String url, String message, String code) {
                callback.onFailure(path, null, message);
            }

            @Override
            public void onError(String message) {
                callback.onFailure(path, null, message);
            }
        });
    }

    private static String readBase64(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Uploads a video picked on this device (its uri). */
    public void uploadVideo(android.content.Context context, android.net.Uri uri, String bizType, UploadCallback callback) {
        upload(uri == null ? null : app.location.ui.ImagePicker.getRealPath(context, uri), bizType, callback);
    }

    /** Uploads the image file at path. */
    public void uploadImage(String path, String bizType, UploadCallback callback) {
        upload(path, bizType, callback);
    }
}
