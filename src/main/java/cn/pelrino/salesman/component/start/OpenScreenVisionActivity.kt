/*
 * Shows a full-screen opening picture from the OpenScreenVisionModel passed in through start(). It
 * hooks up a dismiss listener and then fires an open-screen vision request whose callback holds
 * this activity. onDestroy stops and clears the countDownTimer field, so whatever code assigns it
 * gets the timer stopped along with the activity.
 */
package cn.pelrino.salesman.component.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer

import app.ui.base.BaseActivity
import app.platform.client.databinding.OpenScreenVisionActivityBinding
import app.platform.client.module.start.OpenScreenVisionCallback
import app.platform.client.module.start.OpenScreenVisionDismissListener
import app.platform.client.module.start.RequestManager
import app.platform.client.module.start.model.OpenAdvertisingModel
import app.platform.client.module.start.model.OpenScreenVisionModel
import app.platform.image.ImageLoaderHolder
import cn.pelrino.salesman.R
import com.welvilio.agent.android.engine.external.ActivityInfo

class OpenScreenVisionActivity : BaseActivity() {
    lateinit var binding: OpenScreenVisionActivityBinding

    /**
     * Nullable so onDestroy can tell whether a timer was ever set; it is reset to null once
     * cancelled.
     */
    var countDownTimer: CountDownTimer? = null

    var model: OpenAdvertisingModel? = null

    /**
     * Back is ignored, as on the advertising screen.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(this::class.java.name)
        super.onCreate(savedInstanceState)
        binding = OpenScreenVisionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setImmersiveMode(true)
        // Throws if launched without the extra, so start() is the required entry point.
        val openScreenVisionModel = intent.getSerializableExtra(EXTRA_MODEL) as OpenScreenVisionModel
        val imageLoader = ImageLoaderHolder.getInstance()
        // Configured before the load call so it is already in effect for this picture.
        imageLoader.setDefaultImage(R.color.color_000)
        imageLoader.load(openScreenVisionModel.picUrl, null, findViewById(R.id.iv_open_screen_vision), null)

        binding.tvOpenScreenVisionDismiss.setOnClickListener(OpenScreenVisionDismissListener(this))

        // Sent after the dismiss listener is set, so the screen can already be closed while the
        // request runs.
        RequestManager.requestOpenScreenVision(OpenScreenVisionCallback(this))

        ActivityInfo.endTraceActivity(this::class.java.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks and onFinish from reaching a destroyed activity; nulling
        // the field makes a repeated destroy a no-op.
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    companion object {
        private const val EXTRA_MODEL = "EXTRA_MODEL"

        @JvmStatic
        fun start(context: Context, openScreenVisionModel: OpenScreenVisionModel) {
            val intent =
                Intent(context, OpenScreenVisionActivity::class.java)
            intent.putExtra(EXTRA_MODEL, openScreenVisionModel)
            context.startActivity(intent)
        }
    }
}
