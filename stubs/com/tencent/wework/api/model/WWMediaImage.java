// Stand-in of the WeCom (WeChat Work) open SDK (not served on Maven Central): a shared image file.
package com.tencent.wework.api.model;

public class WWMediaImage extends WWMediaMessage {
    public String fileName;
    public String filePath;
}
