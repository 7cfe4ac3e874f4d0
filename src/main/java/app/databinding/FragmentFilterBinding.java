/*
 * Inflates or binds the white-list store filter panel, exposing its filter container and its clear
 * and confirm texts. inflate never lets the inflater attach; it adds the root itself when
 * attachToParent is set and then calls bind. bind throws a NullPointerException naming the first
 * required id that is not found, so every field of a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The views of the white-list store filter panel (layout fragment_filter): the rows' container,
 * clear and confirm.
 */
public final class FragmentFilterBinding {

    public final LinearLayout rootView;
    public final LinearLayout filterContainer;
    public final TextView clearButton;
    public final TextView confirmButton;

    private FragmentFilterBinding(LinearLayout rootView, LinearLayout filterContainer, TextView clearButton, TextView confirmButton) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
        this.clearButton = clearButton;
        this.confirmButton = confirmButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching; parent must be non-null when the flag is
        // true, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids are the snake_case names from the layout, while the exception messages use the
     * camelCase field names.
     */
    public static FragmentFilterBinding bind(View root) {
        LinearLayout filterContainer = root.findViewById(R.id.filter_container);
        if (filterContainer == null) {
            throw new NullPointerException("Missing required view with ID: filterContainer");
        }
        TextView clearButton = root.findViewById(R.id.clear_button);
        if (clearButton == null) {
            throw new NullPointerException("Missing required view with ID: clearButton");
        }
        TextView confirmButton = root.findViewById(R.id.confirm_button);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: confirmButton");
        }
        // The root view itself is cast to LinearLayout rather than looked up, so the layout's top
        // element must be one.
        return new FragmentFilterBinding((LinearLayout) root, filterContainer, clearButton, confirmButton);
    }
}
