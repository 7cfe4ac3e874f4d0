package app.push.core.message.envelope;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One push message as the app hands it on, whatever channel it came by: its type (2 a
 * pass-through message, 3 an arrived notification, 4 a clicked notification), the channel's name
 * for the event, the message itself and extra values. Parcelable, so that a notification click
 * passes it to the page it opens.
 */
public class PushEnvelope implements Parcelable {
    public static final int TYPE_PASS_THROUGH = 2;
    public static final int TYPE_NOTIFICATION_ARRIVED = 3;
    public static final int TYPE_NOTIFICATION_CLICKED = 4;

    public int type;
    public String action;
    public Serializable data;
    public HashMap<String, String> extras = new HashMap<>();

    public PushEnvelope(int type, String action, Serializable data, Map<String, String> extras) {
        this.type = type;
        this.action = action;
        this.data = data;
        if (extras != null) {
            this.extras.putAll(extras);
        }
    }

    @SuppressWarnings("unchecked")
    protected PushEnvelope(Parcel in) {
        type = in.readInt();
        action = in.readString();
        data = in.readSerializable();
        HashMap<String, String> read = (HashMap<String, String>) in.readSerializable();
        if (read != null) {
            extras = read;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(action);
        dest.writeSerializable(data);
        dest.writeSerializable(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushEnvelope> CREATOR = new Creator<PushEnvelope>() {
        @Override
        public PushEnvelope createFromParcel(Parcel in) {
            return new PushEnvelope(in);
        }

        @Override
        public PushEnvelope[] newArray(int size) {
            return new PushEnvelope[size];
        }
    };

    @Override
    public String toString() {
        return "PushEnvelope{type=" + type + ", action=" + action + ", data=" + data + ", extras=" + extras + "}";
    }
}
