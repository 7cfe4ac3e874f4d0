/*
 * Shows a list screen driven by a parameter map passed in the launching intent. onCreate reads the
 * map once and hands it to the list adapter. It also sends the map in a single network request to
 * ApiUrls.BLANK_NOTE_PAYMENT, with the reply going to BrareZoPaymentCallback, which is given this
 * activity. showLoading is called just before the request goes out.
 */
package cn.pelrino.salesman.component.brarezo.activity

import android.os.Bundle

import app.ui.base.BaseActivity
import app.main.core.base.network.ApiRequest
import app.main.core.base.network.RequestParams
import app.capital.ui.BrareZoPaymentAdapter
import app.salesman.core.component.brarezo.listener.BrareZoPaymentCallback
import app.salesman.core.component.brarezo.listener.PaymentItemDecoration
import app.salesman.core.component.brarezo.model.BrareZoPaymentRequest
import app.config.ApiUrls
import app.salesman.core.databinding.ActivityBrareZoPaymentBinding

import com.welvilio.agent.android.engine.external.ActivityInfo

class BrareZoPaymentActivity : BaseActivity() {

    var binding: ActivityBrareZoPaymentBinding? = null
    var adapter: BrareZoPaymentAdapter? = null
    /**
     * The launching intent must carry a HashMap under REQ_PARAMS. If the extra is missing or of
     * another type, the cast in onCreate throws.
     */
    lateinit var reqParams: HashMap<String, Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        // The start and end trace calls bracket all of onCreate, so the end call has to stay after
        // the request is sent.
        ActivityInfo.startTraceActivity("cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentActivity")
        super.onCreate(savedInstanceState)
        binding = ActivityBrareZoPaymentBinding.inflate(layoutInflater).also { setContentView(it.root) }
        reqParams = intent.getSerializableExtra("REQ_PARAMS") as HashMap<String, Any>
        binding?.brareZoPaymentNav?.titleTextView?.textSize = 18f
        binding?.brareZoPaymentNav?.setTitle("还款明细")
        binding?.brareZoPaymentRv?.addItemDecoration(PaymentItemDecoration())
        // The adapter gets the same parameter map that is sent with the request.
        adapter = BrareZoPaymentAdapter().apply {
            paramsMap = reqParams
        }
        binding?.brareZoPaymentRv?.adapter = adapter
        showLoading()
        // Every caller-supplied param goes into the request unchanged, and
        // BrareZoPaymentCallback receives the result.
        ApiRequest().send(BrareZoPaymentRequest::class.java, ApiUrls.BLANK_NOTE_PAYMENT, RequestParams().apply {
            putAll(reqParams)
        }, BrareZoPaymentCallback(this))
        ActivityInfo.endTraceActivity("cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentActivity")
    }

}
