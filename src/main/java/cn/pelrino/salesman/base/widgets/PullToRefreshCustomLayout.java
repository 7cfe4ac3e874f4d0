package cn.pelrino.salesman.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import lib.framework.widget.refresh.PullRefreshLayout;

/**
 * The layout that a screen's content is pulled down in to refresh it. After init() a pull calls
 * the screen's listener, which starts the screen's own loading, and the indicator goes away. A
 * paged list's PageLoader, made after init(), takes the pull over and ends it when page 1 has come.
 */
public class PullToRefreshCustomLayout extends PullRefreshLayout {

    /** Called when the user has pulled the content down. */
    public interface OnPullToRefreshListener {
        void onRefresh();
    }

    private OnPullToRefreshListener pullToRefreshListener;

    public PullToRefreshCustomLayout(Context context) {
        super(context);
    }

    public PullToRefreshCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the layout answer a pull: the listener is called and the indicator hidden. */
    public void init() {
        setColorSchemeColors(0xff0080fe);
        setOnRefreshListener(() -> {
            if (pullToRefreshListener != null) {
                pullToRefreshListener.onRefresh();
            }
            setRefreshing(false);
        });
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        pullToRefreshListener = listener;
    }
}
