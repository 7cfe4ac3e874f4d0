package com.welvilio.agent.android.engine.external;

import android.app.Application;
import android.content.Context;

import com.welvilio.agent.startup.AppStartUpService;

/**
 * The app-start hook: the Application reports its attach, which starts the launch timing.
 */
public final class AppStateInfo {

    public static void recordLaunchTime(Application application, Context context) {
        AppStartUpService.getInstance().onAppAttach(application, context, "recordLaunchTime");
    }
}
