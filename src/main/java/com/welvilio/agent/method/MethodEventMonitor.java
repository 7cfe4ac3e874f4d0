package com.welvilio.agent.method;

/**
 * Where the method hooks (MethodInfo) report; the events go on through the
 * MethodEventDispatcher, where the listeners register.
 */
public final class MethodEventMonitor {

    private static final MethodEventMonitor INSTANCE = new MethodEventMonitor();

    public static MethodEventMonitor getInstance() {
        return INSTANCE;
    }

    public void register(MethodEventListener listener) {
        MethodEventDispatcher.getInstance().register(listener);
    }

    public void unregister(MethodEventListener listener) {
        MethodEventDispatcher.getInstance().unregister(listener);
    }

    public void onMethodEvent(MethodEvent event) {
        MethodEventDispatcher.getInstance().dispatch(event);
    }
}
