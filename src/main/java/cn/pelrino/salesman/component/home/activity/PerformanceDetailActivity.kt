/*
 * Shows a performance screen for an area, a salesman or a team, chosen by intent extras. onCreate
 * reads those extras and builds the query maps. It starts the trend requests and builds the chart
 * views, then wires each listener to a small callback object that holds this activity. refreshData
 * loads either today's board or yesterday's board into statParams-based requests, then sets every
 * chart's time scope to match. The trend request maps depend on isToday, salesId and areaCode, so
 * those must be set before buildRequestParams runs.
 */
package cn.pelrino.salesman.component.home.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import cn.pelrino.salesman.R
import app.ui.base.BaseActivity
import core.app.main.common.util.DateUtils
import app.session.UserSession
import cn.pelrino.salesman.component.home.stats.DataBoardAdapter
import app.home.model.TrendBundle
import app.home.api.HomeTaskHelper
import app.home.popup.PerformanceChartView as PerformanceTrendView
import cn.pelrino.salesman.databinding.PersonalPerformanceActivityBinding

import com.welvilio.agent.android.engine.external.ActivityInfo

import app.util2.Utils

import java.util.Date

class PerformanceDetailActivity : BaseActivity() {

    internal lateinit var adapter: DataBoardAdapter
    private var areaCode = 0
    private var salesId = 0
    /**
     * The week and month bundles stay uninitialized for salesman accounts, so reading them then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var todayPerformance: TrendBundle
    internal var todayParams = HashMap<String, Any>()
    internal lateinit var weekPerformance: TrendBundle
    internal var weekParams = HashMap<String, Any>()
    internal lateinit var monthPerformance: TrendBundle
    internal var monthParams = HashMap<String, Any>()
    /**
     * Picks the board that refreshData loads: true loads today's stats, false loads yesterday's
     * with the week time scope.
     */
    internal var isToday = true
    /**
     * With stat type 0 the intent id is an area code, and any other value makes it a sales id.
     * Type 2 also adds the team suffix to the title.
     */
    private var statType = 0
    private var salesmanName: String? = ""

    //看板请求的查询参数
    private val statParams = HashMap<String, Any>()

    internal lateinit var binding: PersonalPerformanceActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(javaClass.name)
        super.onCreate(savedInstanceState)
        binding = PersonalPerformanceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        salesmanName = intent.getStringExtra("name")
        statType = intent.getIntExtra("stat_type", 0)
        // Only one of areaCode and salesId is filled; the other stays 0, which buildRequestParams
        // treats as absent.
        if (statType == 0) {
            areaCode = intent.getIntExtra("area_code_or_sales_id", 0)
        } else {
            salesId = intent.getIntExtra("area_code_or_sales_id", 0)
        }
        isToday = intent.getBooleanExtra("is_today", true)
        // With no name the title falls back to the home string. For example, stat type 2 with a
        // name formats the detail string with the name plus the team suffix.
        binding.navPersonalPerformance.setTitle(
            if (TextUtils.isEmpty(salesmanName)) getString(R.string.performance_home) else {
                if (statType == 2) {
                    String.format(getString(R.string.performance_detail), "$salesmanName${"团队"}")
                } else {
                    String.format(getString(R.string.performance_detail), salesmanName)
                }
            }
        )

        statParams["statType"] = statType
        // The board query carries exactly one id key, named after the stat type, even when that id
        // is 0.
        statParams[if (statType == 0) "areaCode" else "salesId"] = if (statType == 0) areaCode else salesId

        todayPerformance = TrendBundle()
        todayPerformance.performanceName = getString(R.string.performance_home)

