package app.salesman.core.module.file.preview;

import android.text.TextUtils;

import app.chat.model.ChatMessage;
import app.event.EventBusHelper;
import app.salesman.core.module.chat.event.ChatMessageUpdateEvent;
import app.upload.model.SocketMessageModel;
import cn.pelrino.salesman.component.libs.pdf.FilePreviewActivity;
import lib.im.client.ChatListener;

/**
 * Hears the socket for the file that the preview screen asked for: when the media file of its
 * message has come (comtype 1, the same message, with a file path), posts the updated message.
 */
public class FileMessageListener implements ChatListener {

    public final FilePreviewActivity activity;

    public FileMessageListener(FilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketMessage(SocketMessageModel model) {
        if (model == null || model.comtype == null || model.comtype != 1 || model.data == null) {
            return;
        }
        ChatMessage message = new ChatMessage();
        message.setModelByMap(model.data);
        if (message.msgid == null || !message.equals(activity.chatMessage) || TextUtils.isEmpty(message.mediaFilePath)) {
            return;
        }
        EventBusHelper.post(new ChatMessageUpdateEvent(1, message));
    }
}
