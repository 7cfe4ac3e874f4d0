package app.home.task;

import android.view.View;

import app.chat.room.ImChatRepository;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

/**
 * After a chat change: the messages tab's red dot shows the unread count again (the count is read
 * on the pipeline's thread, the dot set on the main thread).
 */
public final class RefreshTask implements Runnable {
    public final HomeActivityV2 activity;

    public RefreshTask(HomeActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int unread = ImChatRepository.getInstance().getUnreadCount();
        activity.runOnUiThread(() -> {
            if (activity.redDotView != null) {
                activity.redDotView.setNum(unread);
                activity.redDotView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
