// Stand-in of the OPPO (HeyTap) push SDK (not served on Maven Central): the service that the SDK
// hands data messages to; processMessage does nothing until a subclass overrides it.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
