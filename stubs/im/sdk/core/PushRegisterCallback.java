// Stand-in of the IM client SDK (not served on Maven Central): the result of the push service's
// registration, written to the Android log.
package im.sdk.core;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

public class PushRegisterCallback implements CommonCallback {
    public final ImManager manager;

    public PushRegisterCallback(ImManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("ImManager", "push registered: " + response);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        Log.w("ImManager", "push registration failed: " + errorCode + " " + errorMessage);
    }
}
