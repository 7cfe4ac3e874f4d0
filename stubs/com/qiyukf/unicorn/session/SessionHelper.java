// Stand-in of the customer-service SDK's session helper (not served on Maven Central): the current
// session's id and its messages, kept in memory (the SDK keeps them in its store).
package com.qiyukf.unicorn.session;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SessionHelper {

    private static String sessionId;
    private static final List<IMMessage> messages = new CopyOnWriteArrayList<>();

    private SessionHelper() {
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static void saveMessage(IMMessage message) {
        messages.add(message);
    }

    public static List<IMMessage> getMessages() {
        return messages;
    }
}
