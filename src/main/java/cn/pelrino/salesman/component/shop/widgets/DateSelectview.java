/*
 * A clickable text field drawn on a rounded, stroked background. Its fill comes from the first
 * attribute of the SearchViewBar styleable or, when that attribute is absent, from the page
 * background color. Taps on the text go to an InputClickListener built around this whole view.
 * setEditable and setCanTouchAble switch the field between an editable look and a locked one.
 * Together they change focusability, text color, background fill and the trailing chevron icon.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.Utils;

import app.main.core.module.shop.widget.InputClickListener;

import cn.pelrino.salesman.R;

import lib.framework.ui.view.drawable.RoundedDrawable;

public class DateSelectview extends LinearLayout {
    public TextView inputEditText;
    public View background;
    public boolean editable = true;

    public boolean showPicEmptyHint = false;
    /**
     * Holds the color attribute read in the constructor, or -1 when the attribute was not given.
     */
    public int backgroundColor;

    public View.OnClickListener clickListener;



    public DateSelectview(Context context) {
        this(context, null);
    }

    public DateSelectview(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DateSelectview(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchViewBar);
        // Index 0 of the SearchViewBar styleable is read as the fill color, and -1 is the "not
        // set" marker tested below. The TypedArray is recycled straight after reading, as the
        // framework requires.
        backgroundColor = a.getColor(0, -1);
        a.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.shop_widget_date_selectview, this);
        inputEditText = findViewById(R.id.input_edit_text);
        background = findViewById(R.id.input_layout);
        if (Utils.isNotNullOrEmpty(null)) {
            inputEditText.setHint(null);
        }

        // Both branches build the same rectangle; they differ only in the fill, which is either
        // the attribute color or page_background.
        RoundedDrawable.DrawableParams inputBgParams = null;
        if(backgroundColor != -1){
            inputBgParams = new RoundedDrawable.DrawableParams();
            inputBgParams.shape = GradientDrawable.RECTANGLE;
            inputBgParams.fillColor = backgroundColor;
        }else{
            inputBgParams = new RoundedDrawable.DrawableParams();
            inputBgParams.shape = GradientDrawable.RECTANGLE;
            inputBgParams.fillColor = getResources().getColor(R.color.page_background);
        }

        // Shared border for both branches: stroke width 1 in app_stroke, with corners of 4dp
        // converted to pixels for the current screen density.
        inputBgParams.strokeWidth = 1;
        inputBgParams.strokeColor = getResources().getColor(R.color.app_stroke);
        inputBgParams.radius = Utils.dpToPx(getContext(), 4.0F);
        RoundedDrawable inputBg = inputBgParams.build();
        background.setBackground(inputBg);

        // The listener is constructed with this whole view rather than with the TextView alone.
        inputEditText.setOnClickListener(new InputClickListener(this));
    }

    public TextView getEt_input() {
        return inputEditText;
    }

    /**
     * Trims surrounding whitespace first, so text made only of spaces comes back as an empty
     * string rather than as the raw text.
     */
    public String getInputedText() {
        if (TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
            return "";
        }
        return inputEditText.getText().toString().trim();
    }

    public void setHintMSG(String msg) {
        inputEditText.setHint(msg);
    }

    public void setSearchKey(String searchKey) {
        inputEditText.setText(searchKey);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setInputBg(RoundedDrawable drawable) {
        background.setBackground(drawable);
    }

    /**
     * Focusability and text color change together: editable uses third_text and non-editable uses
     * main_text. The flag is also kept in the editable field.
     */
    public void setEditable(boolean editable) {
        inputEditText.setFocusable(editable);//是否可输入
        inputEditText.setFocusableInTouchMode(editable);//是否可点击，修改文本样式颜色
        this.editable = editable;
        inputEditText.setTextColor(editable ? getContext().getResources().getColor(R.color.third_text) : getContext().getResources().getColor(R.color.main_text));
    }

    public void setOnTextInputListener(OnTextInputListener l) {

    }

    /**
     * A null argument is ignored and the current text stays; an empty string still clears it.
     */
    public void setText(String text) {
        if(text == null){
            return;
        }
        inputEditText.setText(text);
    }
    public interface OnTextInputListener {

    }
    public void setmIsShowPicEmptyHint(boolean showPicEmptyHint) {
        this.showPicEmptyHint = showPicEmptyHint;
    }

    /**
     * Rebuilds the background on every call. With false, the fill becomes able_background, the
     * field becomes non-editable and all compound drawables are removed. With true, the fill
     * becomes page_background, the field becomes editable and the chevron goes on the right.
     * Bounds must be set first because setCompoundDrawables draws with the drawable's existing
     * bounds.
     */
    public void setCanTouchAble(boolean canTouchAble){
        Drawable drawable = getResources().getDrawable(R.drawable.ic_chevron_right_blue_24dp);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        if(!canTouchAble){
            RoundedDrawable.DrawableParams inputBgParams = new RoundedDrawable.DrawableParams();
            inputBgParams.shape = GradientDrawable.RECTANGLE;
            inputBgParams.fillColor = getResources().getColor(R.color.able_background);

            inputBgParams.strokeWidth = 1;
            inputBgParams.strokeColor = getResources().getColor(R.color.app_stroke);
            inputBgParams.radius = Utils.dpToPx(getContext(), 4.0F);
            RoundedDrawable inputBg = inputBgParams.build();
            background.setBackground(inputBg);
            setEditable(false);
            inputEditText.setCompoundDrawables(null, null, null, null);

        }
        else{
            RoundedDrawable.DrawableParams inputBgParams = new RoundedDrawable.DrawableParams();
            inputBgParams.shape = GradientDrawable.RECTANGLE;
            inputBgParams.fillColor = getResources().getColor(R.color.page_background);

            inputBgParams.strokeWidth = 1;
            inputBgParams.strokeColor = getResources().getColor(R.color.app_stroke);
            inputBgParams.radius = Utils.dpToPx(getContext(), 4.0F);
            RoundedDrawable inputBg = inputBgParams.build();
            background.setBackground(inputBg);
            setEditable(true);
            inputEditText.setCompoundDrawables(null, null, drawable, null);
        }
    }

}
