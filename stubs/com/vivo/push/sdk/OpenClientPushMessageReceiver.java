// Stand-in of the vivo push SDK (not served on Maven Central): the receiver that the SDK reports
// notification clicks and the reg id to. The SDK's own broadcasts can't be had, so onReceive
// delivers nothing; the callbacks do nothing until a subclass overrides them.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
