// Stand-in of the customer-service SDK's toast helper (not served on Maven Central): a short toast
// of a text resource, in the app's context.
package com.qiyukf.unicorn.util;

import android.widget.Toast;

import lib.frame.ActivityStack;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(int resId) {
        if (ActivityStack.appContext != null) {
            Toast.makeText(ActivityStack.appContext, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showTip(int resId) {
        showToast(resId);
    }
}
