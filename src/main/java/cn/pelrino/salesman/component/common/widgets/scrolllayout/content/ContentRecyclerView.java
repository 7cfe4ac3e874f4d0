/*
 * Makes a RecyclerView fill the space below its nearest ScrollLayout ancestor and hands its scroll
 * events to any number of listeners. Each constructor registers one ScrollDispatcher with the base
 * class, and callers subscribe by adding to its listeners list. On every global layout the view
 * sets its height to that ancestor's measured height minus its minOffset. On attach it also
 * registers itself with the ancestor, and the layout listener lives only between attach and
 * detach.
 */
package cn.pelrino.salesman.component.common.widgets.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.common.widgets.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class ContentRecyclerView extends RecyclerView {
    /**
     * The only listener this class adds through the base class; other code receives scroll
     * callbacks by appending to scrollDispatcher.listeners.
     */
    public final ScrollDispatcher scrollDispatcher = new ScrollDispatcher();
    /**
     * The same instance is added in onAttachedToWindow and removed in onDetachedFromWindow, so it
     * must not be replaced after construction or the removal would miss it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * All three constructors register the same dispatcher and build the same global-layout sizing
     * logic, so change them together.
     */
    public ContentRecyclerView(Context context) {
        super(context);
        super.addOnScrollListener(scrollDispatcher);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Walks up the parent chain and sizes against the first ScrollLayout found;
                // farther ScrollLayout ancestors are ignored.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                ViewParent curParent = getParent();
                while (curParent != null) {
                    if (!(curParent instanceof ScrollLayout)) {
                        curParent = curParent.getParent();
                        continue;
                    } else {
                        ScrollLayout sl = (ScrollLayout) curParent;
                        // Example: an ancestor measured at 1200 with minOffset 300 gives a target
                        // height of 900.
                        int bottomMin = sl.getMeasuredHeight() - sl.minOffset;
                        // Returning without calling setLayoutParams when the height already
                        // matches stops the layout request from causing another global layout, and
                        // so another call, on every pass.
                        if (layoutParams.height == bottomMin) {
                            return;
                        }
                        layoutParams.height = bottomMin;
                        break;
                    }
                }
                // If no ScrollLayout ancestor exists the loop ends on null and the unchanged
                // params are applied again.
                setLayoutParams(layoutParams);
            }
        };
    }

    public ContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnScrollListener(scrollDispatcher);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                ViewParent curParent = getParent();
                while (curParent != null) {
                    if (!(curParent instanceof ScrollLayout)) {
                        curParent = curParent.getParent();
                        continue;
                    } else {
                        ScrollLayout sl = (ScrollLayout) curParent;
                        int bottomMin = sl.getMeasuredHeight() - sl.minOffset;
                        if (layoutParams.height == bottomMin) {
                            return;
                        }
                        layoutParams.height = bottomMin;
                        break;
                    }
                }
                setLayoutParams(layoutParams);
            }
        };
    }

    public ContentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.addOnScrollListener(scrollDispatcher);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                ViewParent curParent = getParent();
                while (curParent != null) {
                    if (!(curParent instanceof ScrollLayout)) {
                        curParent = curParent.getParent();
                        continue;
                    } else {
                        ScrollLayout sl = (ScrollLayout) curParent;
                        int bottomMin = sl.getMeasuredHeight() - sl.minOffset;
                        if (layoutParams.height == bottomMin) {
                            return;
                        }
                        layoutParams.height = bottomMin;
                        break;
                    }
                }
                setLayoutParams(layoutParams);
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The sizing listener is registered while attached and removed at detach.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Only the nearest ScrollLayout gets this view as its associated RecyclerView; the break
        // stops the walk there.
        ViewParent viewParent = getParent();
        while (viewParent != null) {
            if (viewParent instanceof ScrollLayout) {
                ((ScrollLayout) viewParent).setAssociatedRecyclerView(this);
                break;
            }
            viewParent = viewParent.getParent();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removed before the base detach runs, while getViewTreeObserver still returns the
        // observer the listener was added to.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * Fans each scroll callback out to every entry of listeners, in list order.
     */
    public class ScrollDispatcher extends OnScrollListener {
        public final List<OnScrollListener> listeners = new ArrayList<>();

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Iterating over a copy lets a listener add or remove entries in listeners during the
            // callback without disturbing this loop.
            List<OnScrollListener> curListeners = new ArrayList<>(listeners);
            for (OnScrollListener listener : curListeners) {
                listener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Copied for the same reason as in onScrollStateChanged.
            List<OnScrollListener> curListeners = new ArrayList<>(listeners);
            for (OnScrollListener listener : curListeners) {
                listener.onScrolled(recyclerView, dx, dy);
            }
        }
    }


}
