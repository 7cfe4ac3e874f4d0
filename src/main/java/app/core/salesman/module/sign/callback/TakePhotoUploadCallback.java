/*
 * Handles the result of uploading one action's photo from a TakePhotoLayout slot. On success the
 * slot's photo box shows the local uri. If the slot has an action, that action's entry in the
 * screen's actionPhotoList is replaced by the uploaded url, the sign-in model is pointed at the
 * list, and the submit button is rechecked. On failure the box's upload state is set and the
 * message is toasted. Both paths run through layout.post.
 */
package app.core.salesman.module.sign.callback;

import android.net.Uri;
import android.view.View;

import java.util.Iterator;

import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import app.core.salesman.module.sign.model.ActionPhoto;
import app.core.salesman.module.sign.widget.TakePhotoLayout;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;

/**
 * The upload of an action's photo: done, the slot shows the picture and the sign-in's action
 * photos take it (in place of an earlier one of the same action); failed, the slot says so.
 */
public class TakePhotoUploadCallback implements PhotoHelper.UploadCallback {

    private final SignInActivity activity;
    private final TakePhotoLayout layout;
    private final Uri uri;

    public TakePhotoUploadCallback(SignInActivity activity, View view, Uri uri) {
        this.activity = activity;
        // The view passed in must be a TakePhotoLayout, or this cast throws ClassCastException.
        this.layout = (TakePhotoLayout) view;
        this.uri = uri;
    }

    @Override
    public void onSuccess(String requestTag, UploadResult result) {
        // Posting to the view's queue makes the views and the shared list change on the thread
        // that runs that queue, whatever thread the upload answers on.
        layout.post(() -> {
            layout.getTakePhotoLayout().setCertificationImg(uri);
            // A slot without an action model still shows the photo but records nothing for the
            // sign-in.
            if (layout.getActionModel() == null) {
                return;
            }
            int actionId = layout.getActionModel().actionId;
            // Removing through the iterator drops every earlier entry of this action without a
            // ConcurrentModificationException. For example, with actionId 1 the list [1,2,1]
            // becomes [2], then [2,1] after the add.
            for (Iterator<ActionPhoto> it = activity.actionPhotoList.iterator(); it.hasNext(); ) {
                if (it.next().actionId == actionId) {
                    it.remove();
                }
            }
            ActionPhoto photo = new ActionPhoto();
            photo.actionId = actionId;
            photo.url = result.getUrl();
            activity.actionPhotoList.add(photo);
            activity.signInModel.actionPhotos = activity.actionPhotoList;
            activity.checkSubmitBtnState2();
        });
    }

    @Override
    public void onProgress(String requestTag, UploadResult result, double progress) {
    }

    @Override
    public void onFailure(String requestTag, UploadResult result, String message) {
        layout.post(() -> {
            layout.getTakePhotoLayout().setUploadState(2);
            ToastUtil.show(message);
        });
    }
}
