/*
 * Shows the loaded visit reasons in an AlertDialog titled with the purpose label and applies the
 * chosen one through choose. choose writes the reason's id into signInModel, sets the action text,
 * then shows or hides the questionnaire. It rebuilds the photo slots by emptying photoContainer,
 * takePhotoLayouts, actionPhotoList and actionPhotos, then adding one TakePhotoLayout per action.
 * It ends with checkSubmitBtnState2. Every path hides the loading view first.
 */
package app.core.salesman.module.sign.callback;

import android.app.AlertDialog;
import android.view.View;
import app.common.util.ToastUtil;
import app.core.salesman.module.sign.model.SignedReasonInfo;
import app.core.salesman.module.sign.model.TakePhotoModel;
import app.core.salesman.module.sign.widget.TakePhotoLayout;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The visit's reasons (configuration SALESMEN_SIGNED_IN_STORE_REASON): the user picks one; it
 * becomes the sign-in's reason, and its questionnaire and action photos are asked for (each
 * action gets a photo slot).
 */
public class ReasonCallback implements RequestCallback<SignedReasonInfo> {

    private final SignInActivity activity;

    public ReasonCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<SignedReasonInfo> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, SignedReasonInfo data, List<SignedReasonInfo> list, String message, String code) {
        activity.hideLoadingView();
        // A finishing activity is treated like an empty list: the tip shows and no dialog is
        // built.
        if (list == null || list.isEmpty() || activity.isFinishing()) {
            ToastUtil.show("暂无可选的到店目的");
            return;
        }
        // names keeps the list's order, so which in the click handler indexes straight back into
        // list; e.g. picking the second name chooses list.get(1).
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.purposeLabel.getText())
                .setItems(names, (dialog, which) -> choose(list.get(which)))
                .show();
    }

    private void choose(SignedReasonInfo reason) {
        activity.signInModel.signInReason = reason.id;
        activity.actionText.setText(reason.name);
        // A new reason drops the questionnaire and the photos of the one chosen before.
        activity.signInModel.questionInJson = null;
        // bindQuestionInfo runs only for a reason that has a question; otherwise the container is
        // hidden and questionInJson stays null.
        if (reason.question != null) {
            activity.questionContainer.setVisibility(View.VISIBLE);
            SignInActivity.bindQuestionInfo(activity, reason.question);
        } else {
            activity.questionContainer.setVisibility(View.GONE);
        }
        // The views, the slot list, the collected photos and the model's photos are cleared
        // together, so none of the old reason's slots or photos remain.
        activity.photoContainer.removeAllViews();
        activity.takePhotoLayouts.clear();
        activity.actionPhotoList.clear();
        activity.signInModel.actionPhotos = null;
        // A null or empty action list hides the container; e.g. a reason with 3 actions adds 3
        // slots, in list order.
        if (reason.actions != null && !reason.actions.isEmpty()) {
            for (TakePhotoModel action : reason.actions) {
                activity.takePhotoLayouts.add(action);
                activity.photoContainer.addView(new TakePhotoLayout(activity, action));
            }
            activity.photoContainer.setVisibility(View.VISIBLE);
        } else {
            activity.photoContainer.setVisibility(View.GONE);
        }
        // Called last, after the reason, questionnaire and slots are all in place, so the button
        // state reflects the new reason.
        activity.checkSubmitBtnState2();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoadingView();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
