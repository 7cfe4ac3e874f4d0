/*
 * Shows a count badge whose text and padding depend on how many digits the count has, and hides
 * the badge for counts of zero or less. The layout is inflated once at construction and numberText
 * is cached. setMaxNum and setReduceDp only store values that later setNum or setSingleNumRound
 * calls read, so they must be called before the count is set. Both count methods share the same
 * branching and differ only in the padding for single digits.
 */
package cn.pelrino.salesman.component.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;
import lib.common.util.ResetClickListener;

public class RedDotView extends RelativeLayout {

    public TextView numberText;

    /**
     * The cap is checked before any digit branch, so a count at or above it shows as the cap plus
     * "+". With the default 99 the three-digit branch is never reached; with a cap of 999, a count
     * of 150 shows as "150".
     */
    public int maxNum = 99;
    /**
     * Converted to pixels and subtracted from every side of each padding, which shrinks the badge;
     * a negative value enlarges it instead.
     */
    public int reduceDp = 0;
    public View rootView;

    public RedDotView(Context context) {
        super(context);
        initView();
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Passing this view as the parent attaches the inflated layout to it, so rootView refers
        // to this view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.red_dot_text_layout, this);
        numberText = rootView.findViewById(R.id.tv_numberText);

    }

    /**
     * 按数字位数设置显示文本和内边距，达到上限时显示“上限+”，不大于0时隐藏
     */
    public void setNum(int num) {
        // Made visible first so that a badge hidden by an earlier zero count reappears; the last
        // branch hides it again for zero or negative counts. Example with maxNum 99 and reduceDp
        // 0: setNum(120) shows "99+" with triple-digit padding, setNum(42) shows "42" with
        // double-digit padding, and setNum(0) hides the view.
        this.setVisibility(View.VISIBLE);

        if (num >= maxNum) {
            numberText.setText(String.valueOf(maxNum) + "+");
            numberText.setPadding(ResetClickListener.getTripleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getTripleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp));
        } else if (num >= 100) {
            numberText.setText(String.valueOf(num));
            numberText.setPadding(ResetClickListener.getTripleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getTripleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp));
        } else if (num >= 10) {
            numberText.setText(String.valueOf(num));
            numberText.setPadding(ResetClickListener.getDoubleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDoubleDigitVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDoubleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDoubleDigitVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp));
        } else if (num > 0) {
            numberText.setText(String.valueOf(num));
            // Single digits take their horizontal padding from the shared paddings table rather
            // than from a named getter, and use the default vertical padding.
            numberText.setPadding(ResetClickListener.paddings[6] - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.paddings[6] - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp));
        } else {
            this.setVisibility(View.GONE);
        }
    }

    public void setMaxNum(int num) {
        maxNum = num;
    }

    public void setReduceDp(int reduce) {
        reduceDp = reduce;
    }

    /**
     * Same as setNum except for counts 1 to 9, which get the two-digit horizontal padding. This
     * gives a single digit the wider spacing of a two-digit badge, for example a rounder badge
     * around "5".
     */
    public void setSingleNumRound(int num) {
        this.setVisibility(View.VISIBLE);

        if (num >= maxNum) {
            numberText.setText(String.valueOf(maxNum) + "+");
            numberText.setPadding(ResetClickListener.getTripleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getTripleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp));
        } else if (num >= 100) {
            numberText.setText(String.valueOf(num));
            numberText.setPadding(ResetClickListener.getTripleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getTripleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp));
        } else if (num >= 10) {
            numberText.setText(String.valueOf(num));
            numberText.setPadding(ResetClickListener.getDoubleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDoubleDigitVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDoubleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDoubleDigitVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp));
        } else if (num > 0) {
            numberText.setText(String.valueOf(num));
            numberText.setPadding(ResetClickListener.getDoubleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDoubleDigitHorizontalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp),
                    ResetClickListener.getDefaultVerticalPadding() - ResetClickListener.dpToPx(getContext(), reduceDp));
        } else {
            this.setVisibility(View.GONE);
        }
    }

    public void setTextSize(int size) {
        // The size is taken in sp, so it scales with the user's font size setting.
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

}
