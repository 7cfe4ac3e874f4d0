package app.push.core.message.dispatch;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.common.debug.log.Logger2;
import app.push.core.message.envelope.PushEnvelope;
import app.util2.Utils;
import cn.pelrino.salesman.component.im.service.ImMessageReceiver;

/**
 * Where the vendor push channels (Huawei, Xiaomi, OPPO, vivo) hand their results to the app: a
 * channel's device token is kept in the app's preferences (PREF_PUSH_TOKEN); a message goes to the
 * IM receiver (ImMessageReceiver) as the Alibaba channel's notifications do: it is stored and, unless
 * it was tapped already, shown; a tapped one is opened (open, from ThirdPartyNotifyActivity).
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
        Map<String, Object> fields = fields(envelope);
        ImMessageReceiver receiver = new ImMessageReceiver();
        if (envelope.type == PushEnvelope.TYPE_NOTIFICATION_CLICKED) {
            receiver.onNotification(context, title(fields), summary(fields), extras(fields));
        } else {
            receiver.handleNotification(context, title(fields), summary(fields), extras(fields));
        }
    }

    /** A tapped vendor notification: opened as the IM receiver opens a tapped notification. */
    public static void open(Context context, PushEnvelope envelope) {
        Map<String, Object> fields = fields(envelope);
        new ImMessageReceiver().onNotificationOpened(context, title(fields), summary(fields), Utils.mapToJson(extras(fields)));
    }

    /** The vendor message's fields (a Xiaomi, OPPO or vivo message, or Huawei's data map). */
    private static Map<String, Object> fields(PushEnvelope envelope) {
        Map<String, Object> fields = Utils.parseMap(Utils.toJson(envelope.data));
        return fields != null ? fields : new HashMap<>();
    }

    private static String title(Map<String, Object> fields) {
        return (String) fields.get("title");
    }

    /** The description, else the content when it is text (not the JSON of extras). */
    private static String summary(Map<String, Object> fields) {
        Object description = fields.get("description");
        Object content = fields.get("content");
        if (description != null && !TextUtils.isEmpty(description.toString())) {
            return description.toString();
        }
        return content == null || Utils.parseMap(content.toString()) != null ? null : content.toString();
    }

    /**
     * The message's extras, where the jump is (jumpType, jumpTarget, msgId, fromId): Xiaomi's
     * extra, vivo's params, OPPO's content as JSON, or Huawei's data map itself.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> extras(Map<String, Object> fields) {
        Object extra = fields.get("extra") != null ? fields.get("extra") : fields.get("params");
        Map<String, Object> source = extra instanceof Map ? (Map<String, Object>) extra
                : fields.get("content") != null && Utils.parseMap(fields.get("content").toString()) != null
                ? Utils.parseMap(fields.get("content").toString()) : fields;
        Map<String, String> extras = new HashMap<>();
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            if (entry.getValue() != null) {
                extras.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return extras;
    }
}
