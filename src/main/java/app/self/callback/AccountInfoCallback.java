/*
 * Shows the account-detail answer as a dialog on the self-center screen, titled 账号信息, with name,
 * work number, phone and role on separate lines. A failed request shows the server message as a
 * toast, and an error passes silently.
 */
package app.self.callback;

import app.common.util.ToastUtil;
import android.app.AlertDialog;

import app.home.model.UserProfile;

import cn.pelrino.salesman.component.self.activity.SelfCenterActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The account's details came: they show in a dialog (name, work number, phone, role).
 */
public class AccountInfoCallback implements RequestCallback<UserProfile> {

    private final SelfCenterActivity activity;

    public AccountInfoCallback(SelfCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<UserProfile> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, UserProfile data, List<UserProfile> list, String message, String code) {
        // Without data no dialog opens. A field that is null still prints, as the text "null",
        // because the message is built by string concatenation.
        if (data == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("账号信息")
                .setMessage("姓名：" + data.name + "\n工号：" + data.number + "\n电话：" + data.phone + "\n角色：" + data.roleName)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
