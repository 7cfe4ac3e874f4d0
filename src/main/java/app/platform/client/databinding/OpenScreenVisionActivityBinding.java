/*
 * Holds the opening-screen layout's picture and dismiss views. inflate builds the layout with no
 * parent and hands it to bind, which looks both views up by id and keeps the root as a
 * FrameLayout.
 */
package app.platform.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The views of layout open_screen_vision_activity, the opening-screen image.
 */
public final class OpenScreenVisionActivityBinding {
    private final FrameLayout rootView;
    public final ImageView ivOpenScreenVision;
    public final TextView tvOpenScreenVisionDismiss;

    private OpenScreenVisionActivityBinding(FrameLayout rootView, ImageView ivOpenScreenVision,
            TextView tvOpenScreenVisionDismiss) {
        this.rootView = rootView;
        this.ivOpenScreenVision = ivOpenScreenVision;
        this.tvOpenScreenVisionDismiss = tvOpenScreenVisionDismiss;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static OpenScreenVisionActivityBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root is returned unattached, so the caller has to add
        // getRoot() to the screen itself.
        View view = inflater.inflate(R.layout.open_screen_vision_activity, null, false);
        return bind(view);
    }

    public static OpenScreenVisionActivityBinding bind(View view) {
        ImageView image = view.findViewById(R.id.iv_open_screen_vision);
        TextView dismiss = view.findViewById(R.id.tv_open_screen_vision_dismiss);
        // Both views are required, so a layout lacking either id fails here with a
        // NullPointerException rather than later, at the first use of the field.
        if (image == null || dismiss == null) {
            throw new NullPointerException("Missing required view in open_screen_vision_activity");
        }
        // The cast throws ClassCastException if the layout's root is anything other than a
        // FrameLayout.
        return new OpenScreenVisionActivityBinding((FrameLayout) view, image, dismiss);
    }
}
