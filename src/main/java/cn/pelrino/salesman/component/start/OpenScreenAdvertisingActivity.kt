/*
 * Shows a full-screen opening advertisement built from the OpenAdvertisingModel passed in through
 * start(). It loads the model's picture and writes a greeting with the user's real name in one of
 * two layouts, chosen by buttonType. It then wires the picture and dismiss views to listeners that
 * receive this activity. onCreate reads the model back from the EXTRA_MODEL key that start()
 * wrote, so start() is the way in.
 */
package cn.pelrino.salesman.component.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.base.BaseActivity
import app.platform.client.module.start.OpenAdvertisingClickListener
import app.platform.client.module.start.OpenAdvertisingDismissListener
import app.platform.client.module.start.model.OpenAdvertisingModel
import app.platform.image.ImageLoaderHolder
import cn.pelrino.salesman.R
import com.welvilio.agent.android.engine.external.ActivityInfo
import lib.core.device.ScreenUtil
import app.util.AppUtils

class OpenScreenAdvertisingActivity : BaseActivity() {
    /**
     * The back key is swallowed, so leaving this screen depends on the listeners attached at the
     * end of onCreate.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with endTraceActivity at the end of onCreate, so an early return added between
        // them would leave the pair unmatched.
        ActivityInfo.startTraceActivity(this::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_screen_advertising)
        setImmersiveMode(true)
        // The cast throws if the extra is missing, so this activity must be launched through
        // start().
        val openAdvertisingModel = intent.getSerializableExtra(EXTRA_MODEL) as OpenAdvertisingModel
        val picUrl = openAdvertisingModel.picUrl
        ImageLoaderHolder.getInstance().load(picUrl, null, findViewById(R.id.iv_open_advertising), null)

        val onlyTextView: TextView = findViewById(R.id.tv_open_advertising_name_2)
        // Read before the branch but only written back in case 0; it and the view looked up inside
        // case 0 are the same tv_open_advertising_name_2 view.
        val onlyTextLayoutParams = onlyTextView.layoutParams as ConstraintLayout.LayoutParams
        // Case 0 uses the second name view and iv_click_button, and case 1 the first name view and
        // iv_click_button_2. Any other value leaves both name views and both buttons as the layout
        // declares them.
        when (openAdvertisingModel.buttonType) {
            0 -> {
                val withImageView: TextView = findViewById(R.id.tv_open_advertising_name_2)
                withImageView.text = "亲爱的" + openAdvertisingModel.realName + ":"
                findViewById<TextView>(R.id.tv_open_advertising_name_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_open_advertising_name).visibility = View.GONE
                ImageLoaderHolder.getInstance().load(null,
                    AppUtils.getResourceUri(this, R.drawable.imgadvertising_entrance3x_1),
                    findViewById(R.id.iv_click_button),
                    null
                )
                // Multiplying before dividing keeps the integer math from collapsing, since 354 /
                // 809 alone is 0. On a 1080-pixel-wide screen the margin is 354 * 1080 / 809 = 472
                // pixels.
                onlyTextLayoutParams.topMargin = 354 * ScreenUtil.getScreenWidth() / 809
                // Assigning the params back, rather than only mutating them, makes the view
                // request a new layout so the margin takes effect.
                findViewById<TextView>(R.id.tv_open_advertising_name_2).layoutParams = onlyTextLayoutParams
            }

            1 -> {

                val withImageView: TextView = findViewById(R.id.tv_open_advertising_name)
                withImageView.text = "亲爱的" + openAdvertisingModel.realName + ":"
                findViewById<TextView>(R.id.tv_open_advertising_name_2).visibility = View.GONE
                findViewById<TextView>(R.id.tv_open_advertising_name).visibility = View.VISIBLE
                ImageLoaderHolder.getInstance().load(null,
                    AppUtils.getResourceUri(this, R.drawable.imgadvertising_entrance3x),
                    findViewById(R.id.iv_click_button_2),
                    null
                )
                val nameLayoutParams = withImageView.layoutParams as ConstraintLayout.LayoutParams
                // Same scaling as case 0 with a smaller offset: 167 * 1080 / 809 = 222 pixels on a
                // 1080-pixel-wide screen.
                nameLayoutParams.topMargin = 167 * ScreenUtil.getScreenWidth() / 809
                findViewById<TextView>(R.id.tv_open_advertising_name).layoutParams = nameLayoutParams
            }
        }

        // Both listeners are given this activity, and the picture's listener also gets the model
        // it was built from.
        findViewById<ImageView>(R.id.iv_open_advertising).setOnClickListener(
            OpenAdvertisingClickListener(this, openAdvertisingModel))
        findViewById<TextView>(R.id.tv_open_advertising_dismiss).setOnClickListener(
            OpenAdvertisingDismissListener(this))
        ActivityInfo.endTraceActivity(this::class.java.name)
    }

    companion object {
        private const val EXTRA_MODEL = "EXTRA_MODEL"

        @JvmStatic
        fun start(context: Context, openAdvertisingModel: OpenAdvertisingModel) {
            val intent =
                Intent(context, OpenScreenAdvertisingActivity::class.java)
            // Stored as a Serializable extra under the same key onCreate reads, which is why
            // OpenAdvertisingModel has to be serializable.
            intent.putExtra(EXTRA_MODEL, openAdvertisingModel)
            context.startActivity(intent)
        }
    }
}
