/*
 * A two-sided toggle view: it inflates a row holding a left and a right label, keeps the chosen
 * side in chooseLeft, and restyles both labels through refreshSelection whenever that flag
 * changes. Layout attributes supply the chosen-side colour and background, the starting side and
 * both label texts. A tap on either label sets the flag, restyles, and then reports the new side
 * to the registered OnSlideButtonClickedListener. setChooseSide changes the side without reporting
 * it.
 */
package cn.pelrino.salesman.component.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.main.databinding.SlideButtonLayoutBinding;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.MethodInfo;

public final class SlideButton extends LinearLayout {

    /**
     * Drawable resource applied to the chosen label; it stays 0 unless layout attributes are
     * given, and it falls back to the default selected drawable when that attribute is absent.
     */
    public int selectedBackground;
    public OnSlideButtonClickedListener clickListener;
    public int selectedTextColor;
    /**
     * True when the left label is the chosen one; refreshSelection reads it, so assign it before
     * calling that method.
     */
    public boolean chooseLeft;
    public final SlideButtonLayoutBinding binding;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching and then added by hand as a child of this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.slide_button_layout, this, false);
        this.addView(view);
        LinearLayout linearLayout = view.findViewById(R.id.ll_slide_button);
        // The three required children are looked up in turn, and the first one missing makes the
        // constructor throw a NullPointerException naming it, so the layout must keep all three
        // ids.
        if (linearLayout != null) {
            TextView textView = view.findViewById(R.id.tv_left);
            if (textView != null) {
                TextView textView2 = view.findViewById(R.id.tv_right);
                if (textView2 != null) {
                    SlideButtonLayoutBinding binding = new SlideButtonLayoutBinding((LinearLayout) view, linearLayout, textView, textView2);
                    this.binding = binding;
                    // Default side before attributes are read; the initial-side attribute can
                    // override it.
                    this.chooseLeft = true;
                    // With no attributes, refreshSelection is not run here, so the labels keep
                    // their inflated styling until setChooseSide or a tap restyles them.
                    if (attrs != null) {
                        setCustomAttributes(attrs);
                    }
                    binding.tvLeft.setOnClickListener(new OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            MethodInfo.onClickEventEnter(it, SlideButton.class);
                            // There is no change check, so the listener is called even when the
                            // left side was already chosen.
                            SlideButton.this.chooseLeft = true;
                            SlideButton.this.refreshSelection();
                            OnSlideButtonClickedListener clickListener = SlideButton.this.clickListener;
                            if (clickListener != null) {
                                clickListener.onSideChanged(SlideButton.this.chooseLeft);
                            }
                            MethodInfo.onClickEventEnd();
                        }
                    });

                    binding.tvRight.setOnClickListener(new OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            MethodInfo.onClickEventEnter(it, SlideButton.class);
                            // Mirror of the left handler with the flag set to false.
                            SlideButton.this.chooseLeft = false;
                            SlideButton.this.refreshSelection();
                            OnSlideButtonClickedListener clickListener = SlideButton.this.clickListener;
                            if (clickListener != null) {
                                clickListener.onSideChanged(SlideButton.this.chooseLeft);
                            }
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    return;
                }
                throw new NullPointerException("Missing required view with ID: ".concat("tvRight"));
            }
            throw new NullPointerException("Missing required view with ID: ".concat("tvLeft"));
        }
        throw new NullPointerException("Missing required view with ID: ".concat("llSlideButton"));
    }

    private void setCustomAttributes(AttributeSet attrs) {
        // Reads indices 0 to 6 of the SlideButton styleable: 0 is the container background, 1 the
        // chosen-label background, 2 the starting side, 3 the chosen text colour, and 5 and 6 the
        // left and right texts. Every value except the two texts has a default.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.SlideButton);
        typedArray.getColor(4, this.getContext().getColor(R.color.color_text_main));
        this.selectedBackground = typedArray.getResourceId(1, R.drawable.bg_slide_button_selected);
        this.selectedTextColor = typedArray.getColor(3, this.getContext().getColor(R.color.color_primary));
        this.chooseLeft = typedArray.getBoolean(2, true);
        int backResId = typedArray.getResourceId(0, R.drawable.bg_slide_button);
        String leftText = typedArray.getString(5);
        String rightText = typedArray.getString(6);
        // This runs only after selectedBackground, selectedTextColor and chooseLeft have been
        // read, because refreshSelection applies them.
        refreshSelection();
        setBackground(backResId);
        TextView binding = this.binding.tvLeft;
        binding.setText(leftText);
        TextView textView = this.binding.tvRight;
        textView.setText(rightText);
        // The TypedArray is recycled last, after every value has been pulled from it.
        typedArray.recycle();
    }

    private void setBackground(int res) {
        this.binding.llSlideButton.setBackgroundResource(res);
    }

    /**
     * Resets both labels to the normal text colour and background, then gives only the chosen one
     * the selected colour and drawable. For example, with chooseLeft false the left label ends up
     * normal and the right one gets selectedTextColor and selectedBackground.
     */
    public final void refreshSelection() {
        this.binding.tvLeft.setTextColor(this.getContext().getColor(R.color.color_text_main));
        this.binding.tvRight.setTextColor(this.getContext().getColor(R.color.color_text_main));
        this.binding.tvLeft.setBackgroundResource(R.color.color_slide_button_normal_bg);
        this.binding.tvRight.setBackgroundResource(R.color.color_slide_button_normal_bg);
        if (chooseLeft) {
            this.binding.tvLeft.setTextColor(this.selectedTextColor);
            this.binding.tvLeft.setBackgroundResource(this.selectedBackground);
        } else {
            this.binding.tvRight.setTextColor(this.selectedTextColor);
            this.binding.tvRight.setBackgroundResource(this.selectedBackground);
        }
    }

    /**
     * Programmatic side change: it restyles the labels but does not call clickListener.
     */
    public final void setChooseSide(boolean chooseLeft) {
        this.chooseLeft = chooseLeft;
        refreshSelection();
    }

    public final void setOnSlideButtonClicked(OnSlideButtonClickedListener onSlideButtonClicked) {
        clickListener = onSlideButtonClicked;
    }

    public interface OnSlideButtonClickedListener {
        void onSideChanged(boolean onLeft);
    }

}
