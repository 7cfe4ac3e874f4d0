/*
 * Shows one certificate image slot that moves through four upload states and lets the user preview
 * or delete the image. Construction inflates the layout, caches its child views, builds the
 * spinner animation and enters state 0. Callers move the slot with setUploadState while they
 * upload. They then pass the result to one of the setCertificationImg overloads, whose load
 * callbacks switch the slot to state 3 on success or state 2 on failure. imageUri and imageUrl are
 * the shared record of what is shown, and previewImage reads them with the local Uri taking
 * priority.
 */
package cn.pelrino.salesman.component.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.salesman.R;
import core.common.ui.view.widget.listener.DeleteButtonClickListener;
import app.common.image.ImageDisplayOptions;
import app.platform.image.ImageLoaderHolder;
import app.common.image.listener.ImageLoadListener;
import imageloader.impl.ImageLoaderImpl;

import com.titandroid.baseview.widget.LKImageView;

import androidx.fragment.app.FragmentActivity;
import app.util.AppUtils;
import app.util2.Utils;
import lib.kit.click.ClickUtil;
import lib.framework.ui.view.drawable.RoundedDrawable;

/**
 * 图片上传显示界面
 */
public class CertificationLayout extends LinearLayout {

    // 是否允许点击图片预览
    public boolean clickEnabled = true;

    // 是否显示删除按钮
    public boolean showDeleteButton = true;

    // 上传状态 0：初始状态 1：上传中 2：上传失败 3：上传成功
    public int uploadState = 0;

    /**
     * 上传成功后，图片地址
     */
    public String imageUrl = "";

    /**
     * 上传过程的图片
     */
    public Uri imageUri = null;

    public String deleteContent = "";
    /**
     * Prompt shown in state 0; when it is empty, state 0 shows the built-in "立即上传" text instead.
     * It is read only when setUploadState(0) runs, so a value set after construction appears only
     * after another setUploadState(0) call.
     */
    public String stateStartText = "";

    public ImageView deleteButton;
    public ConstraintLayout constraintContainer;

    public LKImageView certImage;
    public LinearLayout statusLayout;
    public ImageView loadingIcon;
    public TextView statusText;

    public TextView certTagText;
    public View.OnClickListener deleteClickListener;

    /**
     * Spins loadingIcon about its own centre while uploading; it is started on entering state 1
     * and cleared on entering states 0, 2 and 3.
     */
    public RotateAnimation rotateAnimation;

    public View borderView;

    public CertificationLayout(Context context) {
        super(context);
        initView();
    }

