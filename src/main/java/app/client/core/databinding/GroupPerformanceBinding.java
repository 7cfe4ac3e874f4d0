/*
 * Holds direct references to the views of the group performance layout, so callers reach each view
 * by field instead of looking it up. Every field is set once in the constructor and never
 * reassigned. The constructor takes the views in a fixed order that the caller must follow.
 * Parameters of the same type, such as the two LinearLayouts headView and
 * llGroupPerformanceContainer, would still compile if swapped. getRoot returns the same object as
 * the public root field.
 */
package app.client.core.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.home.widget.SlideButton;
import com.titandroid.baseview.widget.PullFrameLayout;

/**
 * The views of layout group_performance, the group performance screen (GroupPerformanceActivity
 * looks them up and builds this).
 */
public final class GroupPerformanceBinding {
    public final ConstraintLayout root;
    /**
     * StatBoardCallback shows this container when a board answer has cells and hides it when the
     * answer is empty.
     */
    public final FrameLayout flPersonalPerformanceDataBoardContainer;
    public final LinearLayout headView;
    public final LinearLayout llGroupPerformanceContainer;
    public final YSBNavigationBar navPersonalPerformance;
    public final PullFrameLayout pflGroupPerformance;
    public final PullToRefreshCustomLayout pullToRefreshGroupPerformance;
    public final RecyclerView rvPersonalPerformanceDataBoard;
    public final SlideButton sbPersonalPerformance;

    /**
     * No argument is checked for null; each one is stored as passed.
     */
    public GroupPerformanceBinding(ConstraintLayout root, FrameLayout flPersonalPerformanceDataBoardContainer,
            LinearLayout headView, LinearLayout llGroupPerformanceContainer, YSBNavigationBar navPersonalPerformance,
            PullFrameLayout pflGroupPerformance, PullToRefreshCustomLayout pullToRefreshGroupPerformance,
            RecyclerView rvPersonalPerformanceDataBoard, SlideButton sbPersonalPerformance) {
        this.root = root;
        this.flPersonalPerformanceDataBoardContainer = flPersonalPerformanceDataBoardContainer;
        this.headView = headView;
        this.llGroupPerformanceContainer = llGroupPerformanceContainer;
        this.navPersonalPerformance = navPersonalPerformance;
        this.pflGroupPerformance = pflGroupPerformance;
        this.pullToRefreshGroupPerformance = pullToRefreshGroupPerformance;
        this.rvPersonalPerformanceDataBoard = rvPersonalPerformanceDataBoard;
        this.sbPersonalPerformance = sbPersonalPerformance;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
