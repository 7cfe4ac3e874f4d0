// Stand-in of the vivo push SDK (not served on Maven Central): a notification message and its
// fields.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage {
    public long msgId;
    public String title;
    public String content;
    public int skipType;
    public String skipContent;
    public Map<String, String> params = new HashMap<>();

    public String getContent() {
        return content;
    }
}
