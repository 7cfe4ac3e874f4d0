package com.welvilio.agent.android;

import android.content.Context;

import com.welvilio.agent.core.TimeConverter;

/**
 * The app's way to start the agent:
 * Welvilio.withApplicationToken(token).withConfigUrl(url).start(context).
 */
public final class Welvilio {

    /** Gets each error that the agent logs (see FileLogger). */
    public interface ExceptionCallback {
        void ExceptionHandler(String message);
    }

    private static volatile Context applicationContext;

    private final String applicationToken;
    private String configUrl = "";

    private Welvilio(String applicationToken) {
        this.applicationToken = applicationToken;
    }

    public static Welvilio withApplicationToken(String applicationToken) {
        return new Welvilio(applicationToken);
    }

    /** Where the agent asks its configuration (and, unless the answer names another, sends its data). */
    public Welvilio withConfigUrl(String configUrl) {
        this.configUrl = configUrl;
        return this;
    }

    public void start(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TimeConverter.getInstance().setAppToken(applicationToken);
        TimeConverter.getInstance().setConfigUrl(configUrl);
        Agent.start(applicationContext);
    }

    /** The context given to start, null before. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
