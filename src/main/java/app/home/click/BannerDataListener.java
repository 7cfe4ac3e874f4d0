/*
 * Fills the home banner from a request result. On success it stores the raw list on the
 * HomeFragment, turns each Message2 title into one line of the flipping bannerText and shows
 * bannerLayout, or hides the layout when the list has no elements. Failures show the second
 * failure argument as a toast.
 */
package app.home.click;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.home.model.Message2;
import app.common.util.ToastUtil;
import app.session.UserSession;
import app.util2.Utils;

import cn.pelrino.salesman.R;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * banner 广告内容回调
 */
public class BannerDataListener implements RequestCallback {
    private final HomeFragment card;

    public BannerDataListener(HomeFragment card) {
        this.card = card;
    }

    @Override
    public boolean onResponse(ApiResponse apiResponse) {
        return true;
    }

    /**
     * The raw list replaces card.messageList before any check, so an empty result also replaces the
     * earlier list. The data object is cast but not read.
     */
    @Override
    public void onSuccess(String s, Object o, List list, String s1, String s2) {
        Message2 data = (Message2) o;
        card.messageList = list;
        if (Utils.hasElements(list)) {
            ArrayList<String> texts = new ArrayList<>();
            // The raw list is cast to List<Message2>, so an element of any other type throws
            // ClassCastException in this loop.
            for(Message2 message2 : (List<Message2>) list) {
                texts.add(message2.title);
            }
            card.bannerText.setTextList(texts);
            card.bannerText.setIntervalTime(3000);
            card.bannerText.setAnimType(1);
            card.bannerText.startFlipping();
            card.bannerLayout.setVisibility(View.VISIBLE);

            // Only managers get 10 dp margins on the left, top and right, 0 at the bottom, and the
            // bg_banner_manager background. Other users keep the layout params the banner already
            // had.
            if (UserSession.isManager()) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) card.bannerLayout.getLayoutParams();
                layoutParams.setMargins(Utils.dpToPx(card.getContext(), 10), Utils.dpToPx(card.getContext(), 10), Utils.dpToPx(card.getContext(), 10), 0);
                card.bannerLayout.setLayoutParams(layoutParams);
                card.bannerLayout.setBackgroundResource(R.drawable.bg_banner_manager);
            }
        } else {
            // Reached when Utils.hasElements reports no elements. The flipping text is left as it
            // was; only the container is hidden.
            card.bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String s, String s1, String s2) {
        ToastUtil.show(s1);
    }

    @Override
    public void onError(String s) {

    }
}
