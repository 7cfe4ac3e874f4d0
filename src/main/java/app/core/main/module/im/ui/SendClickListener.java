package app.core.main.module.im.ui;

import android.view.View;

import java.util.List;

import app.chat.model.ChatMessage;
import app.chat.model.FileMessage;
import app.common.util.ToastUtil;
import app.module.core.component.im.manager.ChatManager;
import cn.pelrino.salesman.component.im.activity.ChooseFilesActivity;

/**
 * The file choice's send button: forwards each ticked file's message to the chat's supplier (user
 * type 3, media type 15, a file), then closes. Nothing happens while no file is ticked.
 */
public final class SendClickListener implements View.OnClickListener {
    public final ChooseFilesActivity activity;

    public SendClickListener(ChooseFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<?> selected = ChooseFilesActivity.getSelectedItems(activity);
        if (selected.isEmpty()) {
            return;
        }
        int sent = 0;
        for (Object item : selected) {
            ChatMessage message = ((FileMessage) item).chatMessageRelatedtoFile;
            if (message != null && ChatManager.getInstance().sendMessage(activity.providerId, 3, 15, message.mediakey,
                    message.content, message.mediaFilePath, true) != null) {
                sent++;
            }
        }
        if (sent > 0) {
            ToastUtil.show("发送成功");
            activity.finish();
        }
    }
}
