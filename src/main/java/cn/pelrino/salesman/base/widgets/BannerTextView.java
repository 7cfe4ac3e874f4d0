/*
 * Shows a list of strings as single-line TextView children of a ViewFlipper, one at a time.
 * setTextList rebuilds the children from a copy of the list, setAnimType and setIntervalTime shape
 * each flip, and startFlipping only runs with two or more lines. A tap on a line reports its index
 * in the list to the listener from setOnItemClick.
 */
package cn.pelrino.salesman.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text at a time out of a list, flipping to the next every interval; a tap tells the
 * listener the position of the line shown.
 */
public class BannerTextView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> texts = new ArrayList<>();
    private OnItemClickListener onItemClick;

    public BannerTextView(Context context) {
        super(context);
    }

    public BannerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops any flipping and drops the old lines before building new ones, so the caller starts
     * flipping again afterwards; a null list leaves the view empty.
     */
    public void setTextList(List<String> list) {
        stopFlipping();
        removeAllViews();
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        for (int i = 0; i < texts.size(); i++) {
            // Copied to a final local so each click lambda keeps its own index.
            final int position = i;
            TextView view = new TextView(getContext());
            view.setText(texts.get(i));
            view.setSingleLine(true);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            });
            addView(view);
        }
    }

    /** The time each line stays, in ms. */
    public void setIntervalTime(int intervalMillis) {
        setFlipInterval(intervalMillis);
    }

    /** 0: lines fade; 1: lines move up. */
    public void setAnimType(int type) {
        Animation in;
        Animation out;
        // Type 1: the new line starts one own height below (y offset 1 to 0) and the old one
        // leaves to one height above (0 to -1); any other value fades.
        if (type == 1) {
            in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        } else {
            in = new AlphaAnimation(0, 1);
            out = new AlphaAnimation(1, 0);
        }
        in.setDuration(300);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        onItemClick = listener;
    }

    @Override
    public void startFlipping() {
        // With zero or one line there is nothing to flip to, so the view stays still.
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
