/*
 * Groups the performance card's views: a ConstraintLayout root plus nine child views covering the
 * title, two classify tabs each with a title and a number, the date picker and the chart. The
 * constructor only stores what it is given, without lookup or null checks, so fields are exactly
 * as non-null as the caller's arguments. getRoot returns the root.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.salesman.component.home.widget.FontDDINTextView;
import cn.pelrino.salesman.component.home.widget.PerformanceDateView;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The views of the performance chart card (layout view_performance_chart): the title, the amount
 * and store-count tabs, the date range picker and the line chart. PerformanceChartView looks the
 * views up itself and hands them in.
 */
public final class PerformanceBinding {

    public final ConstraintLayout rootView;
    /**
     * The MPAndroidChart line chart that the card's data is drawn into.
     */
    public final LineChart lcPerformance;
    /**
     * Container of the amount tab; its title and number views are held separately below.
     */
    public final LinearLayout llPerformanceClassifyAmount;
    /**
     * Container of the store-count tab, paired with the stores title and number fields.
     */
    public final LinearLayout llPerformanceClassifyStores;
    /**
     * The app's own date view used to pick the range shown in the card.
     */
    public final PerformanceDateView performanceDateView;
    /**
     * The number texts use FontDDINTextView, while the titles are plain TextViews.
     */
    public final FontDDINTextView tvPerformanceClassifyAmountNum;
    public final TextView tvPerformanceClassifyAmountTitle;
    public final FontDDINTextView tvPerformanceClassifyStoresNum;
    public final TextView tvPerformanceClassifyStoresTitle;
    public final TextView tvPerformanceTitle;

    /**
     * Arguments follow the field order above; any view passed in the wrong slot still compiles
     * when the two types match, for example two TextViews.
     */
    public PerformanceBinding(ConstraintLayout rootView, LineChart lcPerformance,
            LinearLayout llPerformanceClassifyAmount, LinearLayout llPerformanceClassifyStores,
            PerformanceDateView performanceDateView, FontDDINTextView tvPerformanceClassifyAmountNum,
            TextView tvPerformanceClassifyAmountTitle, FontDDINTextView tvPerformanceClassifyStoresNum,
            TextView tvPerformanceClassifyStoresTitle, TextView tvPerformanceTitle) {
        this.rootView = rootView;
        this.lcPerformance = lcPerformance;
        this.llPerformanceClassifyAmount = llPerformanceClassifyAmount;
        this.llPerformanceClassifyStores = llPerformanceClassifyStores;
        this.performanceDateView = performanceDateView;
        this.tvPerformanceClassifyAmountNum = tvPerformanceClassifyAmountNum;
        this.tvPerformanceClassifyAmountTitle = tvPerformanceClassifyAmountTitle;
        this.tvPerformanceClassifyStoresNum = tvPerformanceClassifyStoresNum;
        this.tvPerformanceClassifyStoresTitle = tvPerformanceClassifyStoresTitle;
        this.tvPerformanceTitle = tvPerformanceTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
