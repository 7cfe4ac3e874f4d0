package cn.pelrino.salesman.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that loads page by page through its OnLoadStateListener: startLoad asks for the first
 * page, and a scroll to within preLoadNumber rows of the end asks for the next, one load at a
 * time, until a page says there is no more (noMoreData). The owner ends a load (isLoading).
 */
public class PageRecyclerView extends RecyclerView {

    public interface OnLoadStateListener {
        void onLoad();
    }

    public boolean isLoading;
    public boolean noMoreData;
    /** A footer that tells the load's state, when the owner gives one. */
    public TextView loadMoreFooter;
    public OnLoadStateListener onLoadStateListener;
    public int preLoadNumber;

    public PageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LayoutManager manager = getLayoutManager();
                if (isLoading || noMoreData || !(manager instanceof LinearLayoutManager) || getAdapter() == null) {
                    return;
                }
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                if (last >= getAdapter().getItemCount() - 1 - preLoadNumber) {
                    load();
                }
            }
        });
    }

    public void setOnLoadStateListener(OnLoadStateListener listener) {
        onLoadStateListener = listener;
    }

    public void setPreLoadNumber(int number) {
        preLoadNumber = number;
    }

    /** Loads from the first page again, whatever load was under way. */
    public void startLoad() {
        isLoading = false;
        noMoreData = false;
        load();
    }

    private void load() {
        if (isLoading || onLoadStateListener == null) {
            return;
        }
        isLoading = true;
        updateFooterState();
        onLoadStateListener.onLoad();
    }

    public void updateFooterState() {
        if (loadMoreFooter != null) {
            loadMoreFooter.setText(isLoading ? "加载中..." : noMoreData ? "没有更多了" : "");
        }
    }
}
