/*
 * Takes the notices from the list argument, not from the single data item, and copies them into
 * the fragment's shared messages list. It then builds the broadcast line's titles from that list
 * and starts it flipping. onFailure shows the message through FirstFragmentV2.showToast, and
 * onError does nothing.
 */
package app.home.click;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.home.model.Message2;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The home page's notices: the first home page keeps them (a tap opens the tapped one) and its
 * broadcast line shows their titles in turn, every 3000 ms; without notices the line is hidden.
 */
public final class NoticeBannerCallback implements RequestCallback<Message2> {
    private final FirstFragmentV2 fragment;

    public NoticeBannerCallback(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<Message2> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, Message2 data, List<Message2> list, String message, String code) {
        // messages is cleared and refilled before the binding check, so the kept notices follow
        // the latest answer even when no view is updated. A null list leaves messages empty.
        fragment.messages.clear();
        if (list != null) {
            fragment.messages.addAll(list);
        }
        if (fragment.binding == null) {
            return;
        }
        // An empty list hides the line and returns before any flipping is set up.
        if (fragment.messages.isEmpty()) {
            fragment.binding.llFirstFragmentBroadcast.setVisibility(View.GONE);
            return;
        }
        // Titles are added in list order, one per notice, so title i belongs to messages.get(i).
        ArrayList<String> titles = new ArrayList<>();
        for (Message2 notice : fragment.messages) {
            titles.add(notice.title);
        }
        // The text list, the interval in milliseconds and the anim type are all set before
        // startFlipping is called, and the line is made visible last.
        fragment.binding.tvFirstFragmentBroadcast.setTextList(titles);
        fragment.binding.tvFirstFragmentBroadcast.setIntervalTime(3000);
        fragment.binding.tvFirstFragmentBroadcast.setAnimType(1);
        fragment.binding.tvFirstFragmentBroadcast.startFlipping();
        fragment.binding.llFirstFragmentBroadcast.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        FirstFragmentV2.showToast(fragment, message);
    }

    @Override
    public void onError(String message) {
    }
}
