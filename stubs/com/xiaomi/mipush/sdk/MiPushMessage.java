// Stand-in of the Xiaomi push SDK (not served on Maven Central): a message and its fields.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    public String messageId;
    public String content;
    public String title;
    public String description;
    public String topic;
    public String alias;
    public String userAccount;
    public Map<String, String> extra = new HashMap<>();

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
