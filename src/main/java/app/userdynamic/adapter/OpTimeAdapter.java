/*
 * Shows a list of plain strings in a RecyclerView, one TextView row each. Callers pass lists
 * through submitList, which stores them in items and also hands them to ListAdapter's diffing;
 * getItemCount and onBindViewHolder then read items rather than the differ's current list.
 * onCreateViewHolder inflates user_behavior_op_time_item and builds its binding by hand, and the
 * string-equality diff callback decides which rows count as the same.
 */
package app.userdynamic.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;

import app.databinding.UserBehaviorOpTimeItemBinding;

import java.util.List;
import java.util.Objects;

/**
 * Function :  用户行为的 Op time adapter
 */
public final class OpTimeAdapter extends androidx.recyclerview.widget.ListAdapter<String, RecyclerView.ViewHolder> {

    /**
     * Null until the first submitList, and a null list gives zero rows.
     */
    public List<String> items;

    /**
     * items is kept alongside super.submitList(subitems) because getItemCount and onBindViewHolder read
     * items, not the list handed to super.
     */
    public final void submitList(List<String> subitems) {
        // Assigned before the diff starts, so the count and binds read the new list straight away
        // instead of after ListAdapter commits it.
        items = subitems;
        super.submitList(subitems);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_behavior_op_time_item, parent, false);

        View opTimeItemBinding;
        opTimeItemBinding = rootView.findViewById(R.id.iv_hole_blue);
        // Each required child is looked up, and a missing one fails at once with a
        // NullPointerException naming the binding field, e.g. "Missing required view with ID:
        // ivHoleBlue".
        if (opTimeItemBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivHoleBlue"));
        }
        ImageView ivHoleBlue = (ImageView) opTimeItemBinding;

        opTimeItemBinding = rootView.findViewById(R.id.tv_message);
        if (opTimeItemBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvMessage"));
        }
        TextView tvMessage = (TextView) opTimeItemBinding;

        // The layout's root must be a ConstraintLayout, or this cast throws.
        UserBehaviorOpTimeItemBinding binding = new UserBehaviorOpTimeItemBinding(
                (ConstraintLayout) rootView, ivHoleBlue, tvMessage);
        return new OpTimeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OpTimeViewHolder opTimeViewHolder = (OpTimeViewHolder) holder;
        TextView textView = opTimeViewHolder.binding.tvMessage;
        List<String> list = this.items;
        String str = list != null ? list.get(position) : null;
        // A null list or a null element is shown as an empty row; a position past the end of items
        // still throws from get.
        if (str == null) {
            str = "";
        }
        textView.setText(str);
    }

    public OpTimeAdapter() {
        super(new OpTimeAdapter.OpTimeDiffCallback());
    }

    /**
     * Both checks compare the strings by value, and each treats two nulls as equal, so equal
     * strings always pass both checks.
     */
    public static final class OpTimeDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Rows are identified only by their text, so a changed string is diffed as a removal
            // plus an insertion rather than an in-place update, and duplicate strings cannot be
            // told apart.
            return TextUtils.equals((String) newItem,(String)  oldItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Objects.equals((String) oldItem, (String) newItem);
        }
    }

    public static final class OpTimeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the binding so onBindViewHolder reaches tvMessage without another view lookup.
         */
        public OpTimeViewHolder(UserBehaviorOpTimeItemBinding opTimeItemBinding) {
            super(opTimeItemBinding.root);
            binding = opTimeItemBinding;
        }

        public final UserBehaviorOpTimeItemBinding binding;
    }
}
