/*
 * Runs a camera screen for a sign-in photo, configured by a CameraBusinessConfigModel passed in
 * the launch intent. The Launcher companion packs the config and the facing flag into the intent,
 * and onCreate unpacks them. If the config or its imageSavePath is missing, onCreate finishes the
 * screen early; otherwise it sets up the CameraView and attaches a listener object to each button,
 * each given this activity. Those objects drive the shared state through the internal members:
 * captureImage, photoFile, captured, binding and showCameraPreview. Back and the retake path both
 * return to the live preview through showCameraPreview, which also deletes the last photo file.
 */
package cn.pelrino.salesman.component.sign.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import cn.pelrino.salesman.R
import app.ui.base.BaseActivity
import app.event.EventBusHelper
import app.common.util.ToastUtil
import app.common.image.ImageDisplayOptions
import app.main.module.feature.libs.camera.model.CameraBusinessConfigModel
import cn.pelrino.salesman.databinding.SignInCameraAcivityBinding
import com.welvilio.agent.android.engine.external.ActivityInfo
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.SizeSelectors
import g.w.d.h_2
import java.io.File

    /**
     * 签到拍照
     */
    class SignInCameraActivity : BaseActivity() {

        /**
         * The extras are read under the keys "key_data" and "camera_facing", so both launch paths
         * must use the same strings as onCreate.
         */
        companion object Launcher {
            /**
             * 打开拍照页面
             * @param activity 当前Activity
             * @param business 拍照业务配置
             * @param frontCamera 选中前置摄像头，仅初次打开有用
             * @param requestCode 请求code
             */
            fun startForResult(
                activity: Activity,
                business: CameraBusinessConfigModel,
                frontCamera: Boolean,
                requestCode: Int
            ) {
                val intent = Intent(activity, SignInCameraActivity::class.java)
                intent.putExtra("key_data", business)
                intent.putExtra("camera_facing", frontCamera)
                activity.startActivityForResult(intent, requestCode)
            }

            /**
             * 启动界面
             * @param context 上下文
             * @param business 拍照业务配置
             */
            fun start(context: Context, business: CameraBusinessConfigModel) {
                // No "camera_facing" extra is added here, so onCreate falls back to true and opens
                // the front camera.
                val intent = Intent(context, SignInCameraActivity::class.java)
                intent.putExtra("key_data", business)
                context.startActivity(intent)
            }
        }

        /**
         * The CameraView library hands the finished shot to the registered camera listener, not
         * back to this method.
         */
        internal fun captureImage() {
            cameraView.mode = Mode.PICTURE
            cameraView.takePicture()
        }

        /**
         * 获取图片保存文件
         * @param context 上下文
         * @return 保存的图片存储文件
         */
        internal fun getImageSaveFile(context: Context): File {
            // The `!!` relies on onCreate having finished the screen when mCert is null or its
            // imageSavePath is empty, so it only holds after onCreate has completed normally.
            val newFileName = mCert!!.imageSavePath
            val file = File(newFileName)
            return file
        }

        /**
         * These members are internal, so code in the same module that holds this activity can read
         * and change them.
         */
        internal var photoFile: File? = null
        internal var captured = false
        internal lateinit var binding: SignInCameraAcivityBinding

        //是否切换到前置摄像头
        private var frontFacing: Boolean = true

        private var mCert: CameraBusinessConfigModel? = null

        /**
         * Lazy lookup, so the first use must come after setContentView; before that findViewById
         * finds nothing and the `!!` throws.
         */
        internal val cameraView: CameraView by lazy {
            findViewById<CameraView>(R.id.cameraSignInCamera)!!
        }

        /**
         * Memory and disk caching are both off, so each shown image is loaded fresh rather than
         * served from a cache.
         */
        internal val imageOptions: ImageDisplayOptions = ImageDisplayOptions(ImageDisplayOptions.Builder().apply {
            cacheInMemory = false
            cacheOnDisk = false
        })

        override fun onCreate(savedInstanceState: Bundle?) {
            ActivityInfo.startTraceActivity(SignInCameraActivity::class.java.name)
            super.onCreate(savedInstanceState)
            if (intent != null) {
                // The extra is type-checked before the cast, so a missing or foreign value leaves
                // mCert null instead of throwing.
                if (intent.getSerializableExtra("key_data") is CameraBusinessConfigModel) {
                    mCert = intent.getSerializableExtra("key_data") as CameraBusinessConfigModel
                }
                frontFacing = intent.getBooleanExtra("camera_facing", true)
            }
            // Each early return calls endTraceActivity itself, so every startTraceActivity call
            // gets a matching end.
            if (null == mCert) {
                ToastUtil.show("需要配置参数启动拍摄页")
                //提前结束
                finish()
                ActivityInfo.endTraceActivity(SignInCameraActivity::class.java.name)
                return
            }
            if (TextUtils.isEmpty(mCert!!.imageSavePath)) {
                ToastUtil.show("启动拍摄页，需要参数：imageSavePath不能为空")
                //提前结束
                finish()
                ActivityInfo.endTraceActivity(SignInCameraActivity::class.java.name)
                return
            }
            binding = SignInCameraAcivityBinding.inflate(layoutInflater)
            setContentView(binding.root)
            cameraView.playSounds = false
            // Time in milliseconds before a tap-to-focus point falls back to automatic focus.
            cameraView.autoFocusResetDelay = 500
            val width = SizeSelectors.maxWidth(1080)
            val height = SizeSelectors.maxHeight(1920)
            val imageSize = SizeSelectors.and(width, height)
            // A tolerance of 0 means only sizes with exactly a 9:16 ratio match.
            val ratio = SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0f)
            // The or-selector uses the first branch that matches any size. For example, 1080x1920
            // passes the first branch. 1440x2560 fails the size limits but is 9:16, so it passes
            // the second. 1080x1440 is not 9:16, so only the biggest size is taken.
            val previewSize = SizeSelectors.or(
                SizeSelectors.and(ratio, imageSize),
                ratio,
                //都不满足时取最大的
                SizeSelectors.biggest()
            )
            cameraView.setPreviewStreamSize(previewSize)
            // The picture uses the same selector as the preview, so the saved photo has the same
            // shape as what was on screen.
            cameraView.setPictureSize(previewSize)

            //将CameraView绑定到当前Activity的生命周期，否则相机将无法打开！
            cameraView.setLifecycleOwner(this)
            cameraView.setAutoFocusMarker(DefaultAutoFocusMarker())
            //垂直滑动-曝光补偿，两指缩放-缩放
            cameraView.mapGesture(Gesture.SCROLL_VERTICAL, GestureAction.EXPOSURE_CORRECTION)
            cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
            // Example: start() leaves frontFacing at true, so the view opens with Facing.FRONT.
            cameraView.facing = if (frontFacing) Facing.FRONT else Facing.BACK
            //点击闪光灯按钮
            binding.ivSignInCameraCertFlash.setOnClickListener(FlashClickListener(this))
            //点击切换摄像头按钮
            binding.ivSwitchCamera.setOnClickListener(SwitchCameraClickListener(this))

            //监听
            cameraView.addCameraListener(SignInCameraListener(this))

            //点击拍照按钮
            binding.ivSignInCameraCertTakePhoto.setOnClickListener(TakePhotoClickListener(this))
            //点击重拍
            binding.ivTakePhotoRetake.setOnClickListener(RetakeClickListener(this))
            //点击使用照片
            binding.ivTakePhotoUsePhoto.setOnClickListener(UsePhotoClickListener(this))
            //点击后退按钮
            binding.ivSignInCameraCertBack.setOnClickListener(BackClickListener(this))
            ActivityInfo.endTraceActivity(SignInCameraActivity::class.java.name)
        }

        /**
         * 显示相机预览
         */
        internal fun showCameraPreview() {
            // Hiding the photo view is what onBackPressed checks to know the screen is back in
            // preview mode.
            binding.cameraSignInPhotoView.isVisible = false
            // The last shot is deleted so a retake does not leave an old file at photoFile.
            photoFile?.run {
                if (exists()) {
                    delete()
                }
            }
            // Shooting controls come back and the retake and use buttons go away, so only one set
            // of buttons shows at a time.
            binding.ivSignInCameraCertFlash.visibility = View.VISIBLE
            binding.ivSignInCameraCertBack.visibility = View.VISIBLE
            binding.ivSignInCameraCertTakePhoto.visibility = View.VISIBLE
            binding.ivSwitchCamera.visibility = View.VISIBLE
            binding.ivTakePhotoRetake.visibility = View.GONE
            binding.ivTakePhotoUsePhoto.visibility = View.GONE
        }

        /**
         * Android 原生返回键监听
         */
        override fun onBackPressed() {
            // While a captured photo is shown, back returns to the live camera instead of closing
            // the screen.
            if (binding.cameraSignInPhotoView.isVisible) {
                //如果当前显示预览页则关闭，回到摄像头界面
                showCameraPreview()
            } else {
                //其他情况则关闭页面
                super.onBackPressed()
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            EventBusHelper.unregister(this)
        }

        override fun onStart() {
            // The start trace wraps super.onStart and the call below it.
            ActivityInfo.onStartTrace(SignInCameraActivity::class.java.name)
            super.onStart()
            h_2.c(this)
            ActivityInfo.endStartTrace(SignInCameraActivity::class.java.name)
        }
    }
