// Stand-in of the OPPO (HeyTap) push SDK (not served on Maven Central): the service for data
// messages of the older OPPO push versions; processMessage does nothing until a subclass overrides it.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
