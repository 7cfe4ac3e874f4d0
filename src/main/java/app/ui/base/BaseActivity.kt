/*
 * Base screen class that other activities extend: it holds one-time setup routines for the speech,
 * IM and push, map and location, Welvilio and Umeng libraries, plus shared loading, status bar and
 * soft keyboard helpers. onCreate builds a StatusLoader holder over the content view and stores a
 * Bundle of layout arguments in it. showLoading and showLoadSuccess use that holder and Bundle, so
 * they must only be called after onCreate. A separate full-screen loading overlay is inflated on
 * first use and then only shown or hidden.
 */
package app.ui.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import app.im.callback.ImCallbacks
import app.im.manager.ImBusinessMsgManager
import app.chat.room.ImChatRepository
import app.im.manager.ImLogForwarder
import app.ui.pipeline.AsyncEventPipeline
import app.ui.restart.AppRestartState
import cn.pelrino.salesman.R
import cn.pelrino.salesman.base.info.SecurityInfo
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.VivoRegister
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.welvilio.agent.android.Welvilio
import com.iflytek.cloud.SpeechUtility
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import framework.activity.FrameworkActivity
import framework.env.BuildEnv
import framework.event.AppEventBus
import app.common.debug.log.Logger2
import im.client.ImClient
import im.sdk.config.ImConfig
import im.sdk.config.ImListener
import im.sdk.config.ImPushConfig
import im.sdk.config.PushChannel
import im.sdk.core.ImAppCallback
import im.sdk.core.ImManager
import im.sdk.core.PushRegisterCallback
import loading.StatusLoader
import location.LocationSdk

open class BaseActivity : FrameworkActivity() {
    /**
     * Set in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var statusHelper: StatusLoader.Holder
    lateinit var loadingView: View
    /**
     * Guards against inflating and adding the overlay a second time; hideLoadingView also checks
     * it so that it never reads the unset loadingView.
     */
    var loadingInflated: Boolean = false
    /**
     * Called by the holder's retry task with the reload view; if it is null, a retry does nothing.
     */
    var retryListener: View.OnClickListener? = null
    /**
     * The same Bundle instance is shared with statusHelper.data, so keys written later (such as
     * the loading background color) join the top margin set in onCreate.
     */
    lateinit var layoutArgs: Bundle
    /**
     * The app id is read from SecurityInfo slot 6 and prefixed with "appid=".
     */
    fun initVoiceUtility() {
        SpeechUtility.createUtility(
            this,
            "appid=" + SecurityInfo.getInfo(6)
        )
    }

