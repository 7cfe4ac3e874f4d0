package salesman.app.main.component.shop.listener;

import android.view.MotionEvent;
import android.view.View;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * A finger on one of the store detail's charts (settlement cash, drug purchase): while it moves along the
 * chart the page does not scroll (nor pull), so the chart can choose its points; the chart handles the
 * touch itself.
 */
public class CashChartTouchListener implements View.OnTouchListener {

    private final StoreDetailActivity activity;

    public CashChartTouchListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        boolean holding = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        activity.scrollView.requestDisallowInterceptTouchEvent(holding);
        activity.pullFrame.requestDisallowInterceptTouchEvent(holding);
        return false;
    }
}
