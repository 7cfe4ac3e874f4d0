/*
 * Callback that AppStateDispatcher calls with each new foreground or background state.
 */
package com.welvilio.agent.appstate;

import com.welvilio.agent.state.AppState;

public interface AppStateListener {

    void onAppStateChanged(AppState state);
}
