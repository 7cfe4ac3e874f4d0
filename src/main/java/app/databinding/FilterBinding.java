/*
 * Inflates the list filter layout and wraps its container, reset button and drawer button. There
 * is no separate bind entry point: inflate does the lookups itself and adds the root to parent
 * only when asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The views of the list filter panel (layout filter): the rows' container, reset and confirm.
 */
public final class FilterBinding {

    public final LinearLayout rootView;
    public final LinearLayout filterContainer;
    public final TextView resetButton;
    public final TextView drawerButton;

    private FilterBinding(LinearLayout rootView, LinearLayout filterContainer, TextView resetButton, TextView drawerButton) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
        this.resetButton = resetButton;
        this.drawerButton = drawerButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The views are looked up without checks, so an id missing from the layout leaves that
        // field null, and the root cast requires a LinearLayout top element.
        return new FilterBinding((LinearLayout) root, root.findViewById(R.id.filter_container),
                root.findViewById(R.id.reset_button), root.findViewById(R.id.drawer_button));
    }
}
