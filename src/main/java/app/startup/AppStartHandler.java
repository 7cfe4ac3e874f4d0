/*
 * Runs start-up tracking work on one looper thread, so every record handed to AppStartTracker
 * through this handler is processed in order on that thread. Each message carries a trace record
 * in obj, and its what code picks the tracker call. Code 2 goes through handleStartEvent. Codes 1,
 * 3 and 5 go straight to onMethodEvent. Code 4 pairs a network response with its open request.
 */
package app.startup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.event.NetworkEventData;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.method.MethodEvent;

public final class AppStartHandler extends Handler {

    /**
     * Shared with AppStartTracker; this handler reads and changes its maps and flags.
     */
    public AppStartTracker service;

    public AppStartHandler(AppStartTracker tracker, Looper looper) {
        super(looper);
        this.service = tracker;
    }

    @Override
    public final void handleMessage(Message msg) {
        Object payload = msg.obj;
        // Unknown codes and null payloads are ignored.
        switch (msg.what) {
            case 1:
                if (payload != null) {
                    service.onMethodEvent((ActivityEvent) payload);
                }
                break;
            case 2:
                if (payload != null) {
                    AppStartTracker.handleStartEvent(service, (ActivityEvent) payload);
                }
                break;
            case 3:
                if (payload != null) {
                    service.onMethodEvent((MethodEvent) payload);
                }
                break;
            case 4:
                if (payload != null) {
                    // 先按 loadUrl 匹配缓存的请求，失败再按 url 匹配
                    NetworkEventData response = (NetworkEventData) payload;
                    // The key is loadUrl or url followed by uuid, the form of the url + request id key
                    // stored for the open request.
                    String key = response.loadUrl + response.uuid;
                    MethodEvent request = service.pendingRequests.get(key);
                    if (request == null) {
                        // Example: with loadUrl "a", url "b" and uuid "7", "a7" is tried first,
                        // then "b7".
                        key = response.url + response.uuid;
                        request = service.pendingRequests.get(key);
                    }
                    // The key of the last lookup is removed even once the launch has finished. A
                    // request answered after that point is therefore neither paired here nor
                    // flushed later as unanswered.
                    service.pendingRequests.remove(key);
                    if (request != null && !service.launchFinished) {
                        LogManager.getLogger().debug("AppStartUpService NetworkInfo match success. url is %s.", request.getUrl());
                        service.addNetworkInfo(request, response, 0L);
                    } else {
                        LogManager.getLogger().debug("AppStartUpService NetworkInfo match fail, beforeNet %s. afterNet %s", request, response);
                    }
                }
                break;
            case 5:
                if (payload != null) {
                    service.onMethodEvent((FragmentEvent) payload);
                }
                break;
        }
    }
}
