// Stand-in of the Alibaba Cloud push SDK (not served on Maven Central): its result callback.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
