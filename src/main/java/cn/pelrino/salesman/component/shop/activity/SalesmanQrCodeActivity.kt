/*
 * Shows a salesman's QR code card and lets the user download or share it. onCreate inflates the
 * layout, wraps its views in the binding and places the navigation bar under a translucent light
 * status bar. It then asks DrugstoreApi.getUserStore for the store and clerk named in the intent,
 * handing the result to a QrCodeLoadListener built on this activity. The download and share
 * listeners also receive the activity, and captureQrCode renders the card container from the
 * public binding, so it needs onCreate to have set binding and the card to be laid out.
 */
package cn.pelrino.salesman.component.shop.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import lib.salesman.main.databinding.SalesmanQrCodeActivityBinding
import app.drugstore.api.DrugstoreApi
import app.ui.base.BaseActivity
import lib.salesman.main.module.shop.listener.DownloadClickListener
import lib.salesman.main.module.shop.listener.QrCodeLoadListener
import lib.salesman.main.module.shop.listener.ShareClickListener
import lib.common.util.ResetClickListener

import cn.pelrino.salesman.R
import cn.pelrino.salesman.base.widgets.YSBNavigationBar

import com.welvilio.agent.android.engine.external.ActivityInfo

/**
 * 业务员二维码页面
 *
 */
class SalesmanQrCodeActivity : BaseActivity() {
    /**
     * 控件的binding对象
     */
    lateinit var binding: SalesmanQrCodeActivityBinding

    /**
     * 创建方法
     *
     * @param savedInstanceState 保存实体
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with endTraceActivity at the end of onCreate, so the trace covers the whole
        // setup, including the load request.
        ActivityInfo.startTraceActivity(javaClass.name)
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; the view becomes the content only through
        // binding.root below. Each lookup that follows throws NullPointerException naming the
        // missing id, so the layout must contain every one of them.
        val mRoot = layoutInflater.inflate(R.layout.salesman_qr_code_activity, null, false)
        val clSalesmanQrCode = mRoot.findViewById<ConstraintLayout>(R.id.clSalesmanQrCode)
            ?: throw NullPointerException("Missing required view with ID: clSalesmanQrCode")
        val ivSalesmanQrCode = mRoot.findViewById<ImageView>(R.id.ivSalesmanQrCode)
            ?: throw NullPointerException("Missing required view with ID: ivSalesmanQrCode")
        val ivSalesmanQrCodeAvatar =
            mRoot.findViewById<ImageView>(R.id.ivSalesmanQrCodeAvatar)
                ?: throw NullPointerException("Missing required view with ID: ivSalesmanQrCodeAvatar")
        val navSalesmanQrCode = mRoot.findViewById<YSBNavigationBar>(R.id.navSalesmanQrCode)
            ?: throw NullPointerException("Missing required view with ID: navSalesmanQrCode")
        val tvSalesmanQrCodeDownload = mRoot.findViewById<TextView>(R.id.tvSalesmanQrCodeDownload)
            ?: throw NullPointerException("Missing required view with ID: tvSalesmanQrCodeDownload")
        val tvSalesmanQrCodeName = mRoot.findViewById<TextView>(R.id.tvSalesmanQrCodeName)
            ?: throw NullPointerException("Missing required view with ID: tvSalesmanQrCodeName")
        val tvSalesmanQrCodeStore = mRoot.findViewById<TextView>(R.id.tvSalesmanQrCodeStore)
            ?: throw NullPointerException("Missing required view with ID: tvSalesmanQrCodeStore")
        val tvSalesmanQrCodeStoreMember =
            mRoot.findViewById<TextView>(R.id.tvSalesmanQrCodeStoreMember)
                ?: throw NullPointerException("Missing required view with ID: tvSalesmanQrCodeStoreMember")
        val tvSalesmanQrCodeTips = mRoot.findViewById<TextView>(R.id.tvSalesmanQrCodeTips)
            ?: throw NullPointerException("Missing required view with ID: tvSalesmanQrCodeTips")
        val tvSalesmanQrCodeTitle = mRoot.findViewById<TextView>(R.id.tvSalesmanQrCodeTitle)
            ?: throw NullPointerException("Missing required view with ID: tvSalesmanQrCodeTitle")
        val tvSalesmanQrCodeWeChart = mRoot.findViewById<TextView>(R.id.tvSalesmanQrCodeWeChart)
            ?: throw NullPointerException("Missing required view with ID: tvSalesmanQrCodeWeChart")
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        binding = SalesmanQrCodeActivityBinding(
            mRoot as LinearLayout,
            clSalesmanQrCode,
            ivSalesmanQrCode,
            ivSalesmanQrCodeAvatar,
            navSalesmanQrCode,
            tvSalesmanQrCodeDownload,
            tvSalesmanQrCodeName,
            tvSalesmanQrCodeStore,
            tvSalesmanQrCodeStoreMember,
            tvSalesmanQrCodeTips,
            tvSalesmanQrCodeTitle,
            tvSalesmanQrCodeWeChart
        )
        setContentView(binding.root)
        val titleBar = binding.navSalesmanQrCode
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // Top padding equal to the status bar height keeps the bar's contents out from under the
        // translucent status bar drawn over the window.
        titleBar
            .setPadding(0, ResetClickListener.getStatusBarHeight(this), 0, 0)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.setSystemUiVisibility(option)
        // A missing extra, or no extras at all, falls back to 0; the casts in the call below then
        // need each present extra to be stored as an Int.
        val store_id = intent.extras?.get("store_id") ?: 0
        val clerk_uid = intent.extras?.get("clerk_uid") ?: 0
        DrugstoreApi.getUserStore(
            store_id as Int, clerk_uid as Int, QrCodeLoadListener(this)
        )
        // Both listeners get this activity, which gives them its public binding.
        binding.tvSalesmanQrCodeDownload.setOnClickListener(DownloadClickListener(this))
        binding.tvSalesmanQrCodeWeChart.setOnClickListener(ShareClickListener(this))
        ActivityInfo.endTraceActivity(javaClass.name)
    }

    companion object {
        /**
         * 将二维码截屏
         *
         * @param activity 所属的上下文
         * @return Bitmap类型返回值
         */
        @JvmStatic
        fun captureQrCode(activity: SalesmanQrCodeActivity): Bitmap? {
            // Draws the card container at its current size. The container must already be
            // measured: createBitmap throws IllegalArgumentException for a width or height of 0,
            // which is what a view reports before layout.
            val root = activity.binding.clSalesmanQrCode
            // ARGB_8888 takes 4 bytes per pixel, so a 600 x 800 container yields a 1,920,000-byte
            // bitmap.
            var bitmap = Bitmap.createBitmap(
                root.width,
                root.height,
                Bitmap.Config.ARGB_8888
            )
            bitmap?.let {
                val canvas = Canvas(bitmap)
                val left = root.left
                val top = root.top
                // Re-lays the container at its own current bounds, so its children are positioned
                // before drawing.
                root.layout(left, top, root.right, root.bottom)
                // draw paints in the view's own coordinates, so the canvas origin lines up with
                // the container's top-left corner whatever left and top are.
                root.draw(canvas)
            }
            return bitmap
        }
    }
}
