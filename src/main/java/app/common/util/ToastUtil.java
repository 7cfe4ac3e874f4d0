package app.common.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import lib.frame.ActivityStack;

/**
 * Shows a short toast with the app's context, on the main thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Shows message, formatted with args when there are any. An empty message shows nothing.
     */
    public static void show(String message, Object... args) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String text = args.length == 0 ? message : String.format(message, args);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ActivityStack.appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(ActivityStack.appContext, text, Toast.LENGTH_SHORT).show());
        }
    }
}
