/*
 * A card view shows sales trends as a line chart with two tabs: one plots up to three cash series,
 * the other plots one store-count series. setModel fills the header texts and the series lists,
 * then redraws whichever tab amountSelected names. Tapping a tab flips that flag, restyles both
 * tabs and redraws the chart. Both render methods refill the shared pos list with point timestamps
 * and rebuild the marker, which stays hidden until a value is selected. Date picks go to the
 * listener given to setOnTimeSelectListener.
 */
package app.home.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PerformanceBinding
import app.home.model.CashTrend
import app.home.model.StoreTrend
import app.home.model.TrendBundle
import app.util.AppUtils
import app.util2.Utils
import cn.pelrino.salesman.R
import cn.pelrino.salesman.component.home.widget.FontDDINTextView
import cn.pelrino.salesman.component.home.widget.PerformanceDateView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import g.h.b.a.e.j_2 as LineData
import g.h.b.a.e.k_2 as LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import g.h.b.a.h.b.e_2 as ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * The context is asserted non-null, so a null context throws before anything is inflated. type is
 * stored as displayType, which sets how many cash series renderMultiSeries draws: 1, 2 or 3, and
 * none for any other value.
 */
class PerformanceChartView(context: Context?, type: Int) : ConstraintLayout(context!!), OnChartValueSelectedListener {

    companion object {

        // Resets both tabs to the unselected style, then highlights the selected one.
        @JvmStatic
        fun updateToggleStyles(view: PerformanceChartView) {
            val binding = view.binding
            binding.llPerformanceClassifyAmount.setBackgroundResource(R.drawable.bg_performance_classify_normal)
            binding.llPerformanceClassifyStores.setBackgroundResource(R.drawable.bg_performance_classify_normal)
            binding.tvPerformanceClassifyAmountTitle.setTextColor(view.context.getColor(R.color.color_text_unselected))
            binding.tvPerformanceClassifyAmountNum.setTextColor(view.context.getColor(R.color.color_text_main))
            binding.tvPerformanceClassifyStoresTitle.setTextColor(view.context.getColor(R.color.color_text_unselected))
            binding.tvPerformanceClassifyStoresNum.setTextColor(view.context.getColor(R.color.color_text_main))

            // Both tabs were reset above, so only the selected tab's number turns primary; the
            // other number keeps the main text color.
            val numView: TextView
            if (view.amountSelected) {
                binding.llPerformanceClassifyAmount.setBackgroundResource(R.drawable.bg_performance_classify_selected)
                binding.tvPerformanceClassifyAmountTitle.setTextColor(view.context.getColor(R.color.color_primary))
                numView = binding.tvPerformanceClassifyAmountNum
            } else {
                binding.llPerformanceClassifyStores.setBackgroundResource(R.drawable.bg_performance_classify_selected)
                binding.tvPerformanceClassifyStoresTitle.setTextColor(view.context.getColor(R.color.color_primary))
                numView = binding.tvPerformanceClassifyStoresNum
            }
            numView.setTextColor(view.context.getColor(R.color.color_primary))
        }
    }

    /**
     * A new marker is built on every render, so this always belongs to the data most recently set
     * on the chart.
     */
    var marker: PerformanceMarker? = null
    /**
     * Receives date-range picks from the date view; while it is null, picks are dropped.
     */
    var entry: TimeSelectListener? = null
    /**
     * Series 0 of the cash tab. setModel reassigns it on every call.
     */
    var cashTrendList: List<CashTrend.CashTrendPoint>? = null
    /**
     * Series 1; setModel assigns it only when displayType is 2 or 3, otherwise it keeps any
     * earlier value.
     */
    var viceCashTrendList: List<CashTrend.CashTrendPoint>? = null
    var thirdCashTrendList: List<CashTrend.CashTrendPoint>? = null
    /**
     * Items may be null; renderSingleSeries filters them out before plotting.
     */
    var storeTrendList: List<StoreTrend.StoreTrendItem?>? = null
    var displayType: Int = 0
    val binding: PerformanceBinding
    /**
     * Line and circle colors for cash series 0 to 2, indexed by series number.
     */
    val lineColors: IntArray?
    var amountSelected: Boolean = true
    /**
     * Timestamps of the plotted points, indexed by x position. The same list object goes to the
     * axis formatter in init and to each marker formatter; the render methods clear and refill it
     * in place and never reassign it.
     */
    var pos: ArrayList<Long> = ArrayList()
    /**
     * Cash series labels, one per series in series order, used for the data set labels and the
     * marker.
     */
    var conName: ArrayList<String> = ArrayList()
    /**
     * Holds the single store series name for the store-tab marker.
     */
    var storeNames: ArrayList<String> = ArrayList()
    var xAxis: XAxis? = null

