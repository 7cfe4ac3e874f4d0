/*
 * Opened through startMe, which puts the store and incentive ids under the keys that onCreate
 * reads back. The screen sends both ids to ApiUrls.INCENTIVE_STORE_STAT, asking for an untyped
 * answer, and on success fills the container with one TextView per entry of the returned map. The
 * loading view is shown before the request and hidden in onResponse and in onError; failures and
 * errors only show their message as a toast.
 */
package cn.pelrino.salesman.component.brarezo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import app.common.util.ToastUtil
import app.config.ApiUrls
import app.main.core.base.network.ApiRequest
import app.main.core.base.network.RequestParams
import app.ui.base.BaseActivity

import cn.pelrino.salesman.R
import cn.pelrino.salesman.base.widgets.YSBNavigationBar

import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse

/**
 * One store's figures within one blank-note incentive (opened from the incentive's store list):
 * each figure the server names is shown as a "name：value" line.
 */
class BrareZoStoreDetailStatActivity : BaseActivity() {

    private var storeId = 0
    private var incentiveId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.brare_zo_store_detail_stat)
        // An absent extra gives 0, and that 0 is still sent as the id.
        storeId = intent.getIntExtra(EXTRA_STORE_ID, 0)
        incentiveId = intent.getIntExtra(EXTRA_INCENTIVE_ID, 0)
        val nav = findViewById<YSBNavigationBar>(R.id.brareZoStoreDetailStatNav)!!
        nav.setTitle("药店详情")
        val container = findViewById<LinearLayout>(R.id.brareZoStoreDetailStatContainer)!!

        showLoading()
        val params = RequestParams()
        params["storeId"] = storeId
        params["incentiveId"] = incentiveId
        // The answer is requested as Any, so onSuccess checks its shape itself.
        ApiRequest().send(Any::class.java, ApiUrls.INCENTIVE_STORE_STAT, params, object : RequestCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?): Boolean {
                hideLoading()
                return true
            }

            override fun onSuccess(url: String?, data: Any?, list: MutableList<Any>?, message: String?, code: String?) {
                // Old lines are cleared first, so a repeated success never doubles the list.
                container.removeAllViews()
                // An answer that is not a map leaves the container empty.
                val stats = data as? Map<*, *> ?: return
                // Lines follow the map's own iteration order; an entry named "a" with value 3
                // shows as a：3, and a null value shows as a： with nothing after it.
                for ((name, value) in stats) {
                    val line = TextView(this@BrareZoStoreDetailStatActivity)
                    line.text = "$name：${value ?: ""}"
                    container.addView(line)
                }
            }

            override fun onFailure(url: String?, message: String?, code: String?) {
                ToastUtil.show(message)
            }

            override fun onError(message: String?) {
                hideLoading()
                ToastUtil.show(message)
            }
        })
    }

    /**
     * Keeps the extra keys in one place for startMe, which writes them, and onCreate, which reads
     * them.
     */
    companion object {
        private const val EXTRA_STORE_ID = "storeId"
        private const val EXTRA_INCENTIVE_ID = "incentiveId"

        fun startMe(context: Context, storeId: Int, incentiveId: Int) {
            val intent = Intent(context, BrareZoStoreDetailStatActivity::class.java)
            intent.putExtra(EXTRA_STORE_ID, storeId)
            intent.putExtra(EXTRA_INCENTIVE_ID, incentiveId)
            context.startActivity(intent)
        }
    }
}
