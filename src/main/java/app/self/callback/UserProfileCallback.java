/*
 * Rebuilds the self-center tag area from the profile-tag answer, adding one styled TextView per
 * tag at wrap-content size. Failures and errors leave the area as it was.
 */
package app.self.callback;

import android.view.ViewGroup;
import android.widget.TextView;

import app.self.model.UserTagProfile;
import app.util2.Utils;
import cn.pelrino.salesman.component.self.activity.SelfCenterActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The user's profile tags came: the tag area shows one label per tag.
 */
public class UserProfileCallback implements RequestCallback<UserTagProfile> {

    private final SelfCenterActivity activity;

    public UserProfileCallback(SelfCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<UserTagProfile> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, UserTagProfile data, List<UserTagProfile> list, String message, String code) {
        // Old labels are removed first, so a null answer or a null tag list leaves the area empty
        // instead of showing earlier tags.
        activity.tagLayout.removeAllViews();
        if (data == null || data.tags == null) {
            return;
        }
        for (String tag : data.tags) {
            TextView tagView = new TextView(activity);
            tagView.setText(tag);
            // gap comes from Utils.dpToPx(activity, 6) and is worked out again for each tag. If it
            // gives 18, each label gets 18 px of padding left and right and 6 px top and bottom,
            // because gap / 3 is integer division.
            int gap = Utils.dpToPx(activity, 6);
            tagView.setPadding(gap, gap / 3, gap, gap / 3);
            tagView.setTextSize(12);
            tagView.setTextColor(0xFF0080FE);
            tagView.setBackgroundColor(0xFFE6F2FF);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each label gets a gap margin above it and to its right, and none on the left or
            // bottom, so it is spaced from the label that follows and from what sits above.
            params.setMargins(0, gap, gap, 0);
            activity.tagLayout.addView(tagView, params);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
