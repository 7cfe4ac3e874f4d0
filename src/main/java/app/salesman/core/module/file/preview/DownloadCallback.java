package app.salesman.core.module.file.preview;

import app.common.util.ToastUtil;
import cn.pelrino.salesman.component.libs.pdf.PdfViewerActivity;
import lib.framework.net.download.FileDownloader;

/**
 * The PDF screen's download: progress goes to its bar, and the saved file's path is collected in
 * message. FileDownloader answers on the main thread after the task's background step has
 * returned, so a finished download is handed to the task's result step here.
 */
public class DownloadCallback implements FileDownloader.Listener {
    private final PdfViewerActivity.DownloadTask task;
    private final StringBuilder message;

    public DownloadCallback(PdfViewerActivity.DownloadTask task, StringBuilder message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void onFailure(String reason) {
        ToastUtil.show(reason);
        PdfViewerActivity activity = task.activityRef.get();
        if (activity != null) {
            PdfViewerActivity.finishLoading(activity);
        }
    }

    @Override
    public void onSuccess(String path) {
        message.append(path);
        if (!task.isCancelled()) {
            task.onPostExecute(path);
        }
    }

    @Override
    public void onProgress(int total, int cur) {
        if (total > 0) {
            PdfViewerActivity.DownloadTask.dispatchProgress(task, new Integer[]{(int) (cur * 100L / total)});
        }
    }
}
