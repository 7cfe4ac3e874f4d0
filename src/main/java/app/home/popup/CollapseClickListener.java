/*
 * Click handler for the chart's collapse control. It clears the amount selection, restyles the
 * toggles, then redraws the chart as a single series, with the MethodInfo enter and end calls
 * bracketing that work.
 */
package app.home.popup;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class CollapseClickListener implements View.OnClickListener {
    public final PerformanceChartView owner;

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, PerformanceChartView.class);
        PerformanceChartView chartView = this.owner;
        // The selection flag is set before updateToggleStyles runs, so the toggles are styled from
        // the new value.
        chartView.setAmountSelected(false);
        PerformanceChartView.updateToggleStyles(chartView);
        this.owner.renderSingleSeries();
        MethodInfo.onClickEventEnd();
    }

    public CollapseClickListener(PerformanceChartView owner) {
        this.owner = owner;
    }
}
