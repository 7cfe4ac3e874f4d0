/*
 * Blocks swipe paging while scanScroll is false: both touch hooks return false, so swipes neither
 * change the page nor get consumed. When it is true, normal ViewPager handling runs.
 */
package cn.pelrino.salesman.component.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoHoriztalScrollViewPager  extends ViewPager {

    /**
     * Defaults to true, which keeps ordinary paging; it is read only by the two touch hooks.
     */
    public boolean scanScroll = true;

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    public NoHoriztalScrollViewPager(Context context) {
        super(context);
    }

    public NoHoriztalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scanScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scanScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

}
