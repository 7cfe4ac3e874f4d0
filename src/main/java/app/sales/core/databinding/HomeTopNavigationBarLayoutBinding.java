/*
 * Holds the root, the image and the name text of the home top navigation bar, exactly as the
 * caller passes them in.
 */
package app.sales.core.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout home_top_navigation_bar_layout, bound by HomeTopNavigationBar.
 */
public final class HomeTopNavigationBarLayoutBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivHomeTopBarSelf;
    public final TextView tvHomeTopBarName;

    /**
     * Stores the references unchecked, so the caller is responsible for passing views from that
     * layout.
     */
    public HomeTopNavigationBarLayoutBinding(ConstraintLayout rootView, ImageView ivHomeTopBarSelf, TextView tvHomeTopBarName) {
        this.rootView = rootView;
        this.ivHomeTopBarSelf = ivHomeTopBarSelf;
        this.tvHomeTopBarName = tvHomeTopBarName;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
