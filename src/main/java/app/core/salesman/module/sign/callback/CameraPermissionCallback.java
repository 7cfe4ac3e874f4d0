package app.core.salesman.module.sign.callback;

import app.main.module.feature.libs.camera.model.CameraBusinessConfigModel;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import cn.pelrino.salesman.component.sign.activity.SignInCameraActivity;
import core.app.main.common.permission.PermissionResultCallback;

/**
 * The camera permissions asked before a sign-in photo: granted, the camera screen opens with the
 * photo's settings (where it saves the picture).
 */
public class CameraPermissionCallback implements PermissionResultCallback {

    private final SignInActivity activity;
    private final CameraBusinessConfigModel config;

    public CameraPermissionCallback(SignInActivity activity, CameraBusinessConfigModel config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            SignInCameraActivity.Launcher.start(activity, config);
        }
    }
}
