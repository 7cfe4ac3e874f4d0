// Stand-in of the quick adapter of a RecyclerView quick-adapter helper library (shrunk name
// g.f.a.c.a.d_2), which no served package holds under this name. Written from the app's calls:
// one row layout (y) bound through a(holder, item), the items (A), the context (x), a(items) to
// append, f(position) for an item, an item click listener (j, interface c), a listener of taps on
// a row's views that the holder names (k, interface b_2, the holder's addOnClickListener), an empty
// view (emptyView, setEmptyView; addFooterLayout inflates it from a layout) shown as the only row
// while there are no items (filling the list unless it has a size of its own), one header row
// above the items (addHeaderView, removeHeaderView) and one footer row below them (a(view)), and
// the up fetch (C enabled, D fetching, the listener that the first row's bind calls, k() when it
// has ended).
package g.f.a.c.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class d_2<T, K extends g_2> extends RecyclerView.Adapter<K> {

    protected static final int EMPTY_VIEW = 0x555;
    protected static final int HEADER_VIEW = 0x444;
    protected static final int FOOTER_VIEW = 0x333;

    public Context x;
    public int y;
    public List<T> A;
    public c j;
    public b_2 k;
    public View emptyView;
    public View headerView;
    public View footerView;
    /** The header layout (s): a LinearLayout that holds the header views, made by a(view, index, orientation). */
    public android.widget.LinearLayout s;

    public d_2(int layoutResId, List<T> data) {
        this.A = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) {
            this.y = layoutResId;
        }
    }

    public d_2(int layoutResId) {
        this(layoutResId, null);
    }

    public d_2(List<T> data) {
        this(0, data);
    }

    /** Binds one item to its row. */
    public abstract void a(K helper, T item);

    /** Appends the items. */
    public void a(Collection<? extends T> data) {
        int start = A.size();
        A.addAll(data);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + start, data.size());
        }
    }

    /** Sets the footer row, shown below the items. */
    public void a(View footer) {
        footerView = footer;
        notifyDataSetChanged();
    }

    /** The items (A), under the library's real name. */
    public List<T> getData() {
        return A;
    }

    /** Sets the item click listener (j), under the library's real name. */
    public void setOnItemClickListener(c listener) {
        j = listener;
    }

    public T f(int position) {
        return position >= 0 && position < A.size() ? A.get(position) : null;
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        emptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    /** The layout's view as the empty view (the row shown while there are no items). */
    public void addFooterLayout(int layoutResId, ViewGroup parent) {
        setEmptyView(layoutResId, parent);
    }

    /** The empty view, under the library's real name. */
    public View getEmptyView() {
        return emptyView;
    }

    /** Whether the header shows with the empty view; this stand-in always shows both. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
    }

    public boolean headerAndEmpty = true;

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    /** Adds a header view at index to the header layout s (made with the orientation on first use). */
    public void a(View header, int index, int orientation) {
        if (s == null) {
            s = new android.widget.LinearLayout(header.getContext());
            s.setOrientation(orientation);
            s.setLayoutParams(new RecyclerView.LayoutParams(
                    orientation == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    orientation == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (index < 0 || index > s.getChildCount()) {
            index = s.getChildCount();
        }
        s.addView(header, index);
        headerView = s;
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        if (headerView != null) {
            headerView = null;
            notifyDataSetChanged();
        }
    }

    /** The rows above the items: 1 with a header view, else 0. */
    public int getHeaderLayoutCount() {
        return headerView == null ? 0 : 1;
    }

    /** The number of items. */
    public int getDataSize() {
        return A.size();
    }

    protected boolean showsEmptyView() {
        return A.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + (showsEmptyView() ? 1 : A.size() + getFooterLayoutCount());
    }

    /** The rows below the items: 1 with a footer view while the items show, else 0. */
    public int getFooterLayoutCount() {
        return footerView == null || showsEmptyView() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        return position - getHeaderLayoutCount() < A.size() ? 0 : FOOTER_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        x = parent.getContext();
        if (viewType == EMPTY_VIEW || viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            View row = viewType == EMPTY_VIEW ? emptyView : viewType == HEADER_VIEW ? headerView : footerView;
            if (row.getParent() instanceof ViewGroup) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            if (viewType == EMPTY_VIEW && row.getLayoutParams() == null) {
                // an empty view without a size of its own fills the list
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (viewType == HEADER_VIEW && row.getLayoutParams() == null) {
                // a header without a size of its own spans the list's width, as in the library's header layout
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return (K) new g_2(row);
        }
        View view = LayoutInflater.from(x).inflate(y, parent, false);
        K holder = (K) new g_2(view);
        holder.adapter = this;
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (j != null && position != RecyclerView.NO_POSITION) {
                j.a(this, v, position - getHeaderLayoutCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == 0) {
            a(holder, A.get(position - getHeaderLayoutCount()));
            if (C && !D && upFetchListener != null && position == getHeaderLayoutCount()) {
                D = true;
                upFetchListener.onUpFetch();
            }
        }
    }

    /** Up fetch: while C is set, showing the first row asks upFetchListener for older items (D while it runs). */
    public boolean C;
    public boolean D;
    public UpFetchListener upFetchListener;

    /** The up fetch has ended (nothing older): the rows are shown again. */
    public void k() {
        notifyDataSetChanged();
    }

    /** Asked for the items older than the first row. */
    public interface UpFetchListener {
        void onUpFetch();
    }

    /** Hears a tap on a view of a row that the row's holder named (addOnClickListener). */
    public interface b_2 {
        void b(d_2 adapter, View view, int position);
    }

    /** Hears a tap on a row. */
    public interface c {
        void a(d_2 adapter, View view, int position);
    }
}
