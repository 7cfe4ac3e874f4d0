package lib.framework.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The layout around a paged list that the user pulls down to refresh it. PageLoader listens to it
 * and ends its refreshing when the first page has come.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the refreshing indicator, as when a refresh has begun. */
    public void startRefresh() {
        setRefreshing(true);
    }

    /** Whether pulling the list down starts a refresh. */
    public void setPullEnable(boolean enable) {
        setEnabled(enable);
    }
}