    fun initImSdk() {
        // 初始化 IM 及各厂商推送通道
        val debug = !BuildEnv.isRelease()
        val imPushConfig = ImPushConfig(
            "YOUR_XIAOMI_APP_ID",
            "YOUR_XIAOMI_APP_KEY",
            "YOUR_OPPO_APP_KEY",
            "YOUR_OPPO_APP_SECRET",
            PushChannel(
                "salesman",
                "salesman channel",
                "salesman description"
            )
        )
        val di = ImCallbacks()
        val listener = object : ImListener {}
        // Clears the old client listeners, observers and chat repository first, so that calling
        // this again does not stack duplicate callbacks.
        ImClient.instance?.listeners?.clear()
        ImClient.instance?.observers?.clear()
        ImChatRepository.getInstance().reset()
        val imManager = ImManager.getInstance()
        val imConfig = ImConfig(debug, imPushConfig, di, listener)
        imManager.mImConfig = imConfig
        imManager.mApplication = application
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val pushChannel = imManager.mImConfig.pushConfig.channel
            val channel = NotificationChannel(pushChannel.id, pushChannel.name, NotificationManager.IMPORTANCE_HIGH)
            channel.description = pushChannel.description
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // Android reads the array as alternating off and on times: wait 100 ms, vibrate 200
            // ms, pause 300 ms, and so on.
            channel.vibrationPattern = longArrayOf(100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L)
            manager.createNotificationChannel(channel)
        }
        val cloudPushService: CloudPushService = PushServiceFactory.getCloudPushService()
        // Debug builds pass log level 2 and release builds pass 0.
        cloudPushService.setLogLevel(if (imManager.mImConfig.debug) 2 else 0)
        cloudPushService.register(imManager.mApplication, PushRegisterCallback(imManager))
        // A vendor registrar is called only when both of its credentials are non-empty; the Huawei
        // and Vivo registrars below take no credentials and are always called.
        if (imManager.mImConfig.pushConfig.xiaomiId.isNotEmpty()
            && imManager.mImConfig.pushConfig.xiaomiKey.isNotEmpty()
        ) {
            val pushConfig = imManager.mImConfig.pushConfig
            MiPushRegister.register(imManager.mApplication, pushConfig.xiaomiId, pushConfig.xiaomiKey)
        }
        HuaWeiRegister.register(imManager.mApplication)
        VivoRegister.register(imManager.mApplication)
        if (imManager.mImConfig.pushConfig.oppoAppKey.isNotEmpty()
            && imManager.mImConfig.pushConfig.oppoAppSecret.isNotEmpty()
        ) {
            val pushConfig = imManager.mImConfig.pushConfig
            OppoRegister.register(imManager.mApplication, pushConfig.oppoAppKey, pushConfig.oppoAppSecret)
        }
        val imAppCallback = ImAppCallback(imConfig)
        // The shared client is created only once; later calls just replace its delegate with a
        // callback for the new config.
        if (ImClient.instance == null) {
            ImClient.instance = ImClient()
        }
        ImClient.instance!!.delegate = imAppCallback
        imManager.initialized = true
        val msgManager = ImBusinessMsgManager.getInstance()
        msgManager.setEnabled(true)
        ImClient.addListener(msgManager)
        ImManager.getInstance().registerListener(msgManager)
        AppEventBus.register(msgManager)
        // Any earlier pipeline is quit before being replaced, so that a repeated init does not
        // leave the old one running.
        msgManager.eventPipeline?.quit()
        msgManager.eventPipeline = AsyncEventPipeline("ImBusinessMsgManager-AsyncEventPipeline")
        msgManager.logPipeline?.quit()
        msgManager.logPipeline = AsyncEventPipeline("ImBusinessMsgManager-Log-AsyncEventPipeline")
        msgManager.start()
        val logForwarder = ImLogForwarder(msgManager)
        // The forwarder is added only if the list does not already hold one equal to it, which
        // keeps log lines from being forwarded twice.
        if (!Logger2.listeners.contains(logForwarder)) {
            Logger2.listeners.add(logForwarder)
        }
    }
    fun initBaiduMap() {
        val context = getApplicationContext()
        // The privacy agreement flags are set before initialize is called.
        SDKInitializer.setAgreePrivacy(context, true)
        LocationClient.setAgreePrivacy(true)
        SDKInitializer.initialize(context)
        //设置使用的坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL)
        val locationContext = getApplicationContext()
        // The LocationSdk singleton is created only on the first call and then reused.
        if (LocationSdk.instance == null) {
            LocationSdk.instance = LocationSdk(locationContext)
        }
    }
    fun initWelvilio() {
        // The token and config URL come from SecurityInfo slots 4 and 5.
        Welvilio.withApplicationToken(SecurityInfo.getInfo(4))
            .withConfigUrl(SecurityInfo.getInfo(5))
            .start(applicationContext)
    }
    fun logMessage(msg: String) {
        Logger2.log(javaClass, msg, false)
    }
    fun initUmeng(){
        UMConfigure.setLogEnabled(false)
        // Passes the key from SecurityInfo slot 1, the channel name "umeng", the phone device type
        // and an empty push secret.
        UMConfigure.init(getApplicationContext(), SecurityInfo.getInfo(1) , "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    override fun showLoadSuccess() {
        // Status 2 is the code this class uses for success; showLoading uses 1.
        statusHelper.showStatus(2)
    }

    override fun showLoading() {
        // Each call overwrites the background color key in the shared Bundle before reassigning it
        // to the holder.
        layoutArgs.putInt("loading_bg_color", resources.getColor(android.R.color.transparent))
        statusHelper.data = layoutArgs
        statusHelper.showStatus(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loader = StatusLoader.getDefault()
        val group = findViewById<ViewGroup>(android.R.id.content)
        // The holder wraps the activity's root content view, so status views are drawn over the
        // whole layout.
        val holder = StatusLoader.Holder(loader.adapter, this, group, null)
        holder.retryTask = Runnable {
            // The retry task forwards the tv_reload view from the current status view to
            // retryListener.
            retryListener?.onClick(statusHelper.statusView.findViewById<View>(R.id.tv_reload))
        }
        statusHelper = holder
        layoutArgs = Bundle()
        layoutArgs.putInt("top_margin", resources.getDimensionPixelOffset(R.dimen.dimen_0))
        statusHelper.data = layoutArgs
        // A restart state of -1 triggers one relaunch; it is set to 1 before the launch intent
        // starts, so the new activity does not restart again.
        if (AppRestartState.getInstance().state == -1) {
            AppRestartState.getInstance().state = 1
            val designIntent = getPackageManager().getLaunchIntentForPackage(application.getPackageName())
            // CLEAR_TASK with NEW_TASK removes the current task's activities and starts the
            // launcher activity in a new task.
            designIntent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(designIntent)
            Logger2.log(javaClass, "restartApp", false)
        }
    }
    override fun onDestroy() {
        super.onDestroy();
        Logger2.log(javaClass, "${javaClass.simpleName}被销毁了", false)
    }

    fun showLoadingView() {
        try {
            // The overlay is inflated and added to the window only once; later calls just make it
            // visible.
            if(!loadingInflated){
                loadingView = View.inflate(this, R.layout.layout_loading_view, null)
                window.addContentView(loadingView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                loadingInflated = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This line runs even if inflation threw, and it relies on loadingView having been set.
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoadingView() {
        // Does nothing if the overlay was never inflated or is already hidden.
        if(loadingInflated && loadingView.visibility == View.VISIBLE){
            loadingView.visibility = View.GONE
        }
    }

    /** The loading overlay over the screen, while a request that the user waits for runs. */
    fun showProgress() {
        // Delegates to the same overlay that showLoadingView creates.
        showLoadingView()
    }

    fun hideProgress() {
        // Hides the overlay only if it has been inflated.
        hideLoadingView()
    }

    /**
     * bg is a color resource id, not a color value; it is resolved with the activity's theme set
     * to null.
     */
    fun setStatusBarStyle(@ColorRes bg: Int, isLightFont: Boolean){
        val window = window
        //取消透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //设置状态栏颜色
        window.statusBarColor = resources.getColor(bg, null)
        // With a light status bar the icons are dark, so a false isLightFont selects it and a true
        // one selects LAYOUT_STABLE alone.
        if (!isLightFont){
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * The layout extends under the status bar in both cases; isLightFont only chooses whether
     * LAYOUT_STABLE or LIGHT_STATUS_BAR is paired with LAYOUT_FULLSCREEN.
     */
    fun setImmersiveMode(isLightFont: Boolean){
        if (isLightFont){
            window.decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        //状态栏透明
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }
    /**
     * 软键盘弹出及获取焦点
     */
    fun showSoftInput(edit: View) {
        //设置可获得焦点
        edit.setFocusable(true);
        // The view must be focusable in touch mode, or requestFocus fails on touch devices.
        edit.setFocusableInTouchMode(true);
        //请求获得焦点
        edit.requestFocus();
        //调用系统输入法
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

    }
    /**
     * The screen's data is about to be asked again (a new search, a reopened detail): a hook for
     * the screens that keep state to drop; the base keeps none.
     */
    open fun refreshData() {
    }

    /**
     * 软键盘隐藏
     */
    fun hideSoftInput() {
        // Without a focused view there is no window token to pass, so the call is skipped.
        if (currentFocus != null) {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS skips hiding a keyboard that the user opened explicitly.
            manager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
