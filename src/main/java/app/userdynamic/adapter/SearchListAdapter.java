/*
 * Shows a list of strings through ListAdapter, each row a single TextView. submitList hands the
 * list to ListAdapter's differ and stores it in items only once the differ commits it.
 * getItemCount and onBindViewHolder then read items, and SearchDiffCallback compares rows by their
 * text.
 */
package app.userdynamic.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;

import app.databinding.UserBehaviorSearchListItemBinding;

import java.util.List;
import java.util.Objects;

/**
 * Function :  用户行为的搜索 adapter
 */

public final class SearchListAdapter extends androidx.recyclerview.widget.ListAdapter<String, RecyclerView.ViewHolder> {

    public List<String> items;

    /**
     * items is stored as well as handed to super.submitList, since getItemCount and onBindViewHolder read
     * items directly.
     */
    public final void submitList(List<String> subitems) {
        // The commit callback runs after ListAdapter has applied the new list, so until then the
        // count and binds still come from the previous items; submitting null ends with items null
        // and zero rows.
        super.submitList(subitems, () -> items = subitems);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_behavior_search_list_item, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated root is itself the TextView, so the layout's top-level view must be a
        // TextView or this cast throws.
        UserBehaviorSearchListItemBinding binding = new UserBehaviorSearchListItemBinding(
                (TextView) rootView);
        return new SearchListAdapter.SearchListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchListAdapter.SearchListViewHolder searchListViewHolder = (SearchListAdapter.SearchListViewHolder) holder;
        TextView textView = searchListViewHolder.binding.root;
        List<String> list = this.items;
        // A null list or a null element becomes an empty string, so setText never receives null.
        String str = list != null ? list.get(position) : null;
        if (str == null) {
            str = "";
        }
        textView.setText(str);
    }

    public SearchListAdapter() {
        super(new SearchListAdapter.SearchDiffCallback());
    }


    /**
     * Both checks compare strings by value, with two nulls equal, so equal strings always pass
     * both.
     */
    public static final class SearchDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Identity is the text itself, so an edited string counts as one row removed and
            // another inserted.
            return TextUtils.equals((String) newItem, (String) oldItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Objects.equals((String) oldItem, (String) newItem);
        }
    }

    public static final class SearchListViewHolder extends RecyclerView.ViewHolder {

        /**
         * The binding's root is both the item view and the TextView that onBindViewHolder writes
         * to.
         */
        public SearchListViewHolder(UserBehaviorSearchListItemBinding searchListItemBinding) {
            super(searchListItemBinding.root);
            binding = searchListItemBinding;
        }

        public final UserBehaviorSearchListItemBinding binding;
    }
}
