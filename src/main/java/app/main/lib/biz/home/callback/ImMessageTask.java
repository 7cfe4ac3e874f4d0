package app.main.lib.biz.home.callback;

import android.view.View;

import app.chat.room.ImChatRepository;
import cn.pelrino.salesman.component.home.activity.HomeActivity;

/**
 * After a chat change: the navigation bar's red dot shows the unread count again (the count is
 * read on the pipeline's thread, the dot set on the main thread).
 */
public final class ImMessageTask implements Runnable {
    public final HomeActivity activity;

    public ImMessageTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int unread = ImChatRepository.getInstance().getUnreadCount();
        activity.runOnUiThread(() -> {
            if (activity.navigationBar != null && activity.navigationBar.redDotView != null) {
                activity.navigationBar.redDotView.setNum(unread);
                activity.navigationBar.redDotView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
