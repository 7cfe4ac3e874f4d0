/*
 * Turns horizontal drags on a row into a scroll of the row's own content, between 0 (closed) and
 * the menu's total width (open). onInterceptTouchEvent decides on the first moves whether a
 * gesture is a horizontal drag; from then on onTouchEvent follows the finger and settle animates
 * to the nearer end. The static cachedView is shared by all rows and kept current by settle and
 * the attach and detach callbacks.
 */
package cn.pelrino.salesman.base.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row with a menu behind it: the first child is the row's content, the others are the menu
 * buttons, laid out to the right of it. Dragging the row to the left shows the menu; let go past
 * half of the menu, the row settles open, else closed. The open row is cachedView: opening another
 * row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /** The row whose menu is open, if any. */
    public static SwipeMenuLayout cachedView;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScroll;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sums the measured widths of the visible buttons, so it only holds after a measure pass.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // The content is forced to the row's full width; a button gets its own width, capped
            // at the row width.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // the menu buttons take the content's height
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit side by side from x 0, so the buttons lie just past the right edge and
            // a scrollX between 0 and menuWidth() brings them into view.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                stopAnimation();
                // A touch on any other row first closes the row that is open.
                if (cachedView != null && cachedView != this) {
                    cachedView.settle(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A move becomes a drag only past the touch slop and when more horizontal than
                // vertical, so vertical list scrolling still works; the parent is then kept from
                // taking the gesture.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taking DOWN keeps the gesture coming here when no child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: menu 200 wide, row closed (downScroll 0), finger 150 px to the left:
                // scroll 150, clamped to 0..200. Let go there, 150 > 100, so the row settles open.
                int scroll = (int) (downScroll + downX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), scroll)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(getScrollX() > menuWidth() / 2);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Moves the row open (its menu shown) or closed. */
    private void settle(boolean open) {
        stopAnimation();
        // Animates scrollX from where it is to the chosen end over 200 ms; cachedView changes at
        // once, not when the animation ends.
        animator = ValueAnimator.ofInt(getScrollX(), open ? menuWidth() : 0).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
        if (open) {
            cachedView = this;
        } else if (cachedView == this) {
            cachedView = null;
        }
    }

    /** Stops the row where it is. */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A row still scrolled open when attached again becomes the open row again.
        if (getScrollX() > 0) {
            cachedView = this;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared so the static field does not hold a detached row.
        if (cachedView == this) {
            cachedView = null;
        }
        super.onDetachedFromWindow();
    }
}