    init {
        displayType = type
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_performance_chart, this, false)
        addView(view)
        val lcPerformance = view.findViewById<LineChart>(R.id.lc_performance)
            ?: throw NullPointerException("Missing required view with ID: lcPerformance")
        val llPerformanceClassifyAmount = view.findViewById<LinearLayout>(R.id.ll_performance_classify_amount)
            ?: throw NullPointerException("Missing required view with ID: llPerformanceClassifyAmount")
        val llPerformanceClassifyStores = view.findViewById<LinearLayout>(R.id.ll_performance_classify_stores)
            ?: throw NullPointerException("Missing required view with ID: llPerformanceClassifyStores")
        val performanceDateView = view.findViewById<PerformanceDateView>(R.id.performance_date_view)
            ?: throw NullPointerException("Missing required view with ID: performanceDateView")
        val tvPerformanceClassifyAmountNum = view.findViewById<FontDDINTextView>(R.id.tv_performance_classify_amount_num)
            ?: throw NullPointerException("Missing required view with ID: tvPerformanceClassifyAmountNum")
        val tvPerformanceClassifyAmountTitle = view.findViewById<TextView>(R.id.tv_performance_classify_amount_title)
            ?: throw NullPointerException("Missing required view with ID: tvPerformanceClassifyAmountTitle")
        val tvPerformanceClassifyStoresNum = view.findViewById<FontDDINTextView>(R.id.tv_performance_classify_stores_num)
            ?: throw NullPointerException("Missing required view with ID: tvPerformanceClassifyStoresNum")
        val tvPerformanceClassifyStoresTitle = view.findViewById<TextView>(R.id.tv_performance_classify_stores_title)
            ?: throw NullPointerException("Missing required view with ID: tvPerformanceClassifyStoresTitle")
        val tvPerformanceTitle = view.findViewById<TextView>(R.id.tv_performance_title)
            ?: throw NullPointerException("Missing required view with ID: tvPerformanceTitle")
        // The binding is built by hand from views looked up above; any missing ID throws a
        // NullPointerException that names the view.
        this.binding = PerformanceBinding(
            view as ConstraintLayout, lcPerformance, llPerformanceClassifyAmount,
            llPerformanceClassifyStores, performanceDateView, tvPerformanceClassifyAmountNum,
            tvPerformanceClassifyAmountTitle, tvPerformanceClassifyStoresNum,
            tvPerformanceClassifyStoresTitle, tvPerformanceTitle
        )
        lineColors = if (context != null) {
            intArrayOf(context.getColor(R.color.color_primary), context.getColor(R.color.color_chart_line_second), context.getColor(R.color.color_chart_line_third))
        } else {
            null
        }

        val chart = binding.lcPerformance
        // -1 is the ARGB int for opaque white.
        chart.setBackgroundColor(-1)
        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setDrawGridBackground(false)
        // Dragging and scaling are off, so every point stays visible and no panning is possible.
        chart.isDragEnabled = false
        chart.setScaleEnabled(false)

        val axis = chart.xAxis
        xAxis = axis
        axis.position = XAxis.XAxisPosition.BOTTOM
        axis.setDrawLabels(true)
        xAxis?.textColor = getContext().getColor(R.color.color_text_unselected)
        xAxis?.textSize = 10f
        xAxis?.setLabelCount(7)
        xAxis?.setAvoidFirstLastClipping(true)
        xAxis?.setDrawAxisLine(true)
        xAxis?.setDrawGridLines(false)
        // The false flag sets axis-label formatting; each marker gets its own formatter built with
        // true.
        val formatter = TimeAxisFormatter(pos, false)
        xAxis?.valueFormatter = formatter

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        chart.axisRight.setDrawLabels(false)

