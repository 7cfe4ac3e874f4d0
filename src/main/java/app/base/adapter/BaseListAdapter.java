package app.base.adapter;

import android.view.ViewGroup;

import app.sales.core.feature.common.widget.LoadMoreView;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

import java.util.List;

/**
 * The base of the app's list adapters: the quick adapter d_2 with, when g_4 is set, the load-more
 * footer as the last row below the items.
 */
public abstract class BaseListAdapter<T, K extends g_2> extends d_2<T, K> {

    protected static final int LOAD_MORE_VIEW = 0x666;

    /** The load-more footer; none when null. */
    public LoadMoreView g_4;

    public BaseListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseListAdapter(List<T> data) {
        super(data);
    }

    /** Sets the load-more footer (g_4), under the library's real name. */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        g_4 = loadMoreView;
    }

    private boolean showsLoadMoreView() {
        return g_4 != null && !A.isEmpty();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (showsLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showsLoadMoreView() && position == super.getItemCount() ? LOAD_MORE_VIEW : super.getItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_VIEW) {
            x = parent.getContext();
            return (K) new g_2(g_4.getView(parent));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /** The context of the rows (x), read as mContext by the Kotlin adapters. */
    public android.content.Context getMContext() {
        return x;
    }
}
