/*
 * Acts as the launch screen. On creation it registers a process-kill callback, closes itself if it
 * is not the task root, and exits the app when debugging or tracing is detected. It then shows a
 * welcome dialog on first run before starting the launch flow. initStartFlow installs a session
 * check as the StartupManager callback, starts the manager's RoomChatEvent task once, and queues a
 * launch-state upload. A valid session leads to the splash config request, while an invalid one
 * opens login and closes this screen.
 */
package cn.pelrino.salesman.component.start

import android.app.ActivityManager
import android.os.Bundle
import android.os.Debug
import android.widget.FrameLayout

import app.ui.base.BaseActivity
import app.platform.client.common.launch.AppLaunchState
import app.platform.client.common.launch.LaunchUploadTask
import app.main.core.base.network.RequestParams
import app.ui.restart.AppRestartState
import app.common.util.ToastUtil
import app.config.ApiUrls
import app.platform.client.config.AppVersion
import app.platform.client.module.guide.dialog.WelcomeGuideDialog
import app.platform.client.module.start.RequestManager
import app.platform.client.module.start.SplashConfigCallback
import app.platform.client.module.start.StartConfigCallback
import app.platform.client.module.start.model.OpenScreenVisionModel
import app.platform.client.module.startup.RoomChatEvent
import app.platform.client.module.startup.StartupManager
import app.platform.client.module.startup.callback.StartupCallback
import app.platform.client.module.startup.executor.TaskExecutor
import app.session.UserSession
import app.home.model.UserProfile as UserInfo
import cn.pelrino.salesman.R
import cn.pelrino.salesman.SalesmanApplication
import cn.pelrino.salesman.base.info.SecurityInfo
import com.welvilio.agent.android.Statistics
import com.welvilio.agent.android.engine.external.ActivityInfo
import lib.frame.ActivityStack
import app.util2.Utils
import library.task.upload.queue.UploadQueue

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale

