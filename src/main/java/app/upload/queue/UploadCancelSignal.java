/*
 * Lets the upload SDK poll for cancellation by reading the uploader's volatile cancelled flag on
 * each check.
 */
package app.upload.queue;

import app.cloud.sdk.storage.CancelChecker;

/**
 * 文件取消上传信号
 */
public class UploadCancelSignal implements CancelChecker {

    public final FileUploader uploader;

    public UploadCancelSignal(FileUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public boolean isCancelled() {
        return uploader.cancelled;
    }

}
