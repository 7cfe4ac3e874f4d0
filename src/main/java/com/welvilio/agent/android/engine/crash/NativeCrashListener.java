package com.welvilio.agent.android.engine.crash;

import com.welvilio.agent.crashcallback.NativeCrashCallBackData;

/** Told when a native crash is about to end the app. */
public interface NativeCrashListener {

    void onSessionEndEvent(NativeCrashCallBackData data);
}
