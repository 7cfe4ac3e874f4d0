/*
 * Holds the new-store navigation bar's views under a LinearLayout root: the back icon, the add
 * text and the title. Nothing here inflates or looks up views; the caller finds them and passes
 * them to the constructor, and getRoot returns the root it was given.
 */
package app.core.shop.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of layout newstore_include_navigation_bar_layout, bound by DevelopNewStoreNavigationBar.
 */
public final class DevelopNewStoreNavigationBarBinding {
    private final LinearLayout rootView;
    public final ImageView ivDevelopNewStoreBack;
    public final TextView tvDevelopNewStoreAdd;
    public final TextView tvDevelopNewStoreTitle;

    public DevelopNewStoreNavigationBarBinding(LinearLayout rootView, ImageView ivDevelopNewStoreBack,
            TextView tvDevelopNewStoreAdd, TextView tvDevelopNewStoreTitle) {
        this.rootView = rootView;
        this.ivDevelopNewStoreBack = ivDevelopNewStoreBack;
        this.tvDevelopNewStoreAdd = tvDevelopNewStoreAdd;
        this.tvDevelopNewStoreTitle = tvDevelopNewStoreTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
