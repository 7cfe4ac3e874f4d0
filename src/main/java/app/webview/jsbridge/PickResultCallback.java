/*
 * Answers the page once an image is picked. ImageUtil turns the image at the returned URI into
 * compressed base64, with 1600 as its size argument, and the result is wrapped in JsCallbackData
 * and sent to the function named in the task's parameter.
 */
package app.webview.jsbridge;

import android.net.Uri;

import app.location.ui.ImagePicker;
import app.util.ImageUtil;
import app.webview.model.JsCallbackData;

public class PickResultCallback implements ImagePicker.PickCallback{
    public final OpenPickerTask task;

    public PickResultCallback(OpenPickerTask task) {
        this.task = task;
    }

    @Override
    public void onPicked(Object result, Uri uri) {
        String compressToBase64 = ImageUtil.compressToBase64(this.task.bridge.context, uri, 1600.0F);
        JsCallbackData jsCallbackData = new JsCallbackData();
        jsCallbackData.base64 = compressToBase64;
        this.task.bridge.callJsFunction(this.task.callbackName, jsCallbackData.toJsonString());
    }
}
