package app.databinding;

import android.widget.TextView;

/**
 * The view of layout user_behavior_search_list_item (the root is the TextView), bound by
 * SearchListAdapter.
 */
public final class UserBehaviorSearchListItemBinding {
    public final TextView root;

    public UserBehaviorSearchListItemBinding(TextView root) {
        this.root = root;
    }

    public TextView getRoot() {
        return root;
    }
}
