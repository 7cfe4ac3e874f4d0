/*
 * The server groups users by store. onSuccess flattens every group, in order, into the adapter's
 * dataList and redraws it, so the chooser shows one flat list.
 */
package app.ui.store;

import java.util.List;

import app.common.util.ToastUtil;
import app.model.store.StoreBrief;
import app.model.store.UnderStoreUserList;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.ChooseUnderStoreUserInfoActivity;

/**
 * The users under the store: each becomes a row to choose (its user id, name and store); a
 * failure shows its message.
 */
public class UserListCallback implements RequestCallback<UnderStoreUserList> {

    private final ChooseUnderStoreUserInfoActivity activity;

    public UserListCallback(ChooseUnderStoreUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<UnderStoreUserList> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, UnderStoreUserList data, List<UnderStoreUserList> list, String message, String code) {
        // Clearing first makes each load replace the rows; with null data the list ends up empty.
        activity.userAdapter.dataList.clear();
        if (data != null && data.underStoreUserInfos != null) {
            for (UnderStoreUserList.StoreUserGroup group : data.underStoreUserInfos) {
                // A group without a user list adds nothing and does not stop the other groups.
                if (group.storeUserInfos == null) {
                    continue;
                }
                for (UnderStoreUserList.StoreUserGroup.StoreUserInfo user : group.storeUserInfos) {
                    StoreBrief brief = new StoreBrief();
                    // The row's id is the user's id, with the store id kept beside it.
                    brief.id = user.storeUserId;
                    brief.name = user.storeUserName;
                    brief.storeId = user.storeId;
                    activity.userAdapter.dataList.add(brief);
                }
            }
        }
        // The adapter is told of the change even when the list was only cleared.
        activity.userAdapter.notifyDataSetChanged();
    }

    /**
     * On failure or error the rows from the last load stay in place.
     */
    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
