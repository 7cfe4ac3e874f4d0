/*
 * Inflates or binds the opened-store filter panel and exposes its selector container and its reset
 * and confirm texts as fields. inflate always inflates without attaching, adds the root itself
 * only when asked, and then goes through bind. bind looks up each required view by id and stops at
 * the first one missing with a NullPointerException that names it. A layout change therefore fails
 * at binding time instead of leaving a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The views of the blank-note opened-store filter panel (layout brare_zo_store_filter_fragment): the
 * rows' container, reset and confirm.
 */
public final class BrareZoStoreFilterFragmentBinding {

    public final LinearLayout rootView;
    public final LinearLayout llBrareZoSelectorContainer;
    public final TextView tvBrareZoFilterReset;
    public final TextView tvBrareZoFilterConfirm;

    private BrareZoStoreFilterFragmentBinding(LinearLayout rootView, LinearLayout llBrareZoSelectorContainer, TextView tvBrareZoFilterReset, TextView tvBrareZoFilterConfirm) {
        this.rootView = rootView;
        this.llBrareZoSelectorContainer = llBrareZoSelectorContainer;
        this.tvBrareZoFilterReset = tvBrareZoFilterReset;
        this.tvBrareZoFilterConfirm = tvBrareZoFilterConfirm;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BrareZoStoreFilterFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root its layout params from parent, while the flag
        // below decides whether it is added; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.brare_zo_store_filter_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The three lookups run in order, so the exception names only the first missing view, even if
     * several are absent.
     */
    public static BrareZoStoreFilterFragmentBinding bind(View root) {
        LinearLayout llBrareZoSelectorContainer = root.findViewById(R.id.ll_brare_zo_selector_container);
        if (llBrareZoSelectorContainer == null) {
            throw new NullPointerException("Missing required view with ID: llBrareZoSelectorContainer");
        }
        TextView tvBrareZoFilterReset = root.findViewById(R.id.tv_brare_zo_filter_reset);
        if (tvBrareZoFilterReset == null) {
            throw new NullPointerException("Missing required view with ID: tvBrareZoFilterReset");
        }
        TextView tvBrareZoFilterConfirm = root.findViewById(R.id.tv_brare_zo_filter_confirm);
        if (tvBrareZoFilterConfirm == null) {
            throw new NullPointerException("Missing required view with ID: tvBrareZoFilterConfirm");
        }
        // The root is cast to LinearLayout, so the layout's top element must be one, or this line
        // throws ClassCastException.
        return new BrareZoStoreFilterFragmentBinding((LinearLayout) root, llBrareZoSelectorContainer, tvBrareZoFilterReset, tvBrareZoFilterConfirm);
    }
}
