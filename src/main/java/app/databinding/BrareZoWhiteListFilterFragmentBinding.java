/*
 * Inflates or binds the blank-note store filter panel, exposing its filter container and its reset
 * and confirm texts. inflate inflates with attachment off, adds the root to parent only when
 * attachToParent is true, then hands the view to bind. bind fails with a NullPointerException
 * naming the first required id it cannot find, so a missing view shows up at once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The views of the blank-note store filter panel (layout brare_zo_white_list_filter_fragment): the
 * rows' container, reset and confirm.
 */
public final class BrareZoWhiteListFilterFragmentBinding {

    public final LinearLayout rootView;
    public final LinearLayout filterContainer;
    public final TextView resetButton;
    public final TextView confirmButton;

    private BrareZoWhiteListFilterFragmentBinding(LinearLayout rootView, LinearLayout filterContainer, TextView resetButton, TextView confirmButton) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
        this.resetButton = resetButton;
        this.confirmButton = confirmButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BrareZoWhiteListFilterFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when the root is not attached; attachToParent
        // true requires parent to be non-null.
        View root = inflater.inflate(R.layout.brare_zo_white_list_filter_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is looked up under root and checked before the next, in the order container, reset,
     * confirm.
     */
    public static BrareZoWhiteListFilterFragmentBinding bind(View root) {
        LinearLayout filterContainer = root.findViewById(R.id.filterContainer);
        if (filterContainer == null) {
            throw new NullPointerException("Missing required view with ID: filterContainer");
        }
        TextView resetButton = root.findViewById(R.id.resetButton);
        if (resetButton == null) {
            throw new NullPointerException("Missing required view with ID: resetButton");
        }
        TextView confirmButton = root.findViewById(R.id.confirmButton);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: confirmButton");
        }
        // Casting the root requires the layout's top element to be a LinearLayout.
        return new BrareZoWhiteListFilterFragmentBinding((LinearLayout) root, filterContainer, resetButton, confirmButton);
    }
}
