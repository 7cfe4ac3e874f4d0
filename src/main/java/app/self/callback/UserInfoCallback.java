/*
 * Fills the self-center header from the profile answer: name, area name and role name, plus the
 * head picture through the shared ImageLoaderHolder instance when it has an address. Failures and
 * errors leave the header as it was.
 */
package app.self.callback;

import android.text.TextUtils;

import app.home.model.UserProfile;
import app.platform.image.ImageLoaderHolder;

import cn.pelrino.salesman.component.self.activity.SelfCenterActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The user's profile came: the header shows the name, area, role and head picture.
 */
public class UserInfoCallback implements RequestCallback<UserProfile> {

    private final SelfCenterActivity activity;

    public UserInfoCallback(SelfCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<UserProfile> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, UserProfile data, List<UserProfile> list, String message, String code) {
        if (data == null) {
            return;
        }
        activity.nameText.setText(data.name);
        // A profile without an area shows an empty area text instead of reading a name from null.
        activity.shopText.setText(data.userArea == null ? "" : data.userArea.name);
        activity.roleText.setText(data.roleName);
        // With an empty head address, the avatar view keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.head)) {
            ImageLoaderHolder.getInstance().load(data.head, null, activity.avatarView, null);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
