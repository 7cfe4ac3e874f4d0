package app.home.click;

import android.text.TextUtils;

import app.home.model.Message2;
import app.util.AppUtils;
import cn.pelrino.salesman.base.widgets.BannerTextView;

/**
 * A line of the old home page's broadcast opens its message (the message's url); a message
 * without one, or a line the list does not hold, does nothing.
 */
public final class BannerItemClickListener implements BannerTextView.OnItemClickListener {
    private final HomeFragment fragment;

    public BannerItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (fragment.messageList == null || position < 0 || position >= fragment.messageList.size()) {
            return;
        }
        Message2 message = fragment.messageList.get(position);
        if (!TextUtils.isEmpty(message.url)) {
            AppUtils.openWebViewWithToken(fragment.getContext(), message.url);
        }
    }
}
