// Stand-in of the WeCom (WeChat Work) open SDK (not served on Maven Central): what a shared message
// carries about the sharing app.
package com.tencent.wework.api.model;

public class WWMediaMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
