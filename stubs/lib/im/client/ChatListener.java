// Stand-in of the IM client library's listener (lib.im.client, not on Maven Central): hears the
// socket messages that come back for the app (comtype 1: a media file of a chat message, its
// message map in data). The stand-in reaches no IM server, so nothing calls it with made-up data.
package lib.im.client;

import app.upload.model.SocketMessageModel;

public interface ChatListener {
    void onSocketMessage(SocketMessageModel model);
}
