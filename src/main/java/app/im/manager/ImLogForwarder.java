package app.im.manager;

import app.common.debug.log.Logger2;

/**
 * Passes the app's log lines on to the IM business log. Two forwarders to the same manager are
 * equal, so the log listeners hold one.
 */
public class ImLogForwarder implements Logger2.Listener {

    private final ImBusinessMsgManager manager;

    public ImLogForwarder(ImBusinessMsgManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLog(String tag, String msg) {
        manager.onLog(tag, msg);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImLogForwarder && ((ImLogForwarder) o).manager == manager;
    }

    @Override
    public int hashCode() {
        return manager.hashCode();
    }
}
