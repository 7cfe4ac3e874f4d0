// Stand-in of the titandroid base-view library's image view (not served on Maven Central): an
// ImageView that keeps the corner radius and draw type that the app sets; it draws as a plain
// ImageView.
package com.titandroid.baseview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LKImageView extends ImageView {
    public float corners;
    public int drawType;

    public LKImageView(Context context) {
        super(context);
    }

    public LKImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCorners(float corners) {
        this.corners = corners;
        invalidate();
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
        invalidate();
    }
}
