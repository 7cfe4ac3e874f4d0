package app.core.salesman.module.sign.callback;

import android.net.Uri;
import android.view.View;

import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import cn.pelrino.salesman.component.sign.widget.SignCertificationLayout;

/**
 * The upload of the sign-in photo: done, the box shows the picture and the sign-in takes its
 * address; failed, the box says so (state 2) and the reason is told.
 */
public class CertUploadCallback implements PhotoHelper.UploadCallback {

    private final SignInActivity activity;
    private final SignCertificationLayout layout;
    private final Uri uri;

    public CertUploadCallback(SignInActivity activity, View view, Uri uri) {
        this.activity = activity;
        this.layout = (SignCertificationLayout) view;
        this.uri = uri;
    }

    @Override
    public void onSuccess(String requestTag, UploadResult result) {
        layout.post(() -> {
            layout.setCertificationImg(uri);
            activity.signInModel.url = result.getUrl();
            activity.checkSubmitBtnState2();
        });
    }

    @Override
    public void onProgress(String requestTag, UploadResult result, double progress) {
    }

    @Override
    public void onFailure(String requestTag, UploadResult result, String message) {
        layout.post(() -> {
            layout.setUploadState(2);
            ToastUtil.show(message);
        });
    }
}
