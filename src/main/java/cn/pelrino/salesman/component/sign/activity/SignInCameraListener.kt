/*
 * Receives CameraView callbacks for SignInCameraActivity. A taken picture is written to the file
 * from owner.getImageSaveFile; once it is written, it becomes owner.photoFile, captured is set,
 * and the screen switches from the camera controls to the photo with retake and use buttons.
 * Camera errors only show a toast with the exception's reason.
 */
package cn.pelrino.salesman.component.sign.activity

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import app.common.util.ToastUtil
import app.platform.image.ImageLoaderHolder
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult

/**
 * Hears the sign-in camera: a photo taken is saved to the page's save file and shown with the
 * retake / use buttons; a camera error is told to the user.
 */
class SignInCameraListener(val owner: SignInCameraActivity) : CameraListener() {

    override fun onPictureTaken(result: PictureResult) {
        // toFile writes in the background and hands back null when writing fails.
        result.toFile(owner.getImageSaveFile(owner)) { file ->
            if (file == null || owner.isFinishing) {
                if (file == null) {
                    ToastUtil.show("照片保存失败")
                }
                return@toFile
            }
            // photoFile and captured are what the use button checks before handing the photo on.
            owner.photoFile = file
            owner.captured = true
            ImageLoaderHolder.getInstance().load(null, Uri.fromFile(file), owner.binding.cameraSignInPhotoView,
                owner.imageOptions)
            owner.binding.cameraSignInPhotoView.isVisible = true
            owner.binding.ivSignInCameraCertFlash.visibility = View.GONE
            owner.binding.ivSignInCameraCertBack.visibility = View.GONE
            owner.binding.ivSignInCameraCertTakePhoto.visibility = View.GONE
            owner.binding.ivSwitchCamera.visibility = View.GONE
            owner.binding.ivTakePhotoRetake.visibility = View.VISIBLE
            owner.binding.ivTakePhotoUsePhoto.visibility = View.VISIBLE
        }
    }

    override fun onCameraError(exception: CameraException) {
        ToastUtil.show("相机出错：" + exception.reason)
    }
}