        val leftAxis = chart.axisLeft
        leftAxis.enableGridDashedLine(10f, 3f, 0f)
        leftAxis.setLabelCount(5)
        leftAxis.gridLineWidth = 0.5f
        leftAxis.gridColor = getContext().getColor(R.color.color_chart_grid)
        leftAxis.textColor = getContext().getColor(R.color.color_text_unselected)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawLabels(true)

        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.form = Legend.LegendForm.LINE
        legend.formSize = 10f
        legend.formLineWidth = 1f
        legend.textSize = 12f
        legend.textColor = getContext().getColor(R.color.color_text_hint)
        legend.xEntrySpace = 10f
        // The legend is only useful when more than one cash series is drawn, which means
        // displayType 2 or 3.
        legend.isEnabled = displayType > 1

        chart.setOnChartValueSelectedListener(this)
        chart.extraBottomOffset = 8f
        chart.extraTopOffset = 15f
        chart.animateY(1200)

        // Forwards the picked start and end values unchanged.
        binding.performanceDateView.setOnPickDateListener { start, end -> entry?.onTimeSelect(start, end) }
        binding.llPerformanceClassifyAmount.setOnClickListener {
            // The flag is set before updateToggleStyles runs because that method reads it to pick
            // which tab to highlight.
            amountSelected = true
            updateToggleStyles(this)
            renderMultiSeries()
        }
        binding.llPerformanceClassifyStores.setOnClickListener {
            amountSelected = false
            updateToggleStyles(this)
            renderSingleSeries()
        }
    }

    fun renderMultiSeries() {
        // Maps displayType to a series count and sets the legend at the same time; an unknown type
        // yields zero series and an empty chart.
        val seriesCount = when (displayType) {
            1 -> { binding.lcPerformance.legend.isEnabled = false; 1 }
            2 -> { binding.lcPerformance.legend.isEnabled = true; 2 }
            3 -> { binding.lcPerformance.legend.isEnabled = true; 3 }
            else -> 0
        }

        val dataSets = ArrayList<ILineDataSet>()
        var maxX = 0f
        var maxVal = 0f

        // Each pass rebuilds pos from scratch, so after the loop pos holds the timestamps and maxX
        // the last index of the last non-null series. maxVal, however, is the largest cash value
        // across all series.
        for (i in 0 until seriesCount) {
            val entries = ArrayList<Entry>()
            val points = when (i) {
                0 -> cashTrendList
                1 -> viceCashTrendList
                2 -> thirdCashTrendList
                else -> null
            }

            points?.let {
                // The x range runs from 0 to the last index; for example, 5 points give maxX 4,
                // and an empty list gives -1.
                maxX = (it.size - 1).toFloat()
                pos.clear()
                it.forEachIndexed { index, point ->
                    pos.add(point.timestamp.toLong())
                    // Example: cash values 120.5, 300 and 80 leave maxVal at 300, so the left axis
                    // spans 0 to 300.
                    if (maxVal < point.cash) maxVal = point.cash.toFloat()
                    entries.add(Entry(index.toFloat(), point.cash.toFloat()))
                }
            }

            // conName must already hold at least seriesCount names; setModel fills it before the
            // first render. Each setModel call clears it first, so indexes 0 to 2 hold the names
            // from the latest model.
            val label = conName[i]
            val dataSet = LineDataSet(entries, label)
            dataSet.setDrawFilled(false)
            dataSet.setDrawVerticalHighlightIndicator(true)
            dataSet.setDrawHorizontalHighlightIndicator(false)
            dataSet.setHighlightLineWidth(1f)
            dataSet.setHighLightColor(context.getColor(R.color.color_primary))
            dataSet.enableDashedHighlightLine(10f, 3f, 0f)
            dataSet.setDrawIcons(false)
            dataSet.mode = LineDataSet.Mode.LINEAR
            // If lineColors is null, color 0 is used, which is fully transparent.
            dataSet.setColor(lineColors?.get(i) ?: 0)
            dataSet.setLineWidth(1.5f)
            dataSet.setDrawCircles(true)
            dataSet.setDrawCircleHole(true)
            dataSet.setCircleColor(lineColors?.get(i) ?: 0)
            dataSet.setCircleRadius(2f)
            dataSet.setDrawValues(false)
            dataSets.add(dataSet)
        }

        val lineData = LineData(dataSets)
        binding.lcPerformance.data = lineData

        // With 8 or more points the axis shows 7 labels; below that it shows one label per index
        // step. For example, 4 points give maxX 3 and 3 labels.
        if (maxX >= 7) {
            binding.lcPerformance.xAxis.setLabelCount(7)
        } else {
            binding.lcPerformance.xAxis.setLabelCount(maxX.toInt())
        }

        binding.lcPerformance.xAxis.axisMinimum = 0f
        binding.lcPerformance.xAxis.axisMaximum = maxX
        binding.lcPerformance.axisLeft.axisMinimum = 0f
        // When every value is zero, no maximum is set and the chart chooses the top of the axis
        // itself.
        if (maxVal != 0f) binding.lcPerformance.axisLeft.axisMaximum = maxVal

        // The false flag and conName give the multi-series marker, with one label per cash series,
        // as opposed to the store-tab marker.
        marker = PerformanceMarker(context, TimeAxisFormatter(pos, true), binding.lcPerformance, conName, false)
        marker?.chartView = binding.lcPerformance
        binding.lcPerformance.setMarker(marker)
        // Markers stay hidden after each redraw until onValueSelected turns them on again.
        binding.lcPerformance.setDrawMarkers(false)
        binding.lcPerformance.notifyDataSetChanged()
        binding.lcPerformance.invalidate()
        binding.lcPerformance.animateY(1000)
    }

    /**
     * Plots storeTrendList as one line in the primary color, with no label and no legend, using
     * the same axis rules as the cash tab.
     */
    fun renderSingleSeries() {
        val points = storeTrendList
        val entries = ArrayList<Entry>()
        var maxX = 0f
        var maxVal = 0f

        points?.filterNotNull()?.let {
            // maxX is counted after null items are removed, so it matches the last plotted index.
            maxX = (it.size - 1).toFloat()
            pos.clear()
            it.forEachIndexed { index, point ->
                val item = point
                // Null items are dropped before indexing, so each index has a matching entry in
                // pos.
                item?.let {
                    pos.add(it.timestamp.toLong())
                    // The <= test lets ties reassign the same value; the result is the largest
                    // store count.
                    if (maxVal <= it.storeCount) maxVal = it.storeCount.toFloat()
                    entries.add(Entry(index.toFloat(), it.storeCount.toFloat()))
                }
            }
        }

        val dataSet = LineDataSet(entries, null)
        dataSet.setDrawFilled(false)
        dataSet.setDrawVerticalHighlightIndicator(true)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setHighlightLineWidth(1f)
        dataSet.setHighLightColor(context.getColor(R.color.color_primary))
        dataSet.enableDashedHighlightLine(10f, 3f, 0f)
        dataSet.setDrawIcons(false)
        dataSet.mode = LineDataSet.Mode.LINEAR
        dataSet.setColor(context.getColor(R.color.color_primary))
        dataSet.setLineWidth(1.5f)
        dataSet.setDrawCircles(true)
        dataSet.setDrawCircleHole(true)
        dataSet.setCircleColor(context.getColor(R.color.color_primary))
        dataSet.setCircleRadius(2f)
        dataSet.setDrawValues(false)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(dataSet)
        val lineData = LineData(dataSets)
        binding.lcPerformance.data = lineData

        // This tab shows 8 labels once there are 8 or more points, where the cash tab shows 7.
        if (maxX >= 7) {
            binding.lcPerformance.xAxis.setLabelCount(8)
        } else {
            binding.lcPerformance.xAxis.setLabelCount(maxX.toInt())
        }

        binding.lcPerformance.xAxis.axisMinimum = 0f
        binding.lcPerformance.xAxis.axisMaximum = maxX
        binding.lcPerformance.axisLeft.axisMinimum = 0f
        if (maxVal != 0f) binding.lcPerformance.axisLeft.axisMaximum = maxVal

        // The true flag and storeNames give the single-series marker for store counts.
        marker = PerformanceMarker(context, TimeAxisFormatter(pos, true), binding.lcPerformance, storeNames, true)
        marker?.chartView = binding.lcPerformance
        binding.lcPerformance.setMarker(marker)
        binding.lcPerformance.setDrawMarkers(false)
        binding.lcPerformance.legend.isEnabled = false
        binding.lcPerformance.animate()
        binding.lcPerformance.notifyDataSetChanged()
        binding.lcPerformance.invalidate()
        binding.lcPerformance.animateY(1000)
    }

    override fun onValueSelected(entry: Entry?, h: Highlight?) {
        // Markers are turned off after every render, so they appear only once the user taps a
        // value.
        binding.lcPerformance.setDrawMarkers(true)
        entry.toString()
        binding.lcPerformance.lowestVisibleX
        binding.lcPerformance.highestVisibleX
        binding.lcPerformance.xChartMin
        binding.lcPerformance.xChartMax
        binding.lcPerformance.yChartMin
        binding.lcPerformance.yChartMax
    }

    override fun r() {
    }

    fun setModel(model: TrendBundle) {
        // Header texts come first so both tabs show current totals whichever tab is selected.
        binding.tvPerformanceTitle.text = model.performanceName
        binding.tvPerformanceClassifyAmountTitle.text = model.cashTrendModel.cashName
        // The total cash is shown with two decimal places.
        binding.tvPerformanceClassifyAmountNum.text = AppUtils.formatTwoDecimals(model.cashTrendModel.totalCash)
        binding.tvPerformanceClassifyStoresTitle.text = model.storeTrendModel.storeName
        binding.tvPerformanceClassifyStoresNum.text = model.storeTrendModel.totalStoreCount.toString()
        // storeNames holds the latest model's name only.
        storeNames.clear()
        storeNames.add(model.storeTrendModel.storeName)

        // Add cash names
        conName.clear()
        // The range 0..length-2 covers every index except the last; for a 5-character name it is
        // 0..3. Series names are added in series order so conName[i] matches series i.
        conName.add(Utils.sliceString(model.cashTrendModel.cashName, 0..model.cashTrendModel.cashName.length - 2))

        // Only the extra series that displayType will draw are loaded, keeping conName's size
        // equal to the series count for types 1 to 3.
        when (displayType) {
            2 -> {
                viceCashTrendList = model.viceCashTrendModel.cashTrendList
                conName.add(Utils.sliceString(model.viceCashTrendModel.cashName, 0..model.viceCashTrendModel.cashName.length - 2))
            }
            3 -> {
                viceCashTrendList = model.viceCashTrendModel.cashTrendList
                conName.add(Utils.sliceString(model.viceCashTrendModel.cashName, 0..model.viceCashTrendModel.cashName.length - 2))
                thirdCashTrendList = model.thirdCashTrendModel.cashTrendList
                conName.add(Utils.sliceString(model.thirdCashTrendModel.cashName, 0..model.thirdCashTrendModel.cashName.length - 2))
            }
        }

        cashTrendList = model.cashTrendModel.cashTrendList
        storeTrendList = model.storeTrendModel.storeTrendList

        // Redraws only the active tab; the other tab is rebuilt from the stored lists when it is
        // clicked.
        if (amountSelected) renderMultiSeries() else renderSingleSeries()
    }

    fun setOnTimeSelectListener(listener: TimeSelectListener) {
        entry = listener
    }

    fun setTimeScope(rolling: Boolean) {
        // true selects position 1 of the date view and false selects position 0.
        binding.performanceDateView.setDefaultSelectPosition(if (rolling) 1 else 0)
    }

    /**
     * Callers implement this to receive the start and end values of each date-range pick.
     */
    interface TimeSelectListener {
        fun onTimeSelect(start: Long, end: Long)
    }
}
