package cn.pelrino.salesman.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The home page's advertising card, with the drawable of its page indicator points.
 */
public class AdvertiseCardView extends FrameLayout {

    private int pointDrawableResId;

    public AdvertiseCardView(Context context) {
        super(context);
    }

    public AdvertiseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPointDrawableResId(int resId) {
        pointDrawableResId = resId;
    }
}
