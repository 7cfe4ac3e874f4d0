package app.upload.service;

import app.upload.model.SocketMessageModel;
import app.upload.model.UploadProgressMessage;
import app.upload.queue.FileUploader;
import com.brivovik.im.service.IMService;

/**
 * The IM service's side of its file upload queue: a failed file takes its message out of the
 * uploading ones, and the service reports the failure (event EVENT_UPLOAD_FAILED).
 */
public class ImUploadListener implements FileUploader.UploadListener {
    public static final int EVENT_UPLOAD_FAILED = 11;

    public final IMService service;

    public ImUploadListener(IMService service) {
        this.service = service;
    }

    public void onUploadFailed(String filePath, String key) {
        SocketMessageModel message = service.uploadMessages.remove(key);
        UploadProgressMessage progressMessage = new UploadProgressMessage();
        progressMessage.key = key;
        progressMessage.filePath = filePath;
        progressMessage.progress = -1;
        progressMessage.socketMessageModel = message;
        service.notifyEvent(null, EVENT_UPLOAD_FAILED, progressMessage);
    }
}
