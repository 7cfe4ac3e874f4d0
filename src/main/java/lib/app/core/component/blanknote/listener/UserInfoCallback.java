/*
 * Receives the salesman's basic information and stores it on the complaint form.
 * UserIdFocusListener takes the account from it for customer searches and sends empty text until
 * it arrives.
 */
package lib.app.core.component.blanknote.listener;

import java.util.List;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import lib.app.core.component.blanknote.model.UserInfoItem;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Keeps the salesman's basic information on the complaint form once it arrives.
 */
public final class UserInfoCallback implements RequestCallback<UserInfoItem> {
    public final BrareZoMakeComplaintActivity activity;

    public UserInfoCallback(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<UserInfoItem> response) {
        // Returning true lets every answer go on to onSuccess or onFailure.
        return true;
    }

    @Override
    public void onSuccess(String url, UserInfoItem data, List<UserInfoItem> list, String message, String code) {
        activity.userInfoItem = data;
    }

    /**
     * A failure or an error leaves userInfoItem unchanged.
     */
    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
