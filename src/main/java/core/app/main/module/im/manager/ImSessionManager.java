/*
 * Holds one process-wide set of message ids marked read, reached through the single instance.
 */
package core.app.main.module.im.manager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The IM sessions of this process: the messages marked read here.
 */
public final class ImSessionManager {
    private static final ImSessionManager INSTANCE = new ImSessionManager();

    private final Set<String> readMessageIds = Collections.synchronizedSet(new HashSet<>());

    private ImSessionManager() {
    }

    public static ImSessionManager getInstance() {
        return INSTANCE;
    }

    public void markRead(String msgId) {
        // A null id is skipped. Marking an id twice keeps it once. The synchronized set lets any
        // thread add.
        if (msgId != null) {
            readMessageIds.add(msgId);
        }
    }
}
