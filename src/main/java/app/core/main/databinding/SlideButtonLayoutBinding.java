/*
 * Carries the root and the three views of slide_button_layout. It does no lookup itself, so the
 * caller of the public constructor must pass views already found, and none of them is checked for
 * null.
 */
package app.core.main.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of layout slide_button_layout, bound by SlideButton.
 */
public final class SlideButtonLayoutBinding {
    private final LinearLayout rootView;
    public final LinearLayout llSlideButton;
    public final TextView tvLeft;
    public final TextView tvRight;

    public SlideButtonLayoutBinding(LinearLayout rootView, LinearLayout llSlideButton, TextView tvLeft, TextView tvRight) {
        this.rootView = rootView;
        this.llSlideButton = llSlideButton;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
