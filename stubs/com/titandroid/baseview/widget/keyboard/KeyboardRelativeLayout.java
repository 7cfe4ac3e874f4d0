// Stand-in of a base-view widget library (not served on Maven Central), written from the app's
// calls: only what the app uses. A RelativeLayout that reports the soft keyboard: it takes a height
// drop of more than a quarter of the screen as the keyboard shown, and the height coming back as
// it hidden.
package com.titandroid.baseview.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lib.widget.keyboard.KeyboardState;
import lib.widget.keyboard.OnKeyboardListener;

public class KeyboardRelativeLayout extends RelativeLayout {
    private OnKeyboardListener listener;
    private KeyboardState state = KeyboardState.HIDE;

    public KeyboardRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0 || w != oldw) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        KeyboardState next = state;
        if (oldh - h > threshold) {
            next = KeyboardState.SHOW;
        } else if (h - oldh > threshold) {
            next = KeyboardState.HIDE;
        }
        if (next != state) {
            state = next;
            if (listener != null) {
                listener.onKeyboardStateChanged(next);
            }
        }
    }
}