    public CertificationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CertificationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Shared by all constructors. The child view lookups must come before setUploadState(0), which
     * touches those views, and the click handlers are attached last.
     */
    public final void initView() {
        View view = LinearLayout.inflate(getContext(), R.layout.cert_layout, this);
        certImage = view.findViewById(R.id.iv_cert);
        borderView = view.findViewById(R.id.v_cert_boder);
        statusLayout = view.findViewById(R.id.cl_status);
        loadingIcon = view.findViewById(R.id.iv_img_loading);
        statusText = view.findViewById(R.id.tv_upload_status);
        constraintContainer = view.findViewById(R.id.cert_layout_container);
        deleteButton = view.findViewById(R.id.btn_cert_delete);
        certTagText = view.findViewById(R.id.tv_cert_tag);
        //旋转动画
        rotateAnimation = new RotateAnimation(0, 719, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Rotating from 0 to 719 degrees over 3200 ms makes each cycle just under two full turns;
        // the INFINITE repeat with a linear interpolator keeps the spin going at a constant rate
        // within each cycle.
        rotateAnimation.setDuration(3200);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // Starts in the prompt state, so a fresh slot shows the upload prompt and keeps the image
        // hidden.
        setUploadState(0);
        deleteButton.setOnClickListener(new DeleteButtonClickListener
                (this));
        // Preview is skipped when clicks are disabled or when ClickUtil reports a fast repeat
        // click; setImageClickEnabled can replace this listener later.
        certImage.setOnClickListener(v -> {
            if (!clickEnabled) return;
            if (ClickUtil.isFastClick())
                return;
            previewImage();
        });
    }

    /**
     * States are 0 prompt, 1 uploading, 2 failed and 3 done. Any other value is stored and hides
     * the delete button but leaves the other views as they were. Example: setUploadState(3) with
     * showDeleteButton false shows certImage, hides statusLayout and leaves the delete button
     * GONE.
     */
    public void setUploadState(final int state) {
        uploadState = state;
        // Reset first so that each branch only has to set its own visibility for the button.
        deleteButton.setVisibility(GONE);
        switch (state) {
            case 0:
                deleteButton.setVisibility(INVISIBLE);
                certImage.setVisibility(INVISIBLE);
                statusLayout.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);

                // Stops any spinner left over from state 1 before the static upload icon is shown.
                loadingIcon.clearAnimation();
                loadingIcon.setVisibility(VISIBLE);
                loadingIcon.setImageResource(R.drawable.ic_upload_new);
                statusText.setTextSize(12);
                if (!TextUtils.isEmpty(stateStartText)) {
                    statusText.setText(stateStartText);
                } else {
                    statusText.setText("立即上传");
                }


                statusText.setTextColor(getResources().getColor(R.color.white));


                break;
            case 1:

                deleteButton.setVisibility(INVISIBLE);
                certImage.setVisibility(INVISIBLE);
                statusLayout.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                statusText.setTextSize(11);
                statusText.setTextColor(getResources().getColor(R.color.c_6E6E6E));
                loadingIcon.setImageResource(R.drawable.ic_loading);
                statusText.setText("正在上传...");

                loadingIcon.setVisibility(VISIBLE);
                //动画
                loadingIcon.startAnimation(rotateAnimation);
                break;
            case 2:

                deleteButton.setVisibility(INVISIBLE);
                certImage.setVisibility(INVISIBLE);
                statusLayout.setVisibility(VISIBLE);
                loadingIcon.clearAnimation();
                loadingIcon.setImageResource(R.drawable.ic_upload_failed);
                statusText.setText("上传失败\n点击重传");
                statusText.setTextSize(10);
                statusText.setTextColor(getContext().getResources().getColor(R.color.white));
                break;
            case 3:

                certImage.setVisibility(VISIBLE);
                statusLayout.setVisibility(GONE);
                deleteButton.setVisibility(VISIBLE);
                loadingIcon.clearAnimation();
                if (showDeleteButton) {
                    deleteButton.setVisibility(VISIBLE);
                } else {
                    deleteButton.setVisibility(GONE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Loads a remote address into imageView with memory and disk caching and passes the listener
     * to the loader. Any exception thrown while building the options or starting the load is
     * printed and swallowed, so this method then changes no state.
     */
    public static void loadUrlImage(String imageUrl, ImageView imageView, ImageLoadListener imageLoadListener) {
        try {
            ImageDisplayOptions.Builder builder = new ImageDisplayOptions.Builder();
            builder.loadListener = imageLoadListener;
            builder.cacheInMemory = true;
            builder.cacheOnDisk = true;
            ImageDisplayOptions options = new ImageDisplayOptions(builder);
            ((ImageLoaderImpl) ImageLoaderHolder.getInstance()).load(imageUrl, null, imageView, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadUrlImage, but passes the Uri as the second argument with a null address, for an
     * image that has not been uploaded yet.
     */
    public static void loadUriImage(Uri imageUri, ImageView imageView, ImageLoadListener imageLoadListener) {
        try {
            ImageDisplayOptions.Builder builder = new ImageDisplayOptions.Builder();
            builder.loadListener = imageLoadListener;
            builder.cacheInMemory = true;
            builder.cacheOnDisk = true;
            ImageDisplayOptions options = new ImageDisplayOptions(builder);
            ((ImageLoaderImpl) ImageLoaderHolder.getInstance()).load(null, imageUri, imageView, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imageUrl is updated only in the callbacks, so getImageUrl returns the previous value until
     * loading finishes. Success stores the address and enters state 3; failure clears it and
     * enters state 2.
     */
    public void setCertificationImg(final String url) {
        loadUrlImage(url, certImage, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageUrl = url;
                setUploadState(3);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, Exception failReason) {
                imageUrl = "";
                setUploadState(2);
            }
        });
    }

    /**
     * imageUri is stored before the host check, so it is kept even when loading is skipped for a
     * finishing or destroyed Activity. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public void setCertificationImg(Uri uri) {
        imageUri = uri;
        // 宿主Activity已结束时不再加载图片
        Activity activity = (Activity) this.getContext();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        loadUriImage(uri, certImage, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                setUploadState(3);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, Exception failReason) {
                // Clears the stored Uri so that previewImage falls back to imageUrl, or does
                // nothing if that is empty.
                CertificationLayout.this.imageUri = null;
                setUploadState(2);
            }
        });
    }

    public void setIVCorners(float radius) {
        certImage.setCorners(radius);
    }

    /**
     * Only stores the flag; the delete button follows it the next time setUploadState(3) runs.
     */
    public void setShowDeleteButton(boolean isVisible) {
        this.showDeleteButton = isVisible;
        invalidate();
    }

    public void setLayoutBackground(Drawable drawable) {
        statusLayout.setBackground(drawable);
    }

    public void setIsNeedSaveButton(boolean isNeedSaveToLocal) {
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setImageUri(Uri uri) {
        this.imageUri = uri;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    /**
     * 设置图片框是否可以点击
     */
    public void setImageClickEnabled(boolean enable, OnClickListener listener) {
        // When disabling, the given listener replaces the preview handler. When enabling, the
        // listener argument is ignored and the preview handler is installed again.
        clickEnabled = enable;
        if (!enable) {
            certImage.setOnClickListener(listener);
            return;
        }
        certImage.setOnClickListener(v -> {
            if (ClickUtil.isFastClick())
                return;
            if (!clickEnabled) return;
            previewImage();
        });
    }

    /**
     * 预览回调
     */
    public interface CertificationActionListener {
        void onPreview();

        void onDelete();
    }

    /**
     * A local Uri wins over a remote address, so after a Uri load the preview shows the local
     * file. With neither set, a tap does nothing. The context must be a FragmentActivity for the
     * cast to succeed.
     */
    public void previewImage() {

        if (imageUri != null) {
            AppUtils.openWebView((FragmentActivity) getContext(), imageUri.toString(), false);
        } else if (Utils.isNotNullOrEmpty(imageUrl)) {
            AppUtils.openWebView((FragmentActivity) getContext(), imageUrl, true);
        }

    }

    // 删除按钮
    public void setDeleteContent(String content) {
        this.deleteContent = content;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getUploadState() {
        return uploadState;
    }

    /**
     * Makes the tag visible on every call; no method shown here hides it again.
     */
    public void setCertTag(String tag) {
        certTagText.setText(tag);
        certTagText.setVisibility(VISIBLE);
    }

    public void setStateStartText(String text) {
        stateStartText = text;
    }

    /**
     * Returns early only when certImage is missing. The drawable gets a 1 dp stroke and a 0 dp
     * radius and is applied to borderView, not to the image.
     */
    public void setImageBorder(int width) {
        if (certImage == null) {
            return;
        }
        RoundedDrawable.DrawableParams params = new RoundedDrawable.DrawableParams();
        params.shape = 0;
        params.strokeColor = getContext().getColor(R.color.bg_fc);
        params.overlayColor = width;
        params.strokeWidth = Utils.dpToPx(getContext(),1f);
        params.radius = Utils.dpToPx(getContext(),0f);
        Drawable drawable = params.build();
        borderView.setBackground(drawable);
    }
}
