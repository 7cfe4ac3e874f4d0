/*
 * Gives the performance detail screen typed access to its navigation bar, pull-to-refresh wrapper,
 * scroll view, slide button, data board list and graph container. inflate creates the layout
 * without a parent and hands the root to bind. bind resolves the six children by id, rejects a
 * layout that lacks any, and keeps them with the LinearLayout root that getRoot returns.
 */
package cn.pelrino.salesman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.home.widget.SlideButton;

/**
 * The views of layout personal_performance_activity, the performance detail screen.
 */
public final class PersonalPerformanceActivityBinding {
    /**
     * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout's root must
     * be one.
     */
    private final LinearLayout rootView;
    public final YSBNavigationBar navPersonalPerformance;
    public final PullToRefreshCustomLayout pullToRefreshPerformanceDetail;
    public final NestedScrollView svPerformanceDetail;
    public final SlideButton sbPersonalPerformance;
    public final RecyclerView rvPersonalPerformanceDataBoard;
    public final LinearLayout llPersonalPerformanceGraphContainer;

    /**
     * Only bind calls this, so every public field is non-null once an instance exists.
     */
    private PersonalPerformanceActivityBinding(LinearLayout rootView, YSBNavigationBar navPersonalPerformance,
            PullToRefreshCustomLayout pullToRefreshPerformanceDetail, NestedScrollView svPerformanceDetail,
            SlideButton sbPersonalPerformance, RecyclerView rvPersonalPerformanceDataBoard,
            LinearLayout llPersonalPerformanceGraphContainer) {
        this.rootView = rootView;
        this.navPersonalPerformance = navPersonalPerformance;
        this.pullToRefreshPerformanceDetail = pullToRefreshPerformanceDetail;
        this.svPerformanceDetail = svPerformanceDetail;
        this.sbPersonalPerformance = sbPersonalPerformance;
        this.rvPersonalPerformanceDataBoard = rvPersonalPerformanceDataBoard;
        this.llPersonalPerformanceGraphContainer = llPersonalPerformanceGraphContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PersonalPerformanceActivityBinding inflate(LayoutInflater inflater) {
        // The null parent means the root is not attached; the caller adds it, typically with
        // setContentView(getRoot()).
        View view = inflater.inflate(R.layout.personal_performance_activity, null, false);
        return bind(view);
    }

    public static PersonalPerformanceActivityBinding bind(View view) {
        YSBNavigationBar nav = view.findViewById(R.id.nav_personal_performance);
        PullToRefreshCustomLayout refresh = view.findViewById(R.id.pull_to_refresh_performance_detail);
        NestedScrollView scroll = view.findViewById(R.id.sv_performance_detail);
        SlideButton slide = view.findViewById(R.id.sb_personal_performance);
        RecyclerView board = view.findViewById(R.id.rv_personal_performance_data_board);
        LinearLayout graphs = view.findViewById(R.id.ll_personal_performance_graph_container);
        // A single missing id throws before any instance is built, naming the layout in the
        // message, so callers never see a half-filled binding.
        if (nav == null || refresh == null || scroll == null || slide == null || board == null || graphs == null) {
            throw new NullPointerException("Missing required view in personal_performance_activity");
        }
        // The ids are searched below the given view, which must itself be the LinearLayout root or
        // the cast fails with ClassCastException.
        return new PersonalPerformanceActivityBinding((LinearLayout) view, nav, refresh, scroll, slide, board, graphs);
    }
}
