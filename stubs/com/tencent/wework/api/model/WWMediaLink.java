// Stand-in of the WeCom (WeChat Work) open SDK (not served on Maven Central): a shared link card.
package com.tencent.wework.api.model;

public class WWMediaLink extends WWMediaMessage {
    public String webpageUrl;
    public String title;
    public String description;
    public byte[] thumbData;
}
