/*
 * Shows or hides the first-month "finish" bar and sizes it against the "total" bar, reading both
 * views through FirstFragmentV2's binding for the holder's fragment. When the ratio is above zero,
 * the finish view is made visible and its width set to that percentage of the total view's width;
 * otherwise it is hidden (8 is View.GONE).
 */
package app.home.click;

import android.view.View;
import android.view.ViewGroup;

import app.home.model.TaskProgress;

import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

public final class FirstMonthProgressUpdater implements Runnable {
    public final FirstFragmentHolder holder;
    public final TaskProgress monthData;

    public FirstMonthProgressUpdater(FirstFragmentHolder firstadapter, TaskProgress firstmonth) {
        this.holder = firstadapter;
        this.monthData = firstmonth;
    }

    @Override
    public final void run() {
        // A ratio of 0 or below takes the hide branch at the end. Visibility 0 is View.VISIBLE.
        if (this.monthData.firstMonthCompleteRatio > 0) {
            View view = FirstFragmentV2.getBinding(this.holder.fragment).vFirstFragmentNewBdPercentFinish;
            view.setVisibility(0);

            View view2 = FirstFragmentV2.getBinding(this.holder.fragment).vFirstFragmentNewBdPercentFinish;
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();

            View view4 = FirstFragmentV2.getBinding(this.holder.fragment).vFirstFragmentNewBdPercentTotal;
            // Reads the total view's current width, which is 0 until that view has been laid out.
            // Example: total width 600 px, ratio 25 gives 600 * 25 / 100 = 150 px.
            layoutParams.width = (int) (view4.getWidth() * this.monthData.firstMonthCompleteRatio / 100);
            return;
        }
        View view5 = FirstFragmentV2.getBinding(this.holder.fragment).vFirstFragmentNewBdPercentFinish;
        view5.setVisibility(8);
    }
}