        // Each trend request gets its own fresh map, so a callback changing one map leaves the
        // others untouched.
        todayParams = buildRequestParams()
        HomeTaskHelper.fetchTodayTrend(todayParams, TodayTrendCallback(this))
        if (!UserSession.isSalesmanAccount()) {
            weekPerformance = TrendBundle()
            weekPerformance.performanceName = getString(R.string.week_performance)

            weekParams = buildRequestParams()
            HomeTaskHelper.fetchWeekTrend(weekParams, WeekTrendCallback(this))

            monthPerformance = TrendBundle()
            monthPerformance.performanceName = getString(R.string.month_performance)

            monthParams = buildRequestParams()
            HomeTaskHelper.fetchMonthTrend(monthParams, MonthTrendCallback(this))
        }
        binding.pullToRefreshPerformanceDetail.init()
        // Starts empty; the board callbacks are expected to supply the items. The grid has three
        // columns and turns off vertical scrolling, so the outer scroll view handles scrolling.
        adapter = DataBoardAdapter(arrayListOf(), false)
        binding.rvPersonalPerformanceDataBoard.layoutManager =
            object : GridLayoutManager(this, 3) {
                override fun canScrollVertically() = false
            }
        binding.rvPersonalPerformanceDataBoard.adapter = adapter
        // the same layout params are shared by all trend charts
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.setMargins(0, 0, 0, Utils.dpToPx(this, 10f))
        }
        // Container order is fixed: index 0 is chart type 1, and for non-salesman accounts index 1
        // is type 3 and index 2 is type 2. TimeSelectCallback receives these indexes.
        val performanceTrendView = PerformanceTrendView(this, 1).apply {
            layoutParams = params
        }
        binding.llPersonalPerformanceGraphContainer.addView(performanceTrendView, 0)
        if (!UserSession.isSalesmanAccount()) {
            val performanceTrendWeekView =
                PerformanceTrendView(this, 3).apply {
                    layoutParams = params
                }
            val performanceTrendMonthView =
                PerformanceTrendView(this, 2).apply {
                    layoutParams = params
                }
            binding.llPersonalPerformanceGraphContainer.addView(performanceTrendWeekView, 1)
            binding.llPersonalPerformanceGraphContainer.addView(performanceTrendMonthView, 2)
        }

        binding.pullToRefreshPerformanceDetail.setOnPullToRefreshListener(PullRefreshCallback(this))
        binding.svPerformanceDetail.setOnScrollChangeListener(ScrollCallback(this))
        binding.sbPersonalPerformance.setOnSlideButtonClicked(SlideCallback(this))
        // This runs after every chart is added, so the loop reaches all one or three charts.
        for (index in 0 until binding.llPersonalPerformanceGraphContainer.childCount) {
            (binding.llPersonalPerformanceGraphContainer.getChildAt(index) as PerformanceTrendView).setOnTimeSelectListener(
                TimeSelectCallback(this, index)
            )
        }
        // The slide button mirrors the initial isToday before the first load.
        binding.sbPersonalPerformance.setChooseSide(isToday)
        refreshData()
        ActivityInfo.endTraceActivity(javaClass.name)
    }

    /**
     * isWeek is true exactly when yesterday's stats are requested, and that drives the time scope
     * of all charts.
     */
    override fun refreshData() {
        var isWeek = false
        if (isToday) {
            HomeTaskHelper.loadTodayStat(statParams, DailyStatCallback(this))
        } else {
            isWeek = true
            HomeTaskHelper.loadYesterdayStat(statParams, RangeStatCallback(this))
        }
        updateTimeScope(isWeek)
    }

    /**
     * Timestamps are divided by 1000, giving second-based values. The today range passes 7 to
     * DateUtils.startOfDay and ends at the end of the current day. The other range starts at the
     * month start.
     */
    private fun buildRequestParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["intervalInt"] = 1
        if (isToday) {
            params["payTimeGte"] = DateUtils.startOfDay(DateUtils.endOfDay(Date().time, null), 7) / 1000
            params["payTimeLte"] = DateUtils.endOfDay(Date().time, null) / 1000
        } else {
            params["payTimeGte"] = DateUtils.getMonthStartMillis() / 1000
            params["payTimeLte"] = DateUtils.endOfDay(Date().time, null) / 1000
        }
        // salesId and statType go in only for a non-zero sales id. An area code is added alone,
        // and with both ids 0 neither key is sent.
        if (salesId != 0) {
            params["salesId"] = salesId
            params["statType"] = statType
        }
        if (areaCode != 0) {
            params["areaCode"] = areaCode
        }
        return params
    }

    /**
     * Casts every child to the chart type, so the container must hold nothing else.
     */
    private fun updateTimeScope(isWeek: Boolean) {
        for (index in 0 until binding.llPersonalPerformanceGraphContainer.childCount) {
            (binding.llPersonalPerformanceGraphContainer.getChildAt(index) as PerformanceTrendView).setTimeScope(
                isWeek
            )
        }
    }
}
