package core.app.main.module.media.share;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat share of the app: its API once the app has registered with WeChat (null before).
 */
public final class WeChatShare {
    public static IWXAPI api;

    private WeChatShare() {
    }
}
