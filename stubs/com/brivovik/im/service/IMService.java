// Stand-in of the IM SDK's service (com.brivovik.im.service, not served on Maven Central): only the
// members that the app's file upload queue uses. It keeps the messages whose files are uploading
// (by file key), hands its events to the registered listeners, and its socket client records the
// texts it is given (it reaches no IM server).
package com.brivovik.im.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.upload.model.SocketMessageModel;

public class IMService extends Service {

    /** Hears the service's events: event is the kind (9 upload progress, 10 upload done ...). */
    public interface EventListener {
        void onEvent(SocketMessageModel message, int event, Object data);
    }

    /** The socket client: keeps what it sends, in order. */
    public static class SocketClient {
        public final List<String> sent = new CopyOnWriteArrayList<>();

        public boolean send(String text) {
            sent.add(text);
            return true;
        }
    }

    /** The messages whose files are still uploading, by the file's key. */
    public final Map<String, SocketMessageModel> uploadMessages = new ConcurrentHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SocketClient socketClient = new SocketClient();
    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void notifyEvent(SocketMessageModel message, int event, Object data) {
        for (EventListener listener : listeners) {
            listener.onEvent(message, event, data);
        }
    }

    public static void log(IMService service, String msg) {
        Log.d("IMService", msg);
    }
}
