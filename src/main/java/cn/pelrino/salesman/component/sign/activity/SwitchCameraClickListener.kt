package cn.pelrino.salesman.component.sign.activity

import android.view.View
import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo

/**
 * The switch button of the sign-in camera: turns to the other camera (front / back).
 */
@Instrumented
class SwitchCameraClickListener(val owner: SignInCameraActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, SwitchCameraClickListener::class.java)
        owner.cameraView.toggleFacing()
        MethodInfo.onClickEventEnd()
    }
}
