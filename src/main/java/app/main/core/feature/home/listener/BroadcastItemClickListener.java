/*
 * Opens the tapped broadcast message's url in a web view carrying the login token. The listener
 * reads fragment.messages at the moment of the tap, so the position must index that list as it is
 * then.
 */
package app.main.core.feature.home.listener;

import android.text.TextUtils;

import app.home.model.Message2;
import app.util.AppUtils;
import cn.pelrino.salesman.base.widgets.BannerTextView;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * A broadcast line opens its message (the message's url); a message without one does nothing.
 */
public final class BroadcastItemClickListener implements BannerTextView.OnItemClickListener {
    public final FirstFragmentV2 fragment;

    public BroadcastItemClickListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Positions outside the list, such as -1 or one equal to its size, return here without
        // doing anything.
        if (position < 0 || position >= fragment.messages.size()) {
            return;
        }
        Message2 message = fragment.messages.get(position);
        // A message whose url is null or empty opens nothing.
        if (!TextUtils.isEmpty(message.url)) {
            AppUtils.openWebViewWithToken(fragment.getContext(), message.url);
        }
    }
}
