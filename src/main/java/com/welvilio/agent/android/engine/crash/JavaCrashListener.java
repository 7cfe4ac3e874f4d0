package com.welvilio.agent.android.engine.crash;

import com.welvilio.agent.crashcallback.JavaCrashCallBackData;

/** Told when a Java exception is about to end the app. */
public interface JavaCrashListener {

    void onSessionEvent(JavaCrashCallBackData data);
}
