package cn.pelrino.salesman.component.sign.activity

import android.view.View
import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo

/**
 * The retake button of the sign-in camera: drops the photo shown and goes back to the camera.
 */
@Instrumented
class RetakeClickListener(val owner: SignInCameraActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, RetakeClickListener::class.java)
        owner.captured = false
        owner.showCameraPreview()
        MethodInfo.onClickEventEnd()
    }
}
