// Stand-in of the IM client library's entry point (lib.im.client, not on Maven Central): only the
// members the app calls. It keeps the listeners that the screens add (instance.listeners) and
// records, in order, the socket messages it is asked to send with their keys (sent) and the
// pictures it is asked to fetch for a message (downloads); it reaches no IM server and answers
// nothing.
package lib.im.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.upload.model.SocketMessageModel;

public final class AppConfig {

    public static AppConfig instance = new AppConfig();

    public final List<ChatListener> listeners = new CopyOnWriteArrayList<>();
    public final List<String> sent = new CopyOnWriteArrayList<>();
    public final List<String> downloads = new CopyOnWriteArrayList<>();

    private AppConfig() {
    }

    public static void addListener(ChatListener listener) {
        if (instance != null && listener != null && !instance.listeners.contains(listener)) {
            instance.listeners.add(listener);
        }
    }

    /** Sends a socket message (its JSON text) under its key; the stand-in only records it. */
    public static void sendSocketMessage(SocketMessageModel model, String key) {
        if (instance != null && model != null) {
            instance.sent.add(key + " " + model.toJsonString());
        }
    }

    /** Fetches the picture at url for the message that model carries; the stand-in only records it. */
    public static void downloadImage(SocketMessageModel model, String url) {
        if (instance != null && model != null) {
            instance.downloads.add(model.getChatMsgMediaKey() + " " + url);
        }
    }
}
