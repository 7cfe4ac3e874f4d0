package cn.pelrino.salesman.component.sign.activity

import android.view.View
import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo

/**
 * The shutter button of the sign-in camera: takes a photo, unless one is being taken or a taken
 * one is shown.
 */
@Instrumented
class TakePhotoClickListener(val owner: SignInCameraActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, TakePhotoClickListener::class.java)
        if (!owner.captured && !owner.cameraView.isTakingPicture) {
            owner.captureImage()
        }
        MethodInfo.onClickEventEnd()
    }
}
