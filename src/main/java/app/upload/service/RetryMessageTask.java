package app.upload.service;

import app.upload.model.SocketMessageModel;
import com.brivovik.im.service.IMService;

/**
 * Runs a while after a message was sent: a message whose text the socket has not taken is sent
 * once more.
 */
public class RetryMessageTask implements Runnable {
    public final IMService service;
    public final SocketMessageModel message;

    public RetryMessageTask(IMService service, SocketMessageModel message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        String text = message.toJsonString();
        if (!service.socketClient.sent.contains(text)) {
            IMService.log(service, "重发消息->" + message.msgid);
            service.socketClient.send(text);
        }
    }
}
