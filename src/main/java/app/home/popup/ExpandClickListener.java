/*
 * Click handler for the chart's expand control, the mirror of the collapse handler. It sets the
 * amount selection, restyles the toggles and redraws the chart with multiple series.
 */
package app.home.popup;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class ExpandClickListener implements View.OnClickListener {
    public final PerformanceChartView owner;

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, PerformanceChartView.class);
        PerformanceChartView chartView = this.owner;
        // The flag is set to true before updateToggleStyles, so the toggles reflect the expanded
        // state.
        chartView.setAmountSelected(true);
        PerformanceChartView.updateToggleStyles(chartView);
        this.owner.renderMultiSeries();
        MethodInfo.onClickEventEnd();
    }

    public ExpandClickListener(PerformanceChartView owner) {
        this.owner = owner;
    }
}
