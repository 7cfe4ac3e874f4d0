package cn.pelrino.salesman.component.sign.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.main.module.feature.libs.camera.model.CameraCaptureResult
import app.core.salesman.module.sign.event.SignEvent
import app.event.EventBusHelper
import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo

/**
 * The use-photo button of the sign-in camera: hands the photo taken to the sign-in screen (event
 * 12289 with its path; and as the result, for a page opened for a result) and closes the camera.
 */
@Instrumented
class UsePhotoClickListener(val owner: SignInCameraActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, UsePhotoClickListener::class.java)
        val file = owner.photoFile
        if (owner.captured && file != null && file.exists()) {
            val result = CameraCaptureResult()
            result.mediaPath = file.absolutePath
            EventBusHelper.post(SignEvent(12289, result))
            owner.setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            owner.finish()
        }
        MethodInfo.onClickEventEnd()
    }
}
