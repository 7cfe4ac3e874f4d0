// Stand-in of the Taobao accs channel of the Alibaba Cloud push SDK (not served on Maven
// Central): the service that the channel's messages are handed to; it keeps none running.
package com.taobao.accs.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MsgDistributeService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
