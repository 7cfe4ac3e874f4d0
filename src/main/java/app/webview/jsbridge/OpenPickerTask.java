/*
 * Runs on the UI thread to start the bridge's image picker for one page request and attach a
 * PickResultCallback that carries the answer back to the page.
 */
package app.webview.jsbridge;

public class OpenPickerTask implements Runnable {
    public final WebViewBridge bridge;
    public final String callbackName;

    public OpenPickerTask(WebViewBridge bridge, String callbackName) {
        this.bridge = bridge;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        // Without a picker nothing is started, so the page gets no reply.
        if (bridge.imagePicker != null) {
            bridge.imagePicker.pick(this);
            bridge.imagePicker.pickCallback = new PickResultCallback(this);
        }
    }
}
