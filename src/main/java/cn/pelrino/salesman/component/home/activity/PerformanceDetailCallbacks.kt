package cn.pelrino.salesman.component.home.activity

import androidx.core.widget.NestedScrollView
import app.home.api.HomeTaskHelper
import app.home.model.ControlInfo
import app.home.model.TrendBundle
import app.home.popup.PerformanceChartView
import app.session.UserSession
import app.common.util.ToastUtil
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout
import cn.pelrino.salesman.component.home.widget.SlideButton
import lib.framework.net.RequestCallback
import lib.framework.net.response.ApiResponse

// The listeners and request callbacks of PerformanceDetailActivity (they stay out of the build
// together with it).

/** Fills a trend bundle from the answer, keeping its own title, and shows it in chart [index]. */
abstract class TrendCallback(val activity: PerformanceDetailActivity, val index: Int) : RequestCallback<TrendBundle> {

    abstract fun bundle(): TrendBundle

    override fun onResponse(response: ApiResponse<TrendBundle>?): Boolean = true

    override fun onSuccess(url: String?, data: TrendBundle?, list: MutableList<TrendBundle>?, message: String?, code: String?) {
        if (data == null || activity.isFinishing) {
            return
        }
        val bundle = bundle()
        bundle.cashTrendModel = data.cashTrendModel
        bundle.storeTrendModel = data.storeTrendModel
        bundle.viceCashTrendModel = data.viceCashTrendModel
        bundle.thirdCashTrendModel = data.thirdCashTrendModel
        val container = activity.binding.llPersonalPerformanceGraphContainer
        if (index < container.childCount) {
            (container.getChildAt(index) as PerformanceChartView).setModel(bundle)
        }
    }

    override fun onFailure(url: String?, message: String?, code: String?) {
        ToastUtil.show(message)
    }

    override fun onError(message: String?) {
    }
}

class TodayTrendCallback(activity: PerformanceDetailActivity) : TrendCallback(activity, 0) {
    override fun bundle() = activity.todayPerformance
}

class WeekTrendCallback(activity: PerformanceDetailActivity) : TrendCallback(activity, 1) {
    override fun bundle() = activity.weekPerformance
}

class MonthTrendCallback(activity: PerformanceDetailActivity) : TrendCallback(activity, 2) {
    override fun bundle() = activity.monthPerformance
}

/** Puts the data board's cells into the board. */
open class DailyStatCallback(val activity: PerformanceDetailActivity) : RequestCallback<ControlInfo> {

    override fun onResponse(response: ApiResponse<ControlInfo>?): Boolean = true

    override fun onSuccess(url: String?, data: ControlInfo?, list: MutableList<ControlInfo>?, message: String?, code: String?) {
        activity.adapter.setData(list)
        activity.adapter.notifyDataSetChanged()
    }

    override fun onFailure(url: String?, message: String?, code: String?) {
        ToastUtil.show(message)
    }

    override fun onError(message: String?) {
    }
}

/** The board of the period before today; it fills the board the same way. */
class RangeStatCallback(activity: PerformanceDetailActivity) : DailyStatCallback(activity)

/** A pull loads the charts and the board again. */
class PullRefreshCallback(val activity: PerformanceDetailActivity) : PullToRefreshCustomLayout.OnPullToRefreshListener {
    override fun onRefresh() {
        HomeTaskHelper.fetchTodayTrend(activity.todayParams, TodayTrendCallback(activity))
        if (!UserSession.isSalesmanAccount()) {
            HomeTaskHelper.fetchWeekTrend(activity.weekParams, WeekTrendCallback(activity))
            HomeTaskHelper.fetchMonthTrend(activity.monthParams, MonthTrendCallback(activity))
        }
        activity.refreshData()
    }
}

/** The page can be pulled to refresh only while it is scrolled to its top. */
class ScrollCallback(val activity: PerformanceDetailActivity) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.binding.pullToRefreshPerformanceDetail.isEnabled = scrollY <= 0
    }
}

/** The slide button picks today (left) or the other period, and the board loads again. */
class SlideCallback(val activity: PerformanceDetailActivity) : SlideButton.OnSlideButtonClickedListener {
    override fun onSideChanged(onLeft: Boolean) {
        activity.isToday = onLeft
        activity.refreshData()
    }
}

/**
 * A time range picked in chart [index] (in milliseconds) loads that chart's trend for the range; the
 * request takes seconds, as the activity's own parameters do.
 */
class TimeSelectCallback(val activity: PerformanceDetailActivity, val index: Int) : PerformanceChartView.TimeSelectListener {
    override fun onTimeSelect(start: Long, end: Long) {
        when (index) {
            0 -> {
                activity.todayParams["payTimeGte"] = start / 1000
                activity.todayParams["payTimeLte"] = end / 1000
                HomeTaskHelper.fetchTodayTrend(activity.todayParams, TodayTrendCallback(activity))
            }
            1 -> {
                activity.weekParams["payTimeGte"] = start / 1000
                activity.weekParams["payTimeLte"] = end / 1000
                HomeTaskHelper.fetchWeekTrend(activity.weekParams, WeekTrendCallback(activity))
            }
            2 -> {
                activity.monthParams["payTimeGte"] = start / 1000
                activity.monthParams["payTimeLte"] = end / 1000
                HomeTaskHelper.fetchMonthTrend(activity.monthParams, MonthTrendCallback(activity))
            }
        }
    }
}
