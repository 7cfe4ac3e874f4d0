package app.sales.core.feature.common.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The footer row of a paged list (BaseListAdapter.g_4): it tells that the next page is loading,
 * that it failed, or that there are no more pages.
 */
public class LoadMoreView {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_END = 3;

    // a list that loads without a PageLoader (all at once) never sets it: no page is awaited
    private int status = STATUS_END;
    private TextView view;

    public View getView(ViewGroup parent) {
        if (view == null) {
            view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setStatus(status);
        return view;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        if (view != null) {
            view.setText(status == STATUS_END ? "没有更多了" : status == STATUS_FAIL ? "加载失败" : "加载中...");
        }
    }
}
