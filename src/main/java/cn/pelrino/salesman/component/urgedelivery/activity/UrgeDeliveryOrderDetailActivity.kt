package cn.pelrino.salesman.component.urgedelivery.activity

import android.os.Bundle
import android.os.CountDownTimer

import app.ui.base.BaseActivity
import app.main.core.base.network.RequestParams
import app.chat.model.OrderCardInfo
import app.ui.text.TextHelper
import salesman.app.core.component.urgedelivery.listener.UrgeDeliveryDetailCallback
import app.sales.core.feature.urge.model.UrgeDeliveryOrderModel
import app.config.ApiUrls
import salesman.app.core.databinding.UrgeDeliveryOrderDetailBinding

import com.welvilio.agent.android.engine.external.ActivityInfo

class UrgeDeliveryOrderDetailActivity : BaseActivity() {

    lateinit var binding: UrgeDeliveryOrderDetailBinding

    var countDownTimer: CountDownTimer? = null

    lateinit var model: UrgeDeliveryOrderModel

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(UrgeDeliveryOrderDetailActivity::class.java.name)
        super.onCreate(savedInstanceState)
        binding = UrgeDeliveryOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The caller must put an Int under "id"; if the extra is missing or holds another type,
        // this cast throws before any request is sent.
        val id: Int = this.getIntent().extras?.get("id") as Int
        initData()

        val reqCallback = UrgeDeliveryDetailCallback(this)

        RequestParams().let { r ->
            TextHelper.putIntAndNewResponse(id, r, "id")
                .send(UrgeDeliveryOrderModel::class.java, ApiUrls.URGE_DELIVERY_ORDER_DETAIL, r, reqCallback)
        }

        ActivityInfo.endTraceActivity(UrgeDeliveryOrderDetailActivity::class.java.name)
    }

    companion object{
        /**
         * Builds an OrderCardInfo from the loaded order. It reads the lateinit model, so calling
         * it before model is assigned throws. orderCash is read as a number (a non-number throws)
         * and becomes totalCost's text.
         */
        fun createRequest(activity : UrgeDeliveryOrderDetailActivity):OrderCardInfo{
            return OrderCardInfo().apply {
                this.orderId = activity.model.orderId
                this.orderTime = activity.model.orderTime
                this.storeName = activity.model.storeName
                this.totalCost = activity.model.orderCash.toDouble().toString()
                this.orderSn = activity.model.orderSn
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer may still be running when the screen closes; cancelling it stops further
        // ticks. The field stays null if no timer was ever created.
        countDownTimer?.cancel()
    }

    // The order is asked for as the screen opens: the loading overlay shows until it has come.
    fun initData() {
        showLoadingView()
    }
}
