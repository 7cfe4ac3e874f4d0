/*
 * A LinearLayout that shows one video slot of an upload form, changing its status icon, label,
 * cover image and delete button from an integer upload state. Setting uploadState redraws the
 * view; init inflates the binding and builds the spin animation before setting state 0, then wires
 * the delete and play buttons to listeners that receive this view. loadCover passes the model's
 * cover URI or URL to the shared image loader, and the loader's callbacks move the state to 3 on
 * success or 2 on failure. The last two methods resize the cover and the status text.
 */
package cn.pelrino.salesman.component.brarezo.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout

import app.common.image.ImageDisplayOptions
import app.platform.image.ImageLoaderHolder
import app.common.image.listener.ImageLoadListener
import app.sales.image.loader.ImageLoader
import app.base.main.databinding.VideoUploadLayoutBinding
import app.client.main.module.blanknote.model.VideoInfo
import app.brarezo.widget.DeleteVideoClickListener
import app.brarezo.widget.PlayVideoClickListener
import app.util2.Utils

import cn.pelrino.salesman.R

class UploadVideoLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: VideoUploadLayoutBinding
    /**
     * Assigned in init before the first uploadState write, because state 1 starts this animation.
     */
    private var uploadAnimation: RotateAnimation? = null
    var uploadVideoModel: VideoInfo? = null
    var onDeleteClickListener: View.OnClickListener? = null
    var deleteContent = ""

    // 0: not uploaded, 1: uploading, 2: failed, 3: uploaded
    var uploadState = 0
        set(state) {
            // The value is stored even when it is not 0 to 3; such a value hides the delete icon
            // and leaves the other views and any running animation as they were.
            field = state
            binding.apply {
                // Reset first; each known state below then sets the delete icon again.
                ivVideoUploadDelete.visibility = GONE
                when (state) {
                    0 -> {
                        ivVideoUploadDelete.visibility = INVISIBLE
                        tvVideoUploadState.visibility = VISIBLE
                        ivVideoUploadState.visibility = VISIBLE
                        ivVideoUpload.visibility = GONE
                        tvVideoUploadState.text = "上传视频"
                        tvVideoUploadState.setTextColor(context.getColor(R.color.color_text_upload_action))
                        ivVideoUploadState.setImageResource(R.drawable.ic_video_upload)
                    }
                    1 -> {
                        ivVideoUploadDelete.visibility = INVISIBLE
                        tvVideoUploadState.visibility = VISIBLE
                        ivVideoUploadState.visibility = VISIBLE
                        ivVideoUpload.visibility = GONE
                        ivVideoUploadState.setImageResource(R.drawable.ic_video_uploading)
                        // Paired with the early return below, so the spin keeps running until
                        // another state is set.
                        ivVideoUploadState.startAnimation(uploadAnimation)
                        tvVideoUploadState.text = "正在上传..."
                        tvVideoUploadState.setTextColor(context.getColor(R.color.color_text_normal))
                        // keep the spinning animation running
                        return
                    }
                    2 -> {
                        ivVideoUploadDelete.visibility = INVISIBLE
                        tvVideoUploadState.visibility = VISIBLE
                        ivVideoUploadState.visibility = VISIBLE
                        ivVideoUpload.visibility = GONE
                        ivVideoUploadState.setImageResource(R.drawable.ic_video_upload_failed)
                        tvVideoUploadState.text = "上传失败\n点击重传"
                        tvVideoUploadState.setTextColor(context.getColor(R.color.color_text_upload_action))
                    }
                    3 -> {
                        ivVideoUploadDelete.visibility = VISIBLE
                        tvVideoUploadState.visibility = GONE
                        ivVideoUploadState.visibility = View.VISIBLE
                        ivVideoUpload.visibility = VISIBLE
                        ivVideoUploadState.setImageResource(R.drawable.ic_video_uploaded)
                    }
                    else -> return
                }
                // States 0, 2 and 3 reach this line and stop any spin left over from state 1.
                ivVideoUploadState.clearAnimation()
            }
        }

    init {
        // Inflated with attachToRoot false and then added by hand, so the inflated root sits
        // inside this LinearLayout.
        binding = VideoUploadLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 rotates about the icon's centre. 0 to
        // 719 degrees in 3200 ms is about two turns per cycle, and repeatCount -1 repeats without
        // end.
        uploadAnimation = RotateAnimation(0f, 719f, 1, 0.5f, 1, 0.5f).apply {
            duration = 3200
            fillAfter = true
            repeatCount = -1
            interpolator = LinearInterpolator()
        }
        // Must follow the binding and animation assignments, because the setter touches both.
        uploadState = 0
        binding.apply {
            ivVideoUploadDelete.setOnClickListener(DeleteVideoClickListener(this@UploadVideoLayout))
            ivVideoUpload.setOnClickListener(PlayVideoClickListener(this@UploadVideoLayout))
        }
    }

    fun loadCover() {
        // With no model nothing is loaded and the state stays as it is.
        val uploadVideoModel = uploadVideoModel ?: return
        if (uploadVideoModel.coverUri != null) {
            // The view's context must be an Activity. If it is finishing or destroyed the load is
            // skipped and the state is unchanged.
            val activity = context as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            try {
                val builder = ImageDisplayOptions.Builder()
                builder.loadListener = object : ImageLoadListener {
                    override fun onLoadingStarted(str: String, view: View) {}
                    override fun onLoadingComplete(str: String, view: View, bitmap: Bitmap) {
                        // A shown cover moves the slot to uploaded: cover and delete visible,
                        // label hidden.
                        uploadState = 3
                    }

                    override fun onLoadingFailed(str: String, view: View, exception: Exception) {
                        uploadState = 2
                    }
                }
                val options = ImageDisplayOptions(builder)
                (ImageLoaderHolder.getInstance() as ImageLoader).load(null, uploadVideoModel.coverUri, binding.ivVideoUpload, options)
            } catch (e: Exception) {
                // If building the options or starting the load throws, the error is only printed
                // and the state stays as it was.
                e.printStackTrace()
            }
        } else if (uploadVideoModel.coverUrl != null) {
            try {
                val builder = ImageDisplayOptions.Builder()
                builder.loadListener = object : ImageLoadListener {
                    override fun onLoadingStarted(str: String, view: View) {}
                    override fun onLoadingComplete(str: String, view: View, bitmap: Bitmap) {
                        uploadState = 3
                    }

                    override fun onLoadingFailed(str: String, view: View, exception: Exception) {
                        uploadState = 2
                    }
                }
                val options = ImageDisplayOptions(builder)
                (ImageLoaderHolder.getInstance() as ImageLoader).load(uploadVideoModel.coverUrl, null, binding.ivVideoUpload, options)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With neither source set, the slot shows the failed label that asks for a retry.
            uploadState = 2
        }
    }

    fun setCoverSize(height: Int, width: Int) {
        binding.ivVideoUpload.layoutParams.apply {
            // Takes height before width, both in dp, and converts each to pixels.
            this.height = Utils.dpToPx(context, height.toFloat())
            this.width = Utils.dpToPx(context, width.toFloat())
            // Assigning layoutParams again makes the view request a new layout with the changed
            // size.
            binding.ivVideoUpload.layoutParams = this
        }
    }

    fun setStatTextSize(size: Float) {
        // TextView.textSize is set in sp units.
        binding.tvVideoUploadState.textSize = size
    }
}
