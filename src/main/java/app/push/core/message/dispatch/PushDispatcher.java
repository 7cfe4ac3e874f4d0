package app.push.core.message.dispatch;

import android.content.Context;

import app.common.debug.log.Logger2;
import app.event.EventBusHelper;
import app.push.core.message.envelope.PushEnvelope;
import app.util2.Utils;

/**
 * Where the vendor push channels (Huawei, Xiaomi, OPPO, vivo) hand their results to the app: a
 * channel's device token is kept in the app's preferences (PREF_PUSH_TOKEN); a message goes out
 * on the app's event bus, for whichever screen or service subscribes to PushEnvelope.
 */
public final class PushDispatcher {
    public static final String PREF_PUSH_TOKEN = "third_party_push_token";

    private PushDispatcher() {
    }

    public static void dispatch(Context context, String token) {
        Logger2.log(PushDispatcher.class, "push token -> " + token, false);
        Utils.putPref(PREF_PUSH_TOKEN, token);
    }

    public static void dispatch(Context context, PushEnvelope envelope) {
        Logger2.log(PushDispatcher.class, "push message -> " + envelope, false);
        EventBusHelper.post(envelope);
    }
}
