package app.core.salesman.module.sign.callback;

import android.view.View;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;

/**
 * The sign-in photo's retry icon: the photo is dropped (the box is empty again and the sign-in
 * has no photo), so that a new one can be taken; submit waits for it.
 */
public class DeleteClickListener implements View.OnClickListener {

    private final SignInActivity activity;

    public DeleteClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.certificationLayout.imageUri = null;
        activity.certificationLayout.imageUrl = "";
        activity.certificationLayout.setUploadState(0);
        activity.signInModel.url = null;
        activity.checkSubmitBtnState2();
    }
}
