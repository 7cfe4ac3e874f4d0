// Stand-in of the WeCom (WeChat Work) open SDK (not served on Maven Central): the API the app
// registers with and shares through. The app gets it from the SDK's factory.
package com.tencent.wework.api;

import com.tencent.wework.api.model.WWMediaMessage;

public interface IWWAPI {
    boolean registerApp(String schema);

    boolean sendMessage(WWMediaMessage message);
}
