/*
 * Lets a map sit inside a ScrollView without the ScrollView taking over its gestures. It keeps the
 * ScrollView given to setScrollView, and on each intercept pass it tells that view whether it may
 * take the touch stream. setScrollView has to be called before the first touch reaches this view.
 * Otherwise the Kotlin lateinit check throws.
 */
package cn.pelrino.salesman.component.mybusiness.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapContainer extends FrameLayout {
    /**
     * Set through setScrollView. While it is still null, any touch reaching onInterceptTouchEvent
     * throws UninitializedPropertyAccessException.
     */
    public ScrollView scrollView;

    // Falls back to the default values for the arguments flagged in mask
    public MapContainer(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 means attributeSet was not passed and bit 4 means defStyleAttr was not passed, so
        // each one falls back to null or 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Stops the enclosing ScrollView from taking over touches while a gesture is on the map
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNull(motionEvent);
        // Action 1 is MotionEvent.ACTION_UP. Only when the finger lifts does the ScrollView get
        // interception back. Every other action, including down and move, blocks it again.
        if (motionEvent.getAction() == 1) {
            ScrollView scrollView = this.scrollView;
            if (scrollView != null) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                throw null;
            }
        } else {
            ScrollView scrollView = this.scrollView;
            if (scrollView != null) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                throw null;
            }
        }
        // Returning false means this view never intercepts for itself, so the map child still gets
        // every event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Consuming every touch that reaches this view keeps the gesture stream coming to the
        // container, instead of letting it bubble up to the ScrollView.
        return true;
    }

    public final void setScrollView(ScrollView scrollView) {
        Intrinsics.checkNotNullParameter(scrollView, "scrollView");
        this.scrollView = scrollView;
    }

    public MapContainer(Context context) {
        // Mask 6 sets both bits 2 and 4, so this becomes (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public MapContainer(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributeSet and defaults only defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public MapContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
