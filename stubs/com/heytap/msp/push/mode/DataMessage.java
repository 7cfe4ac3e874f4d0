// Stand-in of the OPPO (HeyTap) push SDK (not served on Maven Central): a data message and its
// fields.
package com.heytap.msp.push.mode;

public class DataMessage {
    public String messageID;
    public String taskID;
    public String appPackage;
    public String title;
    public String content;
    public String description;
    public int notifyID;
}
