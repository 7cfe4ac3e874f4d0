// Stand-in of the Huawei HMS push SDK (not served on Maven Central): a received message, its
// fields as the SDK gives them; only the members that the app calls.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public String data;
    public String from;
    public String to;
    public String messageId;
    public long sentTime;
    public Map<String, String> dataOfMap = new HashMap<>();
    public String messageType;
    public int ttl;
    public String token;

    public String getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public Map<String, String> getDataOfMap() {
        return dataOfMap;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getTtl() {
        return ttl;
    }

    public String getToken() {
        return token;
    }
}
