/*
 * Displays a PDF given by a URI extra, downloading it first when the URI string starts with
 * "http". onCreate reads the extras and sets up the navigation bar and MorePopup. It then either
 * starts a DownloadTask or loads the URI into the PDFView straight away. Both paths drive one
 * progress bar: animateProgress moves it toward a target value, and completeProgress takes it to
 * 100, fades it out and hides it once a viewer callback fires. DownloadTask reaches the activity
 * only through a weak reference and static helpers, and onDestroy cancels it.
 */
package cn.pelrino.salesman.component.libs.pdf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import app.ui.base.BaseActivity;
import app.common.util.ToastUtil;
import app.chat.model.ChatMessage;
import app.salesman.core.module.file.preview.DownloadCallback;
import app.salesman.core.module.file.preview.popup.MorePopup;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.github.barteksc.pdfviewer.PDFView;

import app.util.AppUtils;

import lib.framework.net.download.FileDownloader;
import app.util2.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PdfViewerActivity extends BaseActivity {

    public String title;
    public com.github.barteksc.pdfviewer.PDFView pdfView;
    public ProgressBar progressBar;
    public YSBNavigationBar navigationBar;
    public DownloadTask loadTask;
    public Uri uri;
    public MorePopup morePopup;
    public ChatMessage chatMessage;
    /**
     * Read from "_pageType" with a default of true; it decides whether the popup's more button and
     * its anchor view are shown.
     */
    public boolean pageType = true;
    /**
     * Holds the latest progress animation so completeProgress can cancel one that is still
     * running.
     */
    public ObjectAnimator progressAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(PdfViewerActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        Intent intent = getIntent();
        uri = intent.getParcelableExtra("_uri");
        // chatMessage stays null when "EXTRA_ChatModel" is absent; for downloads, onPostExecute
        // then builds a message for the popup.
        chatMessage = (ChatMessage) intent.getExtras().getSerializable("EXTRA_ChatModel");
        pageType = intent.getExtras().getBoolean("_pageType", true);
        boolean loaded = true;
        // Without a URI the screen finishes after a toast. Otherwise the title falls back to the
        // URI string when "_title" is missing, so a link with no title is shown as its own
        // address.
        if (uri == null) {
            loaded = false;
            ToastUtil.show("获取文件失败");
            finish();
        } else {
            title = intent.getStringExtra("_title");
            if (title == null) {
                title = uri.toString();
            }
        }

        if (!loaded) {
            ActivityInfo.endTraceActivity(PdfViewerActivity.class.getName());
            return;
        }
        navigationBar = findViewById(R.id.spinner);
        progressBar = findViewById(R.id.view_brush_relative);
        pdfView = findViewById(R.id.CourseIndexListView);

        morePopup = new MorePopup(this);
        if (chatMessage != null) {
            morePopup.chatMessage = chatMessage;
        }
        morePopup.showMoreButton = pageType;
        morePopup.anchorView.setVisibility(pageType ? View.VISIBLE : View.GONE);
        navigationBar.setTitle(title);
        // The navigation bar's right button opens the popup at the bottom of the window's decor
        // view.
        navigationBar.setRightListener((view) -> {
            morePopup.showAtLocation(((Activity) morePopup.activity).getWindow()
                .getDecorView(), Gravity.BOTTOM, 0, 0);
        });


        // Any URI whose string starts with "http", https included, is downloaded first; all others
        // are loaded directly.
        if (uri.toString().startsWith("http")) {
            loadTask = new DownloadTask(this);
            loadTask.execute(uri);
        } else {
            //loadPdfView
            PDFView.b_2 configurator = pdfView.new b_2(new g.h.a.a.k.a(uri), null);
            configurator.d = true;
            configurator.g = 0;
            // Both callbacks set here end with completeProgress, so the bar finishes on success
            // and on failure; an error is also shown as a toast.
            configurator.e = (page) -> completeProgress();
            configurator.f = (error) -> {
                ToastUtil.show(error.getMessage());
                completeProgress();
            };
            configurator.a();
            // Local loading gets a slow climb to 90 over 5 seconds, and a callback then takes the
            // bar to 100.
            animateProgress(90, 5000);
        }
        ActivityInfo.endTraceActivity(PdfViewerActivity.class.getName());
    }

    /**
     * These static wrappers let DownloadTask's lambdas and progress updates drive the bar of the
     * activity, which the task holds only weakly.
     */
    public static void finishLoading(PdfViewerActivity activity) {
        activity.completeProgress();
    }

    public static void animateProgressOf(PdfViewerActivity activity, int progress, int time) {
        activity.animateProgress(progress, time);
    }

    /**
     * Complete
     */
    public final void completeProgress() {
        // A still-running animation is cancelled first so that two animators do not both set the
        // progress value.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        // For example, from 90 the bar climbs to 100 in one second, fades out over 500 ms, and is
        // then set GONE.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), 100); // 动画，动态设置progressBar的当前进度
        progressAnimator.setDuration(1000); // 动画执行时间
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 加载完成，隐藏 ProgressBar
                ObjectAnimator animatorFadeOut = ObjectAnimator.ofFloat(
                        progressBar,
                        "alpha",
                        1.0f,
                        0.0f
                );
                animatorFadeOut.setDuration(500);
                animatorFadeOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                animatorFadeOut.start();
            }
        });
        progressAnimator.start();
    }

    /**
     * Animates the progress bar from its current value to {@code progress} within {@code time} milliseconds.
     */
    public final void animateProgress(int progress, int time) {
        // The bar is made visible again because completeProgress may have hidden it. Each call
        // starts from the value currently shown, so repeated calls from onProgressUpdate continue
        // from where the last one reached.
        progressBar.setVisibility(View.VISIBLE);
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
        progressAnimator.setDuration(time);
        progressAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // cancel(true) may interrupt the download thread; AsyncTask then calls onCancelled
            // instead of onPostExecute, so the viewer is not touched after the activity is
            // destroyed.
            loadTask.cancel(true);
        }
    }

    /**
     * Static, and holding the activity only through a WeakReference, so a running download does
     * not keep a destroyed activity in memory; each callback that needs the activity checks the
     * reference first.
     */
    public static class DownloadTask extends AsyncTask<Uri, Integer, String> {
        /**
         * Captured in the constructor. It stays null when the activity passed in was null, and
         * doInBackground then returns null without downloading.
         */
        public String cacheDir;
        public WeakReference<PdfViewerActivity> activityRef;

        @Override
        public String doInBackground(Uri... uris) {
            if (uris != null && uris.length != 0 && cacheDir != null) {
                PdfViewerActivity parent = activityRef.get();
                String url = uris[0].toString();
                // The title is used as the file name, falling back to the URL's hashCode plus
                // ".pdf" (for example "-123456789.pdf") when the title is empty; if the activity
                // is already gone, the name stays empty.
                String fileName = "";
                if (parent != null) {
                    if (Utils.isNotNullOrEmpty(parent.title)) {
                        fileName = parent.title;
                    } else {
                        fileName = url.hashCode() + ".pdf";
                    }
                }
                StringBuilder message = new StringBuilder();
                // download is called on the background thread, and message is read as soon as it
                // returns. Whatever DownloadCallback appended becomes the path that onPostExecute
                // receives.
                new FileDownloader().download(url, cacheDir, fileName, false, false, 0, new DownloadCallback(this, message));
                return message.toString();
            }
            return null;
        }

        @Override
        public void onCancelled(String s) {
            super.onCancelled(s);
        }

        @Override
        public void onPostExecute(String path) {
            PdfViewerActivity parent = activityRef.get();
            if (parent != null) {
                // A null or empty path leaves the viewer untouched, with the progress bar where
                // the updates left it.
                if (!Utils.isNullOrEmptyString(path)) {

                    File file = new File(path);
                    PDFView.b_2 configurator = parent.pdfView.new b_2(new g.h.a.a.k.a(AppUtils.getFileUri(parent, file)), null);
                    configurator.d = true;
                    configurator.g = 0;
                    configurator.c = true;
                    configurator.i = true;
                    configurator.e = page -> finishLoading(parent);
                    configurator.f = error -> {
                        ToastUtil.show(error.getMessage());
                        finishLoading(parent);
                    };
                    configurator.a();
                    // The bar is reset to 0 and driven to 90 in 500 ms, because download progress
                    // may have left it high; the viewer callbacks then complete it.
                    parent.progressBar.setProgress(0);
                    animateProgressOf(parent, 90, 500);
                    parent.navigationBar.setTitle(file.getName());
                    // When no message came with the intent, one is built from the downloaded file
                    // and given only to the popup; the activity's own chatMessage stays null. The
                    // name drops the last extension ("report.pdf" → "report", while "README" stays
                    // as it is), and mediakey is a random UUID with dashes removed, 32 hex
                    // characters.
                    if (parent.chatMessage == null) {
                        ChatMessage chatMessage = new ChatMessage();
                        Map<String, Object> content = new HashMap<>();
                        content.put("name", file.getName().lastIndexOf(".") < 0 ? file.getName() : file.getName().substring(0, file.getName().lastIndexOf(".")));
                        content.put("size", file.length());
                        content.put("type", "pdf");
                        chatMessage.content = Utils.mapToJson(content);
                        chatMessage.mediakey = UUID.randomUUID().toString().replace("-", "");
                        chatMessage.mediatype = 15;
                        chatMessage.mediaFilePath = path;
                        parent.morePopup.chatMessage =chatMessage;
                    }
                    Log.e("DownloadAsyncTask", "path=" + path);
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            PdfViewerActivity parent = activityRef.get();
            if (parent != null) {
                // values[0] is the target progress, and each update starts a 200 ms animation
                // toward it.
                PdfViewerActivity.animateProgressOf(parent, values[0], 200);
            }
        }

        public DownloadTask(PdfViewerActivity activity) {
            if (activity != null) {
                cacheDir = activity.getCacheDir().getPath();
            }
            activityRef = new WeakReference<>(activity);
        }

        // Lets download callbacks outside this class report progress.
        public static void dispatchProgress(DownloadTask task, Integer[] values) {
            task.publishProgress(values);
        }

    }
}
