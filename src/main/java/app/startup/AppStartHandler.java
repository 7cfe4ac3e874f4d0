package app.startup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvilio.agent.interact.d_2;
import com.welvilio.agent.j.c;

/**
 * Dispatches tracker work for messages 1 to 5 on the looper given at construction. Messages with a
 * null obj are ignored.
 */
public final class AppStartHandler extends Handler {

    public AppStartTracker service;

    public AppStartHandler(AppStartTracker tracker, Looper looper) {
        super(looper);
        this.service = tracker;
    }

    @Override
    public final void handleMessage(Message msg) {
        Object message = msg.obj;
        switch (msg.what) {
            case 1:
                if (message != null) {
                    service.onMethodEvent((com.welvilio.agent.v.a) message);
                }
                break;
            case 2:
                if (message != null) {
                    AppStartTracker.handleStartEvent(service, (com.welvilio.agent.v.a) message);
                }
                break;
            case 3:
                if (message != null) {
                    service.onMethodEvent((c) message);
                }
                break;
            case 4:
                if (message != null) {
                    // 先按 loadUrl 匹配缓存的请求，失败再按 url 匹配
                    d_2 response = (d_2) message;
                    // The key is j or k followed by l, which has the form of the j() + k() key
                    // stored for the open request.
                    String key = response.j + response.l;
                    c request = service.pendingRequests.get(key);
                    if (request == null) {
                        key = response.k + response.l;
                        request = service.pendingRequests.get(key);
                    }
                    // This removes the last key tried. A matched request is recorded only while
                    // the launch is not finished.
                    service.pendingRequests.remove(key);
                    if (request != null && !service.launchFinished) {
                        com.welvilio.agent.at.a.a().c("AppStartUpService NetworkInfo match success. url is %s.", request.j());
                        service.addNetworkInfo(request, response, 0L);
                    } else {
                        com.welvilio.agent.at.a.a().c("AppStartUpService NetworkInfo match fail, beforeNet %s. afterNet %s", request, response);
                    }
                }
                break;
            case 5:
                if (message != null) {
                    service.onMethodEvent((com.welvilio.agent.w.a) message);
                }
                break;
        }
    }
}
