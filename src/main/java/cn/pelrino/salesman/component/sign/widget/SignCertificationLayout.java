/*
 * Shows one certificate image slot that moves between display states chosen by an integer code
 * passed to setUploadState: an empty "+" prompt (0), a spinning upload icon with text (1), a
 * failure message (2), and the loaded preview with the retry icon showing (3). Each
 * setCertificationImg overload stores its source and hands it to the loader from
 * ImageLoaderHolder. The load listener then switches to state 3 on success, or clears the stored
 * source and switches to state 2 on failure. Tapping the preview opens the stored Uri, or else the
 * stored URL, in a web view.
 */
package cn.pelrino.salesman.component.sign.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.common.core.module.sign.listener.UploadRetryListener;
import app.common.image.ImageDisplayOptions;
import app.platform.image.ImageLoaderHolder;
import app.common.image.listener.ImageLoadListener;
import imageloader.impl.ImageLoaderImpl;

import app.util.AppUtils;

import app.util2.Utils;
import lib.kit.click.ClickUtil;

import cn.pelrino.salesman.R;

/**
 * @Description 证件上传布局
 */
public class SignCertificationLayout extends LinearLayout {

    public LinearLayout statusLayout;
    public ConstraintLayout contentLayout;
    public ImageView uploadIcon, retryIcon;
    public ImageView previewImage;
    public TextView statusText;
    /**
     * Built once in initViews and reused. State 1 starts it on the upload icon, and states 0, 2
     * and 3 clear it.
     */
    public RotateAnimation rotateAnimation;

    /**
     * Takes priority over imageUrl when the preview is tapped. It is set before a Uri load starts
     * and reset to null if that load fails.
     */
    public Uri imageUri = null;
    /**
     * Set before a URL load starts. When this is empty and imageUri is null, a tap on the preview
     * does nothing.
     */
    public String imageUrl = "";
    public View.OnClickListener deleteClickListener;
    /**
     * Last code passed to setUploadState, starting at 0 from initViews. Codes other than 0 to 3
     * are stored and resize the icon but change no visibility.
     */
    public int uploadState;

    public SignCertificationLayout(Context context) {
        super(context);
        initViews();
    }