open class StartActivity : BaseActivity() {
    private var rootLayout: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(StartActivity::class.java.name)
        AppRestartState.getInstance().state = 1
        super.onCreate(savedInstanceState)
        // When invoked, it clears the activity stack, kills this package's background processes
        // and exits the process. If the system service call throws, the exception is printed and
        // the exit is skipped.
        val killCallback = SecurityInfo.KillCallback {
            ActivityStack.instance.clearAll()
            try {
                val am =
                    ActivityStack.instance
                        .getSystemService(ACTIVITY_SERVICE) as ActivityManager
                am.killBackgroundProcesses(ActivityStack.instance.packageName)
                System.exit(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Added only when no equal callback is already in the list.
        if (!SecurityInfo.killCallbacks.contains(killCallback)) {
            SecurityInfo.killCallbacks.add(killCallback)
        }
        SecurityInfo.log(applicationContext)
        // A non-root instance means its task already has an activity below it, so this one just
        // finishes and none of the checks or the start flow run.
        if (!isTaskRoot) {
            finish()
        } else {
            // Three checks run in turn: a bit of value 2 in the application flags, an attached
            // debugger, and a non-zero TracerPid in this process's status file.
            var openDebug = applicationInfo.flags and 2 != 0

            if (openDebug) {
                ToastUtil.show("已被动态调试")
                SalesmanApplication.getInstance().exitApp()
            } else {
                // openDebug为false时，才执行下面的判断
                openDebug = Debug.isDebuggerConnected()
                if (openDebug) {
                    ToastUtil.show("已被动态调试")
                    SalesmanApplication.getInstance().exitApp()
                } else {
                    // openDebug仍为false时，才执行下面的判断
                    var tracerPid = 0
                    // Locale.US keeps the pid formatted in ASCII digits whatever the device
                    // locale, so the path stays valid.
                    val path =
                        String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid())
                    val innerFile = File(path)
                    try {
                        val br = BufferedReader(
                            FileReader(innerFile)
                        )
                        var line: String?
                        while (br.readLine().also { line = it } != null) {
                            // Only the first TracerPid line is parsed. For the line
                            // "TracerPid:\t0" the split gives two parts, the second trims to 0,
                            // and nothing happens; any other pid means another process traces this
                            // one.
                            if (line!!.contains("TracerPid")) {
                                val tracerSpt = line!!.split(":").toTypedArray()
                                // A line that does not split into exactly two parts leaves
                                // tracerPid at 0.
                                if (tracerSpt.size == 2) {
                                    tracerPid = tracerSpt[1].trim().toInt()
                                }
                                break
                            }
                        }
                        br.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (0 != tracerPid) {
                        ToastUtil.show("已被其他恶意进程跟踪")
                        SalesmanApplication.getInstance().exitApp()
                    }
                }
            }

            setContentView(R.layout.activity_vision)
            rootLayout = findViewById(R.id.root_layout)
            // The flag is unset on first launch, so the welcome dialog appears. The flow then
            // starts only from onConfirm, which first stores the flag so later launches go
            // straight to initStartFlow.
            val isWelcomeShown = Utils.getPrefDefault(
                WelcomeGuideDialog.KEY_WELCOME_SHOWN, Boolean::class.javaObjectType)
            if (!isWelcomeShown) {
                WelcomeGuideDialog(this@StartActivity).apply {
                    onConfirm = {
                        Utils.putPref(WelcomeGuideDialog.KEY_WELCOME_SHOWN, true)
                        initStartFlow()
                    }
                }.show()
            } else {
                initStartFlow()
            }
        }

        ActivityInfo.endTraceActivity(StartActivity::class.java.name)
    }

    fun initStartFlow() {
        val lastVersion = Utils.getPrefDefault("lastShowWelcomeGuideImageVersionName",
            String::class.java)
        if (lastVersion == null || lastVersion != AppVersion.getVersionName()) {
        }

        // A valid session requests the splash config and records the user id for statistics when
        // it is positive. An invalid one opens login and finishes this screen.
        val callback = StartupCallback {
            UserSession.checkSession(object : UserSession.SessionCallback {
                override fun onResult(
                    isValid: Boolean,
                    userInfo: UserInfo,
                    sessionId: String
                ) {
                    if (isValid) {
                        requestSplashConfig(this@StartActivity)
                        val memberId = userInfo.userId
                        if (memberId > 0) {
                            Statistics.setMemberId(memberId.toString())
                        }
                    } else {
                        UserSession.openLogin(this@StartActivity, 0)
                        finish()
                    }
                }
            })
        }
        // The manager is created lazily and kept in the shared instance, so later launches reuse
        // it.
        if (StartupManager.instance == null) {
            StartupManager.instance = StartupManager()
        }
        val manager = StartupManager.instance!!
        // Overwritten on every call, so the activity that ran initStartFlow last is the one the
        // manager holds.
        manager.callback = callback
        // getAndSet(true) returns the old value, so only the first call on this manager queues the
        // RoomChatEvent task, even if initStartFlow runs again.
        if (!manager.started.getAndSet(true)) {
            TaskExecutor.execute(RoomChatEvent(manager))
        }

        initImSdk()

        val appLaunchState = AppLaunchState.Holder.INSTANCE
        val state = appLaunchState.state
        // Only states 1 and 3 trigger the upload. Moving to 5 first means a repeated call sees 5
        // and does not register or enqueue a second time.
        if (state == 1 || state == 3) {
            appLaunchState.state = 5
            ActivityStack.instance.register(appLaunchState)
            UploadQueue.enqueue(
                LaunchUploadTask(appLaunchState)
            )
        }
    }

    companion object {
        @JvmStatic
        fun requestStartConfig(activity: StartActivity) {
            val callback = StartConfigCallback(activity)
            val params = RequestParams()
            // Asks for an OpenScreenVisionModel from the open-screen vision URL with empty
            // parameters, handing StartConfigCallback this activity.
            RequestManager().request(OpenScreenVisionModel::class.java,
                ApiUrls.OPEN_SCREEN_VISION_URL,
                params,
                callback
            )
        }

        @JvmStatic
        fun requestSplashConfig(activity: StartActivity) {
            val callback = SplashConfigCallback(activity)
            val params = RequestParams()
            // Passes null for the model class, unlike requestStartConfig; the response goes to
            // SplashConfigCallback, which holds the activity.
            RequestManager().request(null, ApiUrls.SPLASH_CONFIG_URL, params, callback)
        }
    }
}
