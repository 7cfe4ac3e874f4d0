/*
 * Holds the three views of one must-process row as fields, so callers reach them without looking
 * each one up. The constructor is private, which makes bind the only way to build a binding, and
 * getRoot returns the view that was bound.
 */
package app.sales.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.salesman.R;

/**
 * The views of layout first_fragment_must_process, a row of the home page's must-process grid.
 */
public final class MustProcessItemBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivMustProcessIcon;
    public final TextView tvMustProcessNum;
    public final TextView tvMustProcessTitle;

    private MustProcessItemBinding(ConstraintLayout rootView, ImageView ivMustProcessIcon, TextView tvMustProcessNum,
            TextView tvMustProcessTitle) {
        this.rootView = rootView;
        this.ivMustProcessIcon = ivMustProcessIcon;
        this.tvMustProcessNum = tvMustProcessNum;
        this.tvMustProcessTitle = tvMustProcessTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MustProcessItemBinding bind(View view) {
        ImageView icon = view.findViewById(R.id.iv_must_process_icon);
        TextView num = view.findViewById(R.id.tv_must_process_num);
        TextView title = view.findViewById(R.id.tv_must_process_title);
        // All three views are required: if any id is missing under the given view, bind throws
        // rather than return a binding with a null field.
        if (icon == null || num == null || title == null) {
            throw new NullPointerException("Missing required view in first_fragment_must_process");
        }
        // The bound view must itself be a ConstraintLayout, or this cast throws.
        return new MustProcessItemBinding((ConstraintLayout) view, icon, num, title);
    }
}
