/*
 * Shows a paged detail screen for one month, driven by a parameter map from the launching intent.
 * onCreate pulls month and ysbUserId out of that map and sets up the header, tab strip and pager,
 * passing this activity to PageChangeListener. onResume checks the month and, if it is present,
 * sends the map plus status 0 to ApiUrls.BLANK_NOTE_PAYMENT_DETAIL, with the reply going to
 * BrareZoDetailCallback. The fragments list starts empty, and TabPagerAdapter shows whatever it
 * holds.
 */
package cn.pelrino.salesman.component.brarezo.activity

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import app.ui.base.BaseActivity
import app.event.EventBusHelper
import app.main.core.base.network.ApiRequest
import app.main.core.base.network.RequestParams
import app.common.util.ToastUtil
import app.salesman.core.component.brarezo.fragment.BrareZoPaymentDetailFragment
import app.salesman.core.component.brarezo.listener.BrareZoDetailCallback
import app.sales.core.feature.unqualified.listener.ExtraViewSizeListener
import app.salesman.core.component.brarezo.listener.PageChangeListener
import app.salesman.core.component.brarezo.model.BrareZoDetailRequest
import app.config.ApiUrls
import app.salesman.core.databinding.BrareZoPaymentDetailActivityBinding

import com.welvilio.agent.android.engine.external.ActivityInfo

import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager

class BrareZoPaymentDetailActivity : BaseActivity() {
    lateinit var binding: BrareZoPaymentDetailActivityBinding
    /**
     * TabPagerAdapter takes its page count and pages straight from this list, so list order sets
     * page order.
     */
    val fragments = mutableListOf<BrareZoPaymentDetailFragment>()
    /**
     * Defaults to 0 until onCreate overwrites it, and the cast there requires ysbUserId to be
     * stored as an Int.
     */
    var ysbUserId = 0
    lateinit var reqParams: HashMap<String, Any>
    /**
     * Stays null until onCreate reads it; onResume treats null or empty as bad input.
     */
    var month: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity("cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentDetailActivity")
        super.onCreate(savedInstanceState)
        intent?.let {
            reqParams = it.getSerializableExtra("REQ_PARAMS") as HashMap<String, Any>
            // Both keys must be present with exactly these types, or the casts throw before the
            // layout is inflated.
            month = reqParams["month"] as String
            ysbUserId = reqParams["ysbUserId"] as Int
        }
        binding = BrareZoPaymentDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.brareZoPaymentDetailNav.apply {
            titleTextView.textSize = 18f
            setTitle("还款详情")
        }
        binding.brareZoPaymentDetailPfl.run {
            setHeadViewEnable(true)
            a(1, false)
            setOverScrollSize(0)
            setExtraViewSizeChangeListener(ExtraViewSizeListener)
        }
        binding.brareZoPaymentDetailStickyPsts.setTextSize(15)
        binding.brareZoPaymentDetailVp.addOnPageChangeListener(PageChangeListener(this))
        ActivityInfo.endTraceActivity("cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentDetailActivity")
    }

    override fun onResume() {
        ActivityInfo.resumeActivity("cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentDetailActivity")
        super.onResume()
        // Checked on every resume. With no month, the activity shows a toast and closes, ending
        // the resume trace before returning so the trace calls stay paired.
        if (TextUtils.isEmpty(month)) {
            ToastUtil.show("参数错误")
            finish()
            ActivityInfo.endResumeTrace("cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentDetailActivity")
            return
        }
        showLoading()
        // Since this runs in onResume, the request is sent again each time the screen returns to
        // the foreground.
        ApiRequest().send(BrareZoDetailRequest::class.java, ApiUrls.BLANK_NOTE_PAYMENT_DETAIL, RequestParams().apply {
            putAll(reqParams)
            // status is put after putAll, so it replaces any status in reqParams; a map holding
            // status 2 is sent with status 0.
            put("status", 0)
        }, BrareZoDetailCallback(this))
        ActivityInfo.endResumeTrace("cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentDetailActivity")
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }


    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * getPageTitle indexes these three titles by position, so they cover only positions 0 to 2
         * of fragments.
         */
        var tabTitles = arrayOf("全部", "待还", "退款")
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getPageTitle(position: Int): CharSequence = tabTitles[position]
    }
}
