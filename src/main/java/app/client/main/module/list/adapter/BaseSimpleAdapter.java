/*
 * Backs a RecyclerView with one item list and one row layout: setData replaces the list and
 * redraws every row, and each bind hands the row's holder and its item to the subclass's convert.
 */
package app.client.main.module.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A plain list adapter: every row is the given layout, bound by convert with its item.
 */
public abstract class BaseSimpleAdapter<T> extends RecyclerView.Adapter<AdapterViewHolder> {
    public final Context mContext;
    public final int layoutId;
    /**
     * Public and final, so the list object is never swapped; edits made straight to it show only
     * after a notify call.
     */
    public final List<T> mData = new ArrayList<>();

    public BaseSimpleAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(AdapterViewHolder holder, T item);

    /** Shows these items instead of the ones before. */
    public void setData(Collection<? extends T> data) {
        mData.clear();
        // A null collection leaves the list empty.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached, since RecyclerView adds it to the parent
        // itself.
        return new AdapterViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
