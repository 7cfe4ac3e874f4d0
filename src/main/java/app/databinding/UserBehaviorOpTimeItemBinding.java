/*
 * Holds one op-time list row: a ConstraintLayout root with a blue hole icon and a message text.
 * The constructor stores them unchecked, and getRoot returns the field named root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout user_behavior_op_time_item, bound by OpTimeAdapter.
 */
public final class UserBehaviorOpTimeItemBinding {
    public final ConstraintLayout root;
    public final ImageView ivHoleBlue;
    public final TextView tvMessage;

    public UserBehaviorOpTimeItemBinding(ConstraintLayout root, ImageView ivHoleBlue, TextView tvMessage) {
        this.root = root;
        this.ivHoleBlue = ivHoleBlue;
        this.tvMessage = tvMessage;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
