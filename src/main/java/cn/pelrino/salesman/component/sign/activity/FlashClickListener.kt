package cn.pelrino.salesman.component.sign.activity

import android.view.View
import com.otaliastudios.cameraview.controls.Flash
import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo

/**
 * The flash button of the sign-in camera: turns the flash on or off for the next photo; the
 * button shows selected while the flash is on.
 */
@Instrumented
class FlashClickListener(val owner: SignInCameraActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, FlashClickListener::class.java)
        val on = owner.cameraView.flash == Flash.OFF
        owner.cameraView.flash = if (on) Flash.ON else Flash.OFF
        v.isSelected = on
        MethodInfo.onClickEventEnd()
    }
}
