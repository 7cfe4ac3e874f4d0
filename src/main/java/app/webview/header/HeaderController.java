package app.webview.header;

import android.app.Activity;
import android.view.View;

/**
 * What a web page may change of its screen's header: back, the status bar's text colour and the
 * navigation bar's visibility. The bridge calls it on the screen's UI thread.
 */
public abstract class HeaderController {
    public final Activity activity;

    protected HeaderController(Activity activity) {
        this.activity = activity;
    }

    public abstract void goBack();

    public abstract void setHeaderVisible(boolean visible);

    /** Dark status bar text (for a light header), or light text. */
    public void setStatusBarTextDark(boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
