/*
 * Forwards every scroll position change of a ScrollView to one optional listener.
 */
package cn.pelrino.salesman.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener of each scroll.
 */
public class WatchScrollview extends ScrollView {

    public interface OnWatchScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnWatchScrollListener listener;

    public WatchScrollview(Context context) {
        super(context);
    }

    public WatchScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWatchScrollListener(OnWatchScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView's own handling runs first; the listener then gets the new and old
        // offsets, and nothing happens when none is set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
