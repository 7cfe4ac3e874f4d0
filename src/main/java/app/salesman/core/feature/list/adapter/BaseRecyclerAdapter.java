/*
 * Gives list adapters with a single row layout their item storage, row creation and binding; a
 * subclass supplies only convert, which fills one row from its item.
 */
package app.salesman.core.feature.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one row layout: each item is bound to its row by convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public final Context context;
    public final int layoutId;
    /**
     * The adapter's own list: setData copies into it, and code that changes it directly must
     * notify the adapter itself.
     */
    public final List<T> dataList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(RecyclerViewHolder holder, T item);

    /** Shows these items instead of the ones before. */
    public void setData(List<T> list) {
        dataList.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches it itself.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
