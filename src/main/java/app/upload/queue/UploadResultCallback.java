/*
 * Handles the SDK's final result for one file: it frees FileUploader's upload slot and starts the
 * next queued file first, then reports success or failure. On success it takes the file's socket
 * message out of the service's pending-upload map and emits a completed progress event. Once no
 * other key maps to that message, it sends the message over the socket and schedules a
 * RetryMessageTask after the configured resend delay. On failure the listener's onUploadFailed
 * gets this file's path and key.
 */
package app.upload.queue;

import app.cloud.sdk.http.UploadResponse;
import app.cloud.sdk.storage.UploadResultListener;
import app.util2.Utils;
import app.upload.AppConfig;
import app.upload.model.SocketMessageModel;
import app.upload.model.UploadProgressMessage;
import app.upload.service.ImUploadListener;
import app.upload.service.RetryMessageTask;
import com.brivovik.im.service.IMService;

import org.json.JSONObject;

/**
 *
 * 上传文件结果回调
 *
 */
public class UploadResultCallback implements UploadResultListener {

    public final FileUploader uploader;

    public final String filePath;
    public final String key;

    public UploadResultCallback(FileUploader uploader, String filePath, String key) {

        this.uploader = uploader;
        this.filePath = filePath;
        this.key = key;
    }

    @Override
    public void onResult(String key, UploadResponse uploadResponse, JSONObject response) {
        // The slot must be released before uploadNext, which returns immediately while uploading
        // is true.
        uploader.uploading.set(false);
        uploader.uploadNext();
        uploader.logMsg("获取到上传返回");

        if (uploadResponse.isSuccess()) {
            uploader.logMsg("上传文件成功->" + filePath);
            if (null != uploader.listener) {
                ImUploadListener listener = (ImUploadListener) uploader.listener;
                // Uses this.key, the key given at enqueue, rather than the key argument.
                SocketMessageModel message = listener.service.uploadMessages.remove(this.key);
                UploadProgressMessage progressMessage = new UploadProgressMessage();
                progressMessage.key = this.key;
                progressMessage.filePath = filePath;
                progressMessage.progress = 100;
                progressMessage.socketMessageModel = message;
                listener.service.notifyEvent((SocketMessageModel) null, 10, (Object) progressMessage);
                // 该消息的文件全部上传完成后发送消息
                if (!listener.service.uploadMessages.containsValue(message)) {
                    listener.service.socketClient.send(message.toJsonString());
                    IMService service = listener.service;
                    service.handler.postDelayed(new RetryMessageTask(service, message),
                            AppConfig.getInstance().getResendDelay());
                }
            }
        } else {
            uploader.logMsg("上传文件失败->" + filePath);
            uploader.logMsg(uploadResponse.toString());
            if (null != uploader.listener) {
                ((ImUploadListener) uploader.listener).onUploadFailed(filePath, this.key);
            }
        }

    }

}
