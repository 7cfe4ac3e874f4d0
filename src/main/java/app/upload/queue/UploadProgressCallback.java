/*
 * Turns SDK progress reports for one queued file into log lines and an event for the IM service,
 * tagged with the file's path and key and with the socket message waiting on that key.
 */
package app.upload.queue;

import app.cloud.sdk.storage.UploadProgressListener;
import app.upload.model.SocketMessageModel;
import app.upload.model.UploadProgressMessage;
import app.upload.service.ImUploadListener;
import com.brivovik.im.service.IMService;

/**
 *
 * 文件上传进度回调
 *
 */
public class UploadProgressCallback implements UploadProgressListener {

    public final FileUploader uploader;

    public final String filePath;
    public final String key;

    public UploadProgressCallback(FileUploader uploader, String filePath, String key) {
        this.uploader = uploader;
        this.filePath = filePath;
        this.key = key;
    }

    @Override
    public void onProgress(String key, double percent) {
        uploader.logMsg("文件(" + filePath + ")上传进度->" + percent);
        if (null != uploader.listener) {
            ImUploadListener listener = (ImUploadListener) uploader.listener;
            IMService.log(listener.service, "当前上传->key->" + this.key + "\t\t进度->" + percent);
            // The message is read with get, not remove, so it stays mapped until the result
            // callback removes it.
            SocketMessageModel message = listener.service.uploadMessages.get(this.key);
            UploadProgressMessage progressMessage = new UploadProgressMessage();
            progressMessage.key = this.key;
            progressMessage.filePath = filePath;
            // The fraction is scaled and truncated, so 0.457 gives 45.
            progressMessage.progress = (int) (percent * 100.0);
            progressMessage.socketMessageModel = message;
            // The event carries the progress object as its payload, with event code 9.
            listener.service.notifyEvent((SocketMessageModel) null, 9, (Object) progressMessage);
        }
    }

}
