/*
 * Holds the views of the first fragment's navigation bar, as passed to the constructor. Only the
 * root is private, and it is read through getRoot. No lookup or check is done here.
 */
package app.sales.core.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout first_fragment_navigation_bar, bound by HomeFirstFragmentNavigationBar.
 */
public final class FirstFragmentNavigationBarBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout clFirstFragmentNavBar;
    public final ImageView ivFirstFragmentNavLogo;
    public final ImageView ivFirstFragmentSelf;
    public final LinearLayoutCompat llFirstFragmentNav;
    public final TextView tvFirstFragmentNavGreeting;
    public final TextView tvFirstFragmentNavHi;

    /**
     * Arguments are stored in the order given, with no null checks. Two ConstraintLayouts, two
     * ImageViews and two TextViews share a type, so swapped arguments still compile and would bind
     * the wrong view.
     */
    public FirstFragmentNavigationBarBinding(ConstraintLayout rootView, ConstraintLayout clFirstFragmentNavBar,
            ImageView ivFirstFragmentNavLogo, ImageView ivFirstFragmentSelf, LinearLayoutCompat llFirstFragmentNav,
            TextView tvFirstFragmentNavGreeting, TextView tvFirstFragmentNavHi) {
        this.rootView = rootView;
        this.clFirstFragmentNavBar = clFirstFragmentNavBar;
        this.ivFirstFragmentNavLogo = ivFirstFragmentNavLogo;
        this.ivFirstFragmentSelf = ivFirstFragmentSelf;
        this.llFirstFragmentNav = llFirstFragmentNav;
        this.tvFirstFragmentNavGreeting = tvFirstFragmentNavGreeting;
        this.tvFirstFragmentNavHi = tvFirstFragmentNavHi;
    }

    /**
     * Returns the root passed to the constructor, which is kept separate from the public
     * clFirstFragmentNavBar field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
