// Stand-in of a shadow layout library (not served on Maven Central), written from the app's calls:
// a FrameLayout that keeps the shadow colour the app sets and draws no shadow.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private int shadowColor;

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }
}
