/*
 * Tracks two states: status, the rest position the panel is at or heading for, and innerStatus,
 * which also tells whether a finger is dragging (MOVING) or the scroller is animating (SCROLLING).
 * onInterceptTouchEvent decides whether the panel or its children get a drag. onTouchEvent then
 * follows the finger within the allowed range and, on release, calls settle with the nearest rest
 * position. settle starts a 300 ms Scroller animation that computeScroll plays frame by frame
 * through moveTo, which also reports progress; when it ends, innerStatus catches up with status
 * and the listener hears onScrollFinished.
 */
package cn.pelrino.salesman.component.common.widgets.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A panel that the user drags up and down over the screen below it. Its content is moved with
 * scrollTo(0, -top), top being the distance of the content's top from the panel's top: minOffset
 * when the panel is fully pulled up (CLOSED), openOffset (the panel's height less maxOffset) when
 * only maxOffset of it shows (OPENED), and, when exit is supported, the height less exitOffset
 * (EXIT). A release stops at the nearest of these. A drag in its associated RecyclerView moves the
 * panel only while that list is at its top.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        OPENED, CLOSED, EXIT
    }

    public enum InnerStatus {
        OPENED, CLOSED, EXIT, MOVING, SCROLLING
    }

    /** Hears the panel's moves; every method does nothing unless overridden. */
    public interface ScrollChangedListener {
        /** progress: 0 fully pulled up, 1 opened */
        default void onScrollProgressChanged(float progress) {
        }

        default void onScrollFinished(Status status) {
        }
    }

    /**
     * Offsets are pixel tops of the content measured down from the panel's top; scrollY holds the
     * negative of the current top.
     */
    public int minOffset;
    public int maxOffset;
    public int exitOffset;
    /**
     * Kept equal to the panel height less maxOffset by setMaxOffset and onSizeChanged.
     */
    public int openOffset;
    public Status status = Status.CLOSED;
    public InnerStatus innerStatus = InnerStatus.CLOSED;

    private boolean isSupportExit;
    private boolean allowHorizontalScroll;
    private ScrollChangedListener listener;
    private RecyclerView associatedRecyclerView;

    private final Scroller scroller;
    private final int touchSlop;
    private float lastX;
    private float lastY;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
        // Before the first measure the height is 0, so panelHeight falls back to the screen
        // height; onSizeChanged later recomputes the value from the real height.
        openOffset = panelHeight() - maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setAssociatedRecyclerView(RecyclerView recyclerView) {
        associatedRecyclerView = recyclerView;
    }

    /** Opened goes fully up; otherwise the panel opens. */
    public void toggle() {
        if (status == Status.OPENED) {
            settle(Status.CLOSED);
        } else {
            settle(Status.OPENED);
        }
    }

    private int panelHeight() {
        int height = getMeasuredHeight();
        return height > 0 ? height : getResources().getDisplayMetrics().heightPixels;
    }

    private int topOf(Status target) {
        switch (target) {
            case OPENED:
                return openOffset;
            case EXIT:
                // A top of height less exitOffset leaves exitOffset of the panel showing at the
                // bottom.
                return panelHeight() - exitOffset;
            default:
                return minOffset;
        }
    }

    private int lowestTop() {
        // The lowest point a drag may reach: EXIT when exit is supported, else OPENED.
        return isSupportExit ? topOf(Status.EXIT) : topOf(Status.OPENED);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        openOffset = h - maxOffset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                // A drag is claimed only once it passes the touch slop and is more vertical than
                // horizontal.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // Finger moving down: the list keeps the drag while it can still scroll up.
                    // Finger moving up: the list keeps it once the panel is fully pulled up (top
                    // at or above minOffset). With no associated list, every such vertical drag
                    // goes to the panel.
                    boolean listScrolls = associatedRecyclerView != null && (dy > 0
                            ? associatedRecyclerView.canScrollVertically(-1)
                            : -getScrollY() <= minOffset);
                    if (!listScrolls) {
                        // Restarting from here makes onTouchEvent's first move count only the
                        // motion after the interception.
                        lastY = ev.getY();
                        return true;
                    }
                } else if (!allowHorizontalScroll && Math.abs(dx) > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true keeps the rest of the gesture coming here when no child took the
                // down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: height 1000, maxOffset 300 and minOffset 0 give openOffset 700; at top
                // 650 a 100 px drag down gives 750, which is clamped to 700 when exit is off.
                int top = -getScrollY() + (int) (event.getY() - lastY);
                top = Math.max(minOffset, Math.min(lowestTop(), top));
                lastY = event.getY();
                innerStatus = InnerStatus.MOVING;
                moveTo(top);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The rest position is chosen only from where the finger left the panel; the
                // drag's speed plays no part.
                settle(nearest(-getScrollY()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Strict comparisons break ties toward CLOSED, then OPENED; with CLOSED at 0 and OPENED at
     * 700, top 400 is 300 from OPENED and 400 from CLOSED, so it picks OPENED.
     */
    private Status nearest(int top) {
        Status best = Status.CLOSED;
        int bestDistance = Math.abs(top - topOf(Status.CLOSED));
        int opened = Math.abs(top - topOf(Status.OPENED));
        if (opened < bestDistance) {
            best = Status.OPENED;
            bestDistance = opened;
        }
        if (isSupportExit && Math.abs(top - topOf(Status.EXIT)) < bestDistance) {
            best = Status.EXIT;
        }
        return best;
    }

    private void settle(Status target) {
        int from = -getScrollY();
        int to = topOf(target);
        // status changes at once, so toggle already sees the target while the animation is still
        // running.
        status = target;
        innerStatus = InnerStatus.SCROLLING;
        // Scroller works in scrollY, the negated top, hence the sign flip of the distance.
        scroller.startScroll(0, getScrollY(), 0, -(to - from), 300);
        invalidate();
    }

    private void moveTo(int top) {
        scrollTo(0, -top);
        if (listener != null) {
            int range = topOf(Status.OPENED) - minOffset;
            // Progress runs from 0 at minOffset to 1 at openOffset, so top 350 with 0 and 700
            // gives 0.5; past OPENED toward EXIT it exceeds 1, and a zero range reports 0.
            listener.onScrollProgressChanged(range == 0 ? 0f : (float) (top - minOffset) / range);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(-scroller.getCurrY());
            invalidate();
        } else if (innerStatus == InnerStatus.SCROLLING) {
            innerStatus = status == Status.OPENED ? InnerStatus.OPENED
                    : status == Status.EXIT ? InnerStatus.EXIT : InnerStatus.CLOSED;
            if (listener != null) {
                listener.onScrollFinished(status);
            }
        }
    }
}
