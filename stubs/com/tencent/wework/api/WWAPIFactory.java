// Stand-in of the WeCom (WeChat Work) open SDK (not served on Maven Central): the factory of its
// API. The API it gives records the scheme the app registers and the messages it would send; it
// reaches no WeCom app (none is installed here), so a send answers false.
package com.tencent.wework.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.tencent.wework.api.model.WWMediaMessage;

public final class WWAPIFactory {
    private WWAPIFactory() {
    }

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            private String schema;
            private final List<WWMediaMessage> sent = new ArrayList<>();

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return true;
            }

            @Override
            public boolean sendMessage(WWMediaMessage message) {
                sent.add(message);
                return false;
            }
        };
    }
}
