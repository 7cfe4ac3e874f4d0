// Stand-in of the customer-service SDK's dialogs (not served on Maven Central): a two-button
// confirmation whose positive button calls the listener.
package com.qiyukf.unicorn.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class UnicornDialog {

    private UnicornDialog() {
    }

    public static void showDoubleBtnDialog(Context context, String title, String message, boolean cancelable,
                                           DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
