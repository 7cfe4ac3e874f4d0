package app.kit.sales.base.web.activity;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import app.kit.sales.base.web.client.BaseChromeClient;
import cn.pelrino.salesman.base.webview.activity.WebViewActivity;

/**
 * The web screen's chrome client: a page's file input asks for the camera and storage
 * permissions; the screen's permission result then opens the image chooser, whose result goes to
 * the page through the screen's filePathCallback.
 */
public class ChromeClient extends BaseChromeClient {
    /** The screen's request code of the camera and storage permissions. */
    static final int REQUEST_CAMERA_W_R = 0x5001;

    public final Context context;
    public final WebViewActivity activity;

    public ChromeClient(Context context, WebViewActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (activity.filePathCallback != null) {
            // A chooser still open for an earlier input gets no file.
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_W_R);
        return true;
    }
}