    public SignCertificationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SignCertificationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the layout is inflated into this view once per instance and
     * the view fields are filled before any setter runs.
     */
    public final void initViews() {
        View rootView = LinearLayout.inflate(getContext(), R.layout.view_sign_certification, this);
        previewImage = rootView.findViewById(R.id.iv_licence_logo);
        statusLayout = rootView.findViewById(R.id.ll_status_layout);
        uploadIcon = rootView.findViewById(R.id.iv_licence_state);
        statusText = rootView.findViewById(R.id.tv_state_text);
        contentLayout = rootView.findViewById(R.id.cl_licence_layout);
        retryIcon = rootView.findViewById(R.id.iv_retry_state);

        // Rotates about the icon's centre from 0 to 719 degrees, just under two turns, in 3200 ms
        // at a steady rate. It repeats until clearAnimation is called.
        rotateAnimation = new RotateAnimation(0, 360 * 2 - 1, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(1600 * 2);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The view is not laid out yet, so getWidth() and getHeight() are 0 here and the upload
        // icon is sized 0 by 0 until a later setUploadState call.
        setUploadState(0);
        retryIcon.setOnClickListener(new UploadRetryListener(this));

        previewImage.setOnClickListener(v -> {
            // A tap for which ClickUtil.isFastClick() returns true is ignored.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The Uri wins when both sources are set. getContext() must be a FragmentActivity or
            // the cast throws.
            if (imageUri != null) {
                AppUtils.openWebView((FragmentActivity) getContext(), imageUri.toString(), false);

            } else if (Utils.isNotNullOrEmpty(imageUrl)) {
                AppUtils.openWebView((FragmentActivity) getContext(), imageUrl, true);
            }

        });
    }

    /**
     * 设置证件logo预览图
     *
     * @param uri 预览的证件logo的uri
     */
    public void setCertificationImg(Uri uri) {
        // Stored before the load, so a tap during loading already opens this Uri.
        imageUri = uri;

        ImageView imageView = previewImage;
        // The start callback is empty, so whatever state was shown before, such as 1 while
        // uploading, stays until the load ends.
        ImageLoadListener imageLoadListener = new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                setUploadState(3);
            }

            @Override
            public void onLoadingFailed(String s, View view, Exception e) {
                // With the Uri cleared, a later tap falls back to imageUrl if one is set.
                imageUri = null;
                setUploadState(2);
            }
        };
        try {
            ImageDisplayOptions.Builder builder = new ImageDisplayOptions.Builder();
            builder.loadListener = imageLoadListener;
            ImageDisplayOptions imageDisplayOptions = new ImageDisplayOptions(builder);
            // The cast needs the holder to return an ImageLoaderImpl. A ClassCastException lands in
            // the catch below and leaves the upload state unchanged.
            ImageLoaderImpl imageLoader = (ImageLoaderImpl) ImageLoaderHolder.getInstance();
            imageLoader.load(null, uri, imageView, imageDisplayOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置证件logo预览图
     *
     * @param url 预览的证件logo的url
     */
    public void setCertificationImg(String url) {
        imageUrl = url;
        ImageView imageView = previewImage;
        ImageLoadListener imageLoadListener = new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }


            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
                // The callback's first parameter is also named imageUrl, so the field has to be
                // reached through SignCertificationLayout.this.
                SignCertificationLayout.this.imageUrl = url;
                setUploadState(3);
            }

            @Override
            public void onLoadingFailed(String s, View view, Exception failReason) {
                imageUrl = "";
                setUploadState(2);
            }
        };
        try {
            ImageDisplayOptions.Builder builder = new ImageDisplayOptions.Builder();
            builder.loadListener = imageLoadListener;
            ImageDisplayOptions imageDisplayOptions = new ImageDisplayOptions(builder);
            ImageLoaderImpl imageLoader = (ImageLoaderImpl) ImageLoaderHolder.getInstance();
            // Passes the URL with a null Uri, the reverse of the Uri overload.
            imageLoader.load(url, null, imageView, imageDisplayOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    public void setOnDeleteClickListener(View.OnClickListener deleteClickListener){
        this.deleteClickListener = deleteClickListener;
    }

    public void setUploadState(int state) {
        uploadState = state;
        // The icon is sized to 29/102 of this view in each dimension using integer division. For
        // example, a 306 by 204 pixel layout gives 8874/102 = 87 by 5916/102 = 58.
        LayoutParams layoutParams = (LayoutParams) uploadIcon.getLayoutParams();
        layoutParams.width = getWidth() * 29 / 102;
        layoutParams.height = getHeight() * 29 / 102;
        uploadIcon.setLayoutParams(layoutParams);
        switch (state) {
            // Empty slot: only the large "+" text shows, and the spinner is stopped and taken out
            // of layout.
            case 0:

                retryIcon.setVisibility(View.INVISIBLE);
                previewImage.setVisibility(View.INVISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                statusText.setVisibility(VISIBLE);
                uploadIcon.clearAnimation();
                uploadIcon.setVisibility(View.GONE);
                statusText.setTextSize(20);
                statusText.setText("+");
                statusText.setTextColor(getResources().getColor(R.color.color_S000));
                break;
            case 1:
                retryIcon.setVisibility(View.INVISIBLE);
                previewImage.setVisibility(View.INVISIBLE);
                statusLayout.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                statusText.setTextSize(11);
                statusText.setTextColor(getResources().getColor(R.color.color_33a2ff));
                uploadIcon.setImageResource(R.mipmap.ic_licence_uploading);
                statusText.setText("正在上传...");
                uploadIcon.setVisibility(View.VISIBLE);
                uploadIcon.startAnimation(rotateAnimation);
                break;
            // The visibility of statusText and uploadIcon is not set here, so both keep what the
            // previous state gave them.
            case 2:
                retryIcon.setVisibility(View.INVISIBLE);
                previewImage.setVisibility(View.INVISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                uploadIcon.clearAnimation();
                uploadIcon.setImageResource(R.mipmap.ic_licence_upload_fail);
                statusText.setText("上传失败\n点击重传");
                statusText.setTextSize(10);
                statusText.setTextColor(getContext().getResources().getColor(R.color.color_ff6633));
                break;
            // Loaded: the preview and retry icon show, and the whole status block is gone.
            case 3:
                previewImage.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.GONE);
                retryIcon.setVisibility(View.VISIBLE);
                uploadIcon.clearAnimation();
                break;

        }
    }
}
