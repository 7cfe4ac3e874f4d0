package com.welvilio.agent.android;

import android.app.Application;
import android.content.Context;

import com.welvilio.agent.appstate.AppStateMonitor;
import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.custom.CustomModule;
import com.welvilio.agent.interact.InteractiveMonitor;
import com.welvilio.agent.startup.AppStartUpService;
import com.welvilio.agent.util.AndroidUtils;
import com.welvilio.agent.view.ActivityTracker;

/**
 * The agent's version and its start: the app's context goes to AndroidUtils, the app-state
 * watch to the Application, then the worker (ActivityRefresher, which starts the SdkComm) and
 * the services that turn the hooks' events into records.
 */
public final class Agent {

    public static final String AGENT_VERSION = "1.0.0";
    public static final String CLASS_REWRITER_VERSION = "1.0.0";

    private static boolean started;

    public static String getAgentVersion() {
        return AGENT_VERSION;
    }

    public static String getClassRewriterVersion() {
        return CLASS_REWRITER_VERSION;
    }

    public static synchronized void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TimeConverter.getInstance().setAgentStartTime(System.currentTimeMillis());
        AndroidUtils.setContext(app);
        if (app instanceof Application) {
            AndroidUtils.setApplication((Application) app);
            AppStateMonitor.getInstance().watch((Application) app);
        }
        ActivityRefresher refresher = ActivityRefresher.getInstance();
        refresher.start();
        new ActivityTracker().start();
        new InteractiveMonitor(refresher).start();
        new CustomModule(refresher).start();
        AppStartUpService.getInstance().start();
    }
}
