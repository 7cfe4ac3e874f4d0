// Stand-in of the titandroid base-view library's pull frame (not served on Maven Central): a
// FrameLayout that keeps the settings that the app gives it (head view, pull down, the nested
// scroll view, the extra-view size listener); it does no pull gesture.
package com.titandroid.baseview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PullFrameLayout extends FrameLayout {

    /** Told the height of the extra (head) view as it changes. */
    public interface OnExtraViewSizeChangeListener {
        void onExtraViewSizeChange(int height);
    }

    public boolean headViewEnable;
    public boolean pullDownEnable;
    public int mode;
    public boolean animate;
    public View verticalNestScrollView;
    public OnExtraViewSizeChangeListener extraViewSizeChangeListener;
    public int overScrollSize;

    public PullFrameLayout(Context context) {
        super(context);
    }

    public PullFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadViewEnable(boolean enable) {
        headViewEnable = enable;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    /** Sets the pull mode. */
    public void a(int mode, boolean animate) {
        this.mode = mode;
        this.animate = animate;
    }

    public void setVerticalNestScrollView(View view) {
        verticalNestScrollView = view;
    }

    /** How far the content may be pulled past its end (px). */
    public void setOverScrollSize(int size) {
        overScrollSize = size;
    }

    public void setExtraViewSizeChangeListener(OnExtraViewSizeChangeListener listener) {
        extraViewSizeChangeListener = listener;
    }
}
