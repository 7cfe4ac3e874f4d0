/*
 * Inflates or wraps the video upload box's view tree and looks up its four child views once,
 * failing fast if any is missing, so callers get typed fields instead of repeated findViewById
 * calls. inflate builds the tree and then delegates to bind, which also works on a tree that
 * already exists.
 */
package app.base.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The views of the video upload box (layout video_upload_layout): the cover, the state icon and
 * text, and the delete icon.
 */
public final class VideoUploadLayoutBinding {

    public final FrameLayout rootView;
    public final ImageView ivVideoUpload;
    public final ImageView ivVideoUploadDelete;
    public final ImageView ivVideoUploadState;
    public final TextView tvVideoUploadState;

    /**
     * Private, so instances come only from bind, which has already checked each child view for
     * null.
     */
    private VideoUploadLayoutBinding(FrameLayout rootView, ImageView ivVideoUpload, ImageView ivVideoUploadDelete, ImageView ivVideoUploadState, TextView tvVideoUploadState) {
        this.rootView = rootView;
        this.ivVideoUpload = ivVideoUpload;
        this.ivVideoUploadDelete = ivVideoUploadDelete;
        this.ivVideoUploadState = ivVideoUploadState;
        this.tvVideoUploadState = tvVideoUploadState;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static VideoUploadLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so layout params come from parent without adding the
        // view. The view is then added by hand, which needs parent non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.video_upload_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups are checked in order, so the first missing id decides the exception message.
     */
    public static VideoUploadLayoutBinding bind(View root) {
        ImageView ivVideoUpload = root.findViewById(R.id.iv_video_upload);
        if (ivVideoUpload == null) {
            throw new NullPointerException("Missing required view with ID: ivVideoUpload");
        }
        ImageView ivVideoUploadDelete = root.findViewById(R.id.iv_video_upload_delete);
        if (ivVideoUploadDelete == null) {
            throw new NullPointerException("Missing required view with ID: ivVideoUploadDelete");
        }
        ImageView ivVideoUploadState = root.findViewById(R.id.iv_video_upload_state);
        if (ivVideoUploadState == null) {
            throw new NullPointerException("Missing required view with ID: ivVideoUploadState");
        }
        TextView tvVideoUploadState = root.findViewById(R.id.tv_video_upload_state);
        if (tvVideoUploadState == null) {
            throw new NullPointerException("Missing required view with ID: tvVideoUploadState");
        }
        // The cast throws ClassCastException if root is not a FrameLayout, for example when bind
        // is given a child view instead of the layout's root.
        return new VideoUploadLayoutBinding((FrameLayout) root, ivVideoUpload, ivVideoUploadDelete, ivVideoUploadState, tvVideoUploadState);
    }
}
