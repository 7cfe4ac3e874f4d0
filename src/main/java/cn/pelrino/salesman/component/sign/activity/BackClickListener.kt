package cn.pelrino.salesman.component.sign.activity

import android.view.View
import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo

/**
 * The back button of the sign-in camera: does what the Back key does.
 */
@Instrumented
class BackClickListener(val owner: SignInCameraActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, BackClickListener::class.java)
        owner.onBackPressed()
        MethodInfo.onClickEventEnd()
    }
}
