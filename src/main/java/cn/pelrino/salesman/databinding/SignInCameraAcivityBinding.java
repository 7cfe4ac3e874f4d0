/*
 * Binds the sign-in camera screen: a CameraView, an ImageView for the captured photo, and six
 * image buttons for back, flash, switching cameras, taking a photo, retaking and using it. inflate
 * creates the layout unattached and passes it to bind. bind looks each view up by id, throws if
 * any is absent, and stores them beside the FrameLayout root that getRoot returns.
 */
package cn.pelrino.salesman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.pelrino.salesman.R;

import com.otaliastudios.cameraview.CameraView;

/**
 * The views of layout sign_in_camera_acivity, the sign-in camera screen.
 */
public final class SignInCameraAcivityBinding {
    /**
     * Must match the layout's top element, because bind casts it to FrameLayout.
     */
    private final FrameLayout rootView;
    public final CameraView cameraSignInCamera;
    public final ImageView cameraSignInPhotoView;
    public final ImageView ivSignInCameraCertBack;
    public final ImageView ivSignInCameraCertFlash;
    public final ImageView ivSwitchCamera;
    public final ImageView ivSignInCameraCertTakePhoto;
    public final ImageView ivTakePhotoRetake;
    public final ImageView ivTakePhotoUsePhoto;

    /**
     * Reached only from bind after all eight child lookups succeed, so none of the fields is null.
     */
    private SignInCameraAcivityBinding(FrameLayout rootView, CameraView cameraSignInCamera,
            ImageView cameraSignInPhotoView, ImageView ivSignInCameraCertBack, ImageView ivSignInCameraCertFlash,
            ImageView ivSwitchCamera, ImageView ivSignInCameraCertTakePhoto, ImageView ivTakePhotoRetake,
            ImageView ivTakePhotoUsePhoto) {
        this.rootView = rootView;
        this.cameraSignInCamera = cameraSignInCamera;
        this.cameraSignInPhotoView = cameraSignInPhotoView;
        this.ivSignInCameraCertBack = ivSignInCameraCertBack;
        this.ivSignInCameraCertFlash = ivSignInCameraCertFlash;
        this.ivSwitchCamera = ivSwitchCamera;
        this.ivSignInCameraCertTakePhoto = ivSignInCameraCertTakePhoto;
        this.ivTakePhotoRetake = ivTakePhotoRetake;
        this.ivTakePhotoUsePhoto = ivTakePhotoUsePhoto;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static SignInCameraAcivityBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent layout parameters until the caller
        // attaches it.
        View view = inflater.inflate(R.layout.sign_in_camera_acivity, null, false);
        return bind(view);
    }

    public static SignInCameraAcivityBinding bind(View view) {
        // These ids are camel-case, unlike the snake-case ids of the other bindings, and must
        // match the layout exactly; any mismatch ends in the exception below.
        CameraView camera = view.findViewById(R.id.cameraSignInCamera);
        ImageView photo = view.findViewById(R.id.cameraSignInPhotoView);
        ImageView back = view.findViewById(R.id.ivSignInCameraCertBack);
        ImageView flash = view.findViewById(R.id.ivSignInCameraCertFlash);
        ImageView switchCamera = view.findViewById(R.id.ivSwitchCamera);
        ImageView takePhoto = view.findViewById(R.id.ivSignInCameraCertTakePhoto);
        ImageView retake = view.findViewById(R.id.ivTakePhotoRetake);
        ImageView usePhoto = view.findViewById(R.id.ivTakePhotoUsePhoto);
        if (camera == null || photo == null || back == null || flash == null || switchCamera == null
                || takePhoto == null || retake == null || usePhoto == null) {
            throw new NullPointerException("Missing required view in sign_in_camera_acivity");
        }
        // A view that is not a FrameLayout throws ClassCastException here, after the null checks
        // have passed.
        return new SignInCameraAcivityBinding((FrameLayout) view, camera, photo, back, flash, switchCamera,
                takePhoto, retake, usePhoto);
    }
}
